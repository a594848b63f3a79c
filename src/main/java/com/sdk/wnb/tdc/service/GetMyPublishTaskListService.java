/*
 * Fetches the tasks the user published, either one by uuid or a paged list filtered by four status
 * preferences read at construction. getFullURL builds only the query suffix and puts the mycreate
 * endpoint in front at the end. buildObjectModel maps the body's task array to WnbTask objects.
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

public class GetMyPublishTaskListService extends JSONDataServiceImpl {

	private int page = 1;
	private int limit = 20;
	private String taskuuid;

	/**
	 * The constructor replaces this initializer with the stored preference.
	 */
	private String completed = "p";
	private String nothrough;
	private String expired;
	private String giveup;

	public GetMyPublishTaskListService() {
		MyTaskFilterSharedPreferences preferences = new MyTaskFilterSharedPreferences(SettingsHelper.getInstance()
				.getApplicationContext());
		this.giveup = preferences.getGiveup();
		this.expired = preferences.getExpired();
		this.nothrough = preferences.getNothrough();
		this.completed = preferences.getCompleted();

	}

	@Override
	public String getFullURL() {
		String url = null;
		if ("".equals(taskuuid) || taskuuid == null) {
			url = "?";
			url = url + "page=" + page + "&limit=" + limit;
			url = url + "&taskmobilestatus=";
			// Each empty preference adds its code. Example: completed and giveup set, the other
			// two empty, page 2 gives ?page=2&limit=20&taskmobilestatus=f,q once the trailing
			// comma is dropped.
			if (StringUtils.isEmpty(this.completed)) {
				url += "p,";
			}
			if (StringUtils.isEmpty(this.nothrough)) {
				url += "f,";
			}
			if (StringUtils.isEmpty(this.expired)) {
				url += "q,";
			}
			if (StringUtils.isEmpty(this.giveup)) {
				url += "k,";
			}
			String lastStr = url.substring(url.length() - 1, url.length());
			if (",".equals(lastStr)) {
				url = url.substring(0, url.length() - 1);
			} else if ("=".equals(lastStr)) {
				// With every preference set, nothing was appended, so the empty status parameter
				// is removed and the default query is just ?page=1&limit=20.
				url = url.substring(0, url.length() - "&taskmobilestatus=".length());
			}
		} else {
			// A non-empty uuid bypasses paging and filters.
			url = "?taskuuid=" + taskuuid;
		}

		return constructFullURL("task/mycreate.json" + url);
	}

	@Override
	protected Object buildObjectModel(JSONObject jsonObject) {
		List<WnbTask> taskList = new ArrayList<WnbTask>();
		JSONObject bodyObj = jsonObject.optJSONObject("body");
		JSONArray taskArray = bodyObj.optJSONArray("task");
		if (taskArray == null || taskArray.length() <= 0) {
			return taskList;
		}
		JSONObject taskObj = null;
		WnbTask task = null;
		for (int i = 0; i < taskArray.length(); i++) {
			taskObj = taskArray.optJSONObject(i);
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
