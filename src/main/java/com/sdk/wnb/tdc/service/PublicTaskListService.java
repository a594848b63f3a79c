/*
 * Fetches one page of public tasks, filtered by values the constructor loads from stored filter
 * preferences. Callers can change these values through the setters before starting. getFullURL
 * turns the filters into a GET query, and getParams returns null, so the base class may answer
 * from the cache. Because the cache key is the hash of the full URL, each combination of filters,
 * page and limit is cached separately. buildObjectModel maps the body's task array to WnbTask
 * objects.
 */
package com.sdk.wnb.tdc.service;

import com.sdk.wnb.tdc.model.ModelFactory;
import com.sdk.wnb.tdc.model.WnbTask;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.tdc.utils.StringUtils;
import com.sdk.wnb.utils.LooksScreenPref;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PublicTaskListService extends JSONDataServiceImpl {

	private String timeline;
	private String category;
	private String worktype;
	private String taskid;
	private String city;
	private String order;
	/**
	 * Paging starts at page 1, and the default page size sent to the server is 20.
	 */
	private int page = 1;

	private int limit = 20;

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

	public String getTimeline() {
		return timeline;
	}

	public void setTimeline(String timeline) {
		this.timeline = timeline;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getWorktype() {
		return worktype;
	}

	public void setWorktype(String worktype) {
		this.worktype = worktype;
	}

	public String getTaskid() {
		return taskid;
	}

	public void setTaskid(String taskid) {
		this.taskid = taskid;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * Preferences are read once, here; a null or empty map leaves every filter null, which
	 * queryString treats as "all".
	 */
	public PublicTaskListService() {
		LooksScreenPref pref = new LooksScreenPref(SettingsHelper.getInstance().getApplicationContext());
		Map<String, String> map = pref.readFilterPref();
		if(map != null && map.size() > 0) {
			timeline = map.get("timeline");
			category = map.get("category");
			worktype = map.get("worktype");
			taskid = map.get("taskid");
			city = map.get("city");
			order = map.get("order");
		}
		
	}
	@Override
	protected String getFullURL() {

		return constructFullURL("task/looks.json" + queryString());
	}

	/**
	 * Builds the query in a fixed order: limit, timeline, page, then category, worktype, order,
	 * taskid and city. Values are appended without URL encoding. Example: page 2, limit 20,
	 * category "x" and every other filter null give
	 * "?limit=20&timeline=all&page=2&category=x&worktype=all".
	 */
	private String queryString() {
		String queryString = "?";
		queryString += "limit=" + limit;

		
		// Timeline and worktype are always sent and fall back to "all" when they are empty or
		// already "all". The other filters are simply left out in that case.
		if (!StringUtils.isEmpty(timeline)&&!"all".equals(timeline)) {
			queryString += "&timeline=" + timeline;
		} else {
			queryString += "&timeline=all";
		}
		queryString += "&page=" + page;

		if (!StringUtils.isEmpty(category)&&!"all".equals(category)) {
			queryString += "&category=" + category;
		}
		if (!StringUtils.isEmpty(worktype)&&!"all".equals(worktype)) {
			queryString += "&worktype=" + worktype;
		} else {
			queryString += "&worktype=all";
		}
		if (!StringUtils.isEmpty(order)&&!"all".equals(order)) {
			queryString += "&order=" + order;
		}
		
		if (!StringUtils.isEmpty(taskid)&&!"all".equals(taskid)) {
			queryString += "&taskid=" + taskid;
		}
		if (!StringUtils.isEmpty(city)&&!"all".equals(city)) {
			queryString += "&city=" + city;
		}
		return queryString;
	}

	@Override
	protected Object buildObjectModel(JSONObject json) {
		List<WnbTask> taskList = new ArrayList<WnbTask>();

		// Non-object items are skipped. A missing or empty array yields an empty list, never null.
		JSONArray jsonArray = json.optJSONObject("body").optJSONArray("task");
		if (jsonArray != null && jsonArray.length() > 0) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject taskJson = jsonArray.optJSONObject(i);
				if (taskJson != null) {
					WnbTask task = ModelFactory.getInstance()
							.newWnbTask(taskJson);
					taskList.add(task);
				}
			}
			return taskList;
		} else {
			return taskList;
		}
	}

	@Override
	protected Object getParams() {
		// Null params keep this a GET request, so the base class may serve it from the cache.
		return null;
	}
	public String getOrder() {
		return order;
	}
	public void setOrder(String order) {
		this.order = order;
	}
}
