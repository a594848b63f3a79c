/*
 * Base for the two task-form services: the form given to setMultipartEntity becomes the request,
 * and the reply produces no model.
 */
package com.sdk.wnb.tdc.service;

import org.apache.http.entity.mime.MultipartEntity;
import org.json.JSONObject;

/**
 * A task's form, posted as multipart and never cached; CreateTaskService and UpdateTaskService
 * differ only in their endpoint.
 */
abstract class TaskFormService extends JSONDataServiceImpl {

	private MultipartEntity multipartEntity;

	@Override
	protected boolean prohibitRequestCaching() {
		return true;
	}

	@Override
	protected MultipartEntity getParams() {
		// Null until setMultipartEntity is called; every call returns the same entity.
		return multipartEntity;
	}

	@Override
	protected Object buildObjectModel(JSONObject json) {
		return null;
	}

	public void setMultipartEntity(MultipartEntity multipartEntity) {
		this.multipartEntity = multipartEntity;
	}

}
