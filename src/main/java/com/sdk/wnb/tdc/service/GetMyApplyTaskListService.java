/*
 * Fetches the tasks the user has applied for, either one task by uuid or a paged list filtered by
 * status. The constructor copies three filter preferences once. getFullURL turns each empty
 * preference into a status code in the query. buildObjectModel maps the body's task array to
 * WnbTask objects through the model factory.
 */
package com.sdk.wnb.tdc.service;

import com.sdk.wnb.tdc.model.ModelFactory;
import com.sdk.wnb.tdc.model.WnbTask;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.tdc.utils.StringUtils;
import com.sdk.wnb.utils.MyTaskFilterSharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetMyApplyTaskListService extends JSONDataServiceImpl {
	/**
	 * Overwritten by the constructor with the stored preference.
	 */
	private String myapply_apply_fail = "z";
	private String myapply_finish;
	private String myapply_giveup;
	private int page = 1;
	private int limit = 20;
	private String taskuuid;

	/**
	 * Preferences are read only here, so changes saved after construction do not affect this
	 * instance.
	 */
	public GetMyApplyTaskListService() {
		MyTaskFilterSharedPreferences preferences = new MyTaskFilterSharedPreferences(SettingsHelper.getInstance()
				.getApplicationContext());
		this.myapply_giveup = preferences.getMyapply_giveup();
		this.myapply_finish = preferences.getMyapply_finish();
		this.myapply_apply_fail = preferences.getMyapply_apply_fail();

	}

	@Override
	public String getFullURL() {
		String url = null;
		// A null or empty uuid selects the paged list; any other value asks for that single task
		// and ignores page, limit and filters.
		if ("".equals(taskuuid) || taskuuid == null) {
			url = "task/myapply.json?";
			url = url + "page=" + page + "&limit=" + limit;
			url = url + "&taskmobilestatus=";
			if (StringUtils.isEmpty(this.myapply_giveup)) {
				url += "k,";
			}
			if (StringUtils.isEmpty(this.myapply_finish)) {
				url += "p,";
			}
			if (StringUtils.isEmpty(this.myapply_apply_fail)) {
				url += "z,";
			}
			// Tidies the ending. With giveup and apply_fail empty but finish set, the tail k,z,
			// loses its last comma, giving taskmobilestatus=k,z. With all three set, the string
			// ends in = and the whole &taskmobilestatus= parameter is cut, leaving
			// page=1&limit=20.
			String lastStr = url.substring(url.length() - 1, url.length());
			if (",".equals(lastStr)) {
				url = url.substring(0, url.length() - 1);
			} else if ("=".equals(lastStr)) {
				url = url.substring(0, url.length() - "&taskmobilestatus=".length());
			}
		} else {
			url = "task/myapply.json?taskuuid=" + taskuuid;
		}
		return constructFullURL(url);
	}

	@Override
	protected Object buildObjectModel(JSONObject jsonObject) {
		List<WnbTask> taskList = new ArrayList<WnbTask>();
		// Expects a body object; a missing or empty task array gives an empty list, not null.
		JSONObject bodyObj = jsonObject.optJSONObject("body");
		JSONArray taskArray = bodyObj.optJSONArray("task");
		if (taskArray == null || taskArray.length() <= 0) {
			return taskList;
		}
		JSONObject taskObj = null;
		WnbTask task = null;
		for (int i = 0; i < taskArray.length(); i++) {
			taskObj = taskArray.optJSONObject(i);
			// Entries that are not JSON objects are skipped.
			if (taskObj != null) {
				task = ModelFactory.getInstance().newWnbTask(taskObj);
				taskList.add(task);
			}
		}
		return taskList;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public String getTaskuuid() {
		return taskuuid;
	}

	public void setTaskuuid(String taskuuid) {
		this.taskuuid = taskuuid;
	}

	@Override
	protected Object getParams() {
		return null;
	}

}
