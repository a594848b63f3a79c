package com.sdk.wnb.tdc.service;

import com.sdk.wnb.tdc.model.ModelFactory;
import com.sdk.wnb.tdc.model.WhatNewModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 个人动态
 *
 */
public class UserDyNameicService extends JSONDataServiceImpl {
		
	private int page = 1;
	private int limit = 20;
		
	private String memberid;

	 public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}
	
	public String getMemberid() {
		return memberid;
	}

	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}
	
	@Override
	protected String getFullURL() {
		return constructFullURL("user/dynamic.json" + key_value());
	}
	
	private String key_value() {
		String key_value = "?";
		key_value += "memberid=" + memberid;
		key_value += "&page=" + page;
		return key_value;
	}
	
	@Override
	protected Object getParams() {
		return null;
	}
	
	
	@Override
	protected Object buildObjectModel(JSONObject jsonOutput) {
		List<WhatNewModel> model = new ArrayList<WhatNewModel>();
		jsonOutput = jsonOutput.optJSONObject("body");
		JSONArray jsonArray = jsonOutput.optJSONArray("review");
		if (jsonArray != null && jsonArray.length() > 0) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject taskJson = jsonArray.optJSONObject(i);
				if (taskJson != null) {
					WhatNewModel task = ModelFactory.getInstance().newWhatNew(
							taskJson);
					model.add(task);
				}
			}
		}
		return model;
	}

}
