/*
 * Posts a comment on a task by sending the task uuid and the comment text as request params.
 * Because the params are non-null, the base class never reads the cache and always calls the
 * server. prohibitRequestCaching is not overridden, so a good reply is still stored under the hash
 * of the fixed URL.
 */
package com.sdk.wnb.tdc.service;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PostTaskCommentService extends JSONDataServiceImpl{
	
	private String commentintro;
	private String taskuuid;
	
	
	@Override
	protected String getFullURL() {
		return constructFullURL("comment/create.json");
	}
	
	@Override
	protected Map<String, Object> getParams() {
		// A new map is built on every start, so setter changes made beforehand are picked up.
		// Unset fields go in as null entries.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("taskuuid", getTaskuuid());
		map.put("commentintro", getCommentintro());
		return map;
	}
	
	@Override
	protected Object buildObjectModel(JSONObject json) {
		// The reply is returned unparsed, and callers read its fields themselves.
		return json;
	}

	public String getCommentintro() {
		return commentintro;
	}

	public void setCommentintro(String commentintro) {
		this.commentintro = commentintro;
	}

	public String getTaskuuid() {
		return taskuuid;
	}

	public void setTaskuuid(String taskuuid) {
		this.taskuuid = taskuuid;
	}
	
	
}
