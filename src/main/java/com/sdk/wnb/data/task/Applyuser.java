/*
 * Holds one page of a task's applicants. populate copies the paging values as strings and turns
 * each object in the table array into an ApplyerTableEntity through ModelFactory. Each later call
 * replaces everything from the previous one.
 */
package com.sdk.wnb.data.task;

import com.sdk.wnb.tdc.model.ApplyerTableEntity;
import com.sdk.wnb.tdc.model.ModelFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 任务的应征者列表（分页信息及 table 中的每位应征者）。
 */
public class Applyuser implements Serializable {
	private static final long serialVersionUID = 1L;

	private String page;
	private String size;
	private String pages;
	private String count;
	/**
	 * Starts empty and populate always assigns a new list, so getTable never returns null.
	 */
	private ArrayList<ApplyerTableEntity> table = new ArrayList<ApplyerTableEntity>();

	public Applyuser() {
	}

	/**
	 * Missing paging keys become ""; non-object rows of "table" are skipped.
	 */
	public void populate(JSONObject jsonObject) {
		page = jsonObject.optString("page");
		size = jsonObject.optString("size");
		pages = jsonObject.optString("pages");
		count = jsonObject.optString("count");
		// A fresh list rather than clear, so a list already returned by getTable keeps its old
		// rows.
		table = new ArrayList<ApplyerTableEntity>();
		JSONArray array = jsonObject.optJSONArray("table");
		// A missing or non-array table leaves the list empty.
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject row = array.optJSONObject(i);
				if (row != null) {
					table.add(ModelFactory.getInstance().newApplyerTableEntity(row));
				}
			}
		}
	}

	public List<ApplyerTableEntity> getTable() {
		return table;
	}
}
