/*
 * Sends a request to task/apply.json to apply for a public task. The request carries the task
 * uuid, an offered price and an apply text, all set through the setters before the service runs.
 * buildObjectModel returns null, so no model is built from the reply.
 */
package com.sdk.wnb.tdc.service;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApplyPublicTaskService extends JSONDataServiceImpl {
	private String taskuuid;
	private String applyprice;
	private String applycons;

	public String getTaskuuid() {
		return taskuuid;
	}

	public void setTaskuuid(String taskuuid) {
		this.taskuuid = taskuuid;
	}

	public String getApplyprice() {
		return applyprice;
	}

	public void setApplyprice(String applyprice) {
		this.applyprice = applyprice;
	}

	public String getApplycons() {
		return applycons;
	}

	public void setApplycons(String applycons) {
		this.applycons = applycons;
	}

	@Override
	protected String getFullURL() {
		return constructFullURL("task/apply.json");
	}

	/**
	 * The three fields go in as they stand, so a field whose setter was never called appears here
	 * with a null value.
	 */
	@Override
	protected Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("taskuuid", taskuuid);
		params.put("applyprice", applyprice);
		params.put("applycons", applycons);
		return params;
	}

	@Override
	protected Object buildObjectModel(JSONObject rootObject) {
		return null;
	}
}
