/*
 * Fetches one page of a member's activity feed from user/dynamic.json and turns each object in the
 * response's body.review array into a WhatNewModel. The caller sets memberid and page before the
 * request runs. getFullURL puts both into the URL query, getParams supplies no parameters, and
 * buildObjectModel returns the list.
 */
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
		return constructFullURL("user/dynamic.json" + queryString());
	}
	
	/**
	 * Builds the query from the current field values at call time, so setters called before the
	 * request take effect. For example, memberid "42" and page 2 give "?memberid=42&page=2". An
	 * unset memberid is concatenated as the text null.
	 */
	private String queryString() {
		String query = "?";
		query += "memberid=" + memberid;
		query += "&page=" + page;
		return query;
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
		// A missing or empty review array leaves the list empty, so the result is never null.
		if (jsonArray != null && jsonArray.length() > 0) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject itemJson = jsonArray.optJSONObject(i);
				// Array entries that are not JSON objects are skipped, so the list can be shorter
				// than the array.
				if (itemJson != null) {
					WhatNewModel whatNew = ModelFactory.getInstance().newWhatNew(
							itemJson);
					model.add(whatNew);
				}
			}
		}
		return model;
	}

}
