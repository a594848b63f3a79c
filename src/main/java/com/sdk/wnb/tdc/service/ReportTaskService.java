/*
 * Reports a task to the server by sending the task uuid, the report type and the report text as
 * request params. Non-null params make the base class skip the cache read on every start and
 * always ask the server.
 */
package com.sdk.wnb.tdc.service;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReportTaskService extends JSONDataServiceImpl{
	
	private String reporttype;
	private String reportcons;
	private String taskuuid;


	public String getTaskuuid() {
		return taskuuid;
	}

	public void setTaskuuid(String taskuuid) {
		this.taskuuid = taskuuid;
	}

	public String getReporttype() {
		return reporttype;
	}

	public void setReporttype(String reporttype) {
		this.reporttype = reporttype;
	}

	public String getReportcons() {
		return reportcons;
	}

	public void setReportcons(String reportcons) {
		this.reportcons = reportcons;
	}

	@Override
	protected String getFullURL() {
		return constructFullURL("report/create.json");
	}
	
	@Override
	protected Map<String, Object> getParams() {
		// Unset fields are put in as null entries, and the map is rebuilt on each start.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("taskuuid", taskuuid);
		map.put("reportcons", reportcons);
		map.put("reporttype", reporttype);
		return map;
	}
	
	@Override
	protected Object buildObjectModel(JSONObject json) {
		// The reply content is ignored, and success is signalled with a null result.
		return null;
	}
}
