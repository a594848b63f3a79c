/*
 * Sends a multipart form to the work-review endpoint and discards the reply, so the result is
 * null. The entity must be set before the service starts.
 */
package com.sdk.wnb.tdc.service;

import org.apache.http.entity.mime.MultipartEntity;
import org.json.JSONObject;

public class TaskWorkReviewSeivice extends JSONDataServiceImpl {

	private MultipartEntity multipartEntity;
	
	@Override
	protected String getFullURL() {
		return constructFullURL("task/workreview.json");
	}
	
	@Override
	protected MultipartEntity getParams() {
		// If no entity was set this returns null, and the base class then treats the request like
		// a GET that may be answered from the cache.
		return getMultipartEntity();
	}
	
	@Override
	protected Object buildObjectModel(JSONObject json) {
		return null;
	}

	public MultipartEntity getMultipartEntity() {
		return multipartEntity;
	}

	public void setMultipartEntity(MultipartEntity multipartEntity) {
		this.multipartEntity = multipartEntity;
	}

}
