/*
 * Files a complaint by sending a request to complain/create.json with four values: taskuuid,
 * complainmemberid, complaintype and complaincons. Callers set these through the setters before
 * the service runs. buildObjectModel returns null, so the reply produces no model object.
 */
package com.sdk.wnb.tdc.service;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ComplainService extends JSONDataServiceImpl {
	
	private String taskuuid;
	private String complainmemberid;
	private String complaintype;
	private String complaincons;		
	
	
	public String getTaskuuid() {
		return taskuuid;
	}
	public void setTaskuuid(String taskuuid) {
		this.taskuuid = taskuuid;
	}
	public String getComplainmemberid() {
		return complainmemberid;
	}
	public void setComplainmemberid(String complainmemberid) {
		this.complainmemberid = complainmemberid;
	}
	public String getComplaintype() {
		return complaintype;
	}
	public void setComplaintype(String complaintype) {
		this.complaintype = complaintype;
	}
	public String getComplaincons() {
		return complaincons;
	}
	public void setComplaincons(String complaincons) {
		this.complaincons = complaincons;
	}
	@Override
	protected String getFullURL() {		
		return constructFullURL("complain/create.json");
	}

	/**
	 * All four keys are always put, so an unset field goes out with a null value. The endpoint and
	 * keys are the same as in ComplainBiduserService.
	 */
	@Override
	protected Map<String, Object> getParams() {
		Map<String, Object> map = new HashMap<String, Object>();
				
		map.put("taskuuid", taskuuid);
		map.put("complaincons", complaincons);
		map.put("complainmemberid", complainmemberid);
		map.put("complaintype", complaintype);
		
		return map;
	}

	@Override
	protected Object buildObjectModel(JSONObject rootObject) {
		
		return null;
	}
}
