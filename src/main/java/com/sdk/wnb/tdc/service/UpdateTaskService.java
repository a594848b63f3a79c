package com.sdk.wnb.tdc.service;

import org.apache.http.entity.mime.MultipartEntity;
import org.json.JSONObject;

public class UpdateTaskService extends JSONDataServiceImpl {

	private MultipartEntity multipartEntity;

	@Override
	protected boolean prohibitRequestCaching() {
		return true;
	}

	@Override
	protected String getFullURL() {
		return constructFullURL("task/update.json");
	}

	@Override
	protected MultipartEntity getParams() {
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
