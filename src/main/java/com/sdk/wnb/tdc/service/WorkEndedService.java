/*
 * Sends the applyid set by the caller to task/workend.json as a single parameter. buildObjectModel
 * returns null, so no content from the response is turned into a model here.
 */
package com.sdk.wnb.tdc.service;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WorkEndedService extends JSONDataServiceImpl {

	private String applyid;
	public String getApplyid() {
		return applyid;
	}

	public void setApplyid(String applyid) {
		this.applyid = applyid;
	}

	@Override
	protected String getFullURL() {
		return constructFullURL("task/workend.json");
	}

	@Override
	protected Map<String, Object> getParams() {
		// Builds a new map on each call; an applyid that was never set goes in as a null value,
		// which HashMap accepts.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("applyid", getApplyid());
		return params;
	}
	
	@Override
	protected Object buildObjectModel(JSONObject jsonOutput) {
		return null;
	}

}
