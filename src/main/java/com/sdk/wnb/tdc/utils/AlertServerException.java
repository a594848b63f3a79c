/*
 * Checked exception that wraps a JSON object; its message is that object's text, and getJSON hands
 * back the same object.
 */
package com.sdk.wnb.tdc.utils;

import org.json.JSONObject;

public class AlertServerException extends Exception {

	
	private static final long serialVersionUID = -5899667334566217323L;
	private JSONObject json = null;
	
	public AlertServerException(JSONObject jsonMsg){
		super(jsonMsg.toString());
		this.json = jsonMsg;
	}
	
	public JSONObject getJSON(){
		return this.json;
	}
}
