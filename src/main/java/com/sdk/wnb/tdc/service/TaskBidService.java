/*
 * Sends a task uuid, an applicant member id and an apply id to a fixed task endpoint and passes
 * the raw JSON reply back as the result. Non-null params skip the cache read, and
 * prohibitRequestCaching keeps the reply from being stored.
 */
package com.sdk.wnb.tdc.service;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TaskBidService extends JSONDataServiceImpl {

	private String taskuuid;
	private String applymemberid;
	private String applyid;

	/**
	 * The URL carries no task or applicant ids, so the result is kept out of the cache.
	 */
	@Override
	protected boolean prohibitRequestCaching() {
		return true;
	}

	@Override
	protected String getFullURL() {
		return constructFullURL("task/bid.json");
	}

	@Override
	protected Map<String, Object> getParams() {
		// The map is rebuilt on each start from the current field values, and unset fields go in
		// as null entries.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("taskuuid", getTaskuuid());
		params.put("applymemberid", getApplymemberid());
		params.put("applyid", getApplyid());
		return params;
	}

	@Override
	protected Object buildObjectModel(JSONObject json) {
		// The reply is returned unparsed, so callers inspect the JSON themselves.
		return json;
	}

	public String getTaskuuid() {
		return taskuuid;
	}

	public void setTaskuuid(String taskuuid) {
		this.taskuuid = taskuuid;
	}

	public String getApplymemberid() {
		return applymemberid;
	}

	public void setApplymemberid(String applymemberid) {
		this.applymemberid = applymemberid;
	}

	public String getApplyid() {
		return applyid;
	}

	public void setApplyid(String applyid) {
		this.applyid = applyid;
	}

}
