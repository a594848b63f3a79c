/*
 * Sends an accept request for one application to task/accept.json, posting its applyid as the only
 * parameter. No result model is built from the reply. If setApplyid is not called first, the
 * applyid entry is null.
 */
package com.sdk.wnb.tdc.service;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AcceptTaskService extends JSONDataServiceImpl {
	
	private String applyid;	
	
	
	@Override
	protected String getFullURL() {		
		return constructFullURL("task/accept.json");
	}

	@Override
	protected Map<String, Object> getParams() {
		Map<String, Object> map = new HashMap<String, Object>();	
		
		map.put("applyid", getApplyid());
		
		return map;
	}

	@Override
	protected Object buildObjectModel(JSONObject jsonObject) {	
		return null;
	}

	public String getApplyid() {
		return applyid;
	}

	public void setApplyid(String applyid) {
		this.applyid = applyid;
	}
}
