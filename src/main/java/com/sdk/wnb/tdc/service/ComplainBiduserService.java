/*
 * Files a complaint against a bidding user by sending a request to complain/create.json. The
 * request carries the task uuid, the complained-about member id, a complaint type and the
 * complaint text, each set through a setter before the service runs. buildObjectModel returns
 * null, so no model is built from the reply.
 */
package com.sdk.wnb.tdc.service;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ComplainBiduserService extends JSONDataServiceImpl {

	private String complainmemberid; // 被投诉人id
	private String complaincons; // 投诉内容
	private String complaintype; // 投诉类型
	private String taskuuid; // 任务id

	public String getTaskuuid() {
		return taskuuid;
	}

	public void setTaskuuid(String taskuuid) {
		this.taskuuid = taskuuid;
	}

	@Override
	protected String getFullURL() {
		return constructFullURL("complain/create.json");
	}

	/**
	 * Fills all four keys every time, so any field whose setter was not called is sent as null.
	 * The endpoint and keys match ComplainService.
	 */
	@Override
	protected Map<String, String> getParams() {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("taskuuid", taskuuid);
		paramsMap.put("complaincons", getComplaincons());
		paramsMap.put("complaintype", getComplaintype());
		paramsMap.put("complainmemberid", complainmemberid);
		return paramsMap;
	}

	@Override
	protected Object buildObjectModel(JSONObject rootObject) {
		return null;
	}

	public String getComplainmemberid() {
		return complainmemberid;
	}

	public void setComplainmemberid(String complainmemberid) {
		this.complainmemberid = complainmemberid;
	}

	public String getComplaincons() {
		return complaincons;
	}

	public void setComplaincons(String complaincons) {
		this.complaincons = complaincons;
	}

	public String getComplaintype() {
		return complaintype;
	}

	public void setComplaintype(String complaintype) {
		this.complaintype = complaintype;
	}
}
