/*
 * Checked exception wrapping a JSONObject: the object's text becomes the message, and getJSON
 * returns the object itself.
 */
package com.sdk.wnb.tdc.exception;

import org.json.JSONObject;

public class WnbException extends Exception {

	private static final long serialVersionUID = 1453465L;
	private JSONObject json;

	public WnbException(JSONObject json) {
		super(json.toString());
		this.json = json;
	}

	public JSONObject getJSON() {
		return json;
	}

}
