/*
 * Posts a multipart body to the task discard endpoint and builds nothing from the reply.
 */
package com.sdk.wnb.tdc.service;

import org.apache.http.entity.mime.MultipartEntity;
import org.json.JSONObject;

public class GiveUpTaskService extends JSONDataServiceImpl {
	public GiveUpTaskService(MultipartEntity multipart) {
		super();
		this.multipartEntity = multipart;
	}

	@Override
	protected String getFullURL() {
		return constructFullURL("task/discard.json");
	}

	/**
	 * Returns whichever entity was supplied last, through the constructor or the setter, as the
	 * request parameters.
	 */
	@Override
	protected MultipartEntity getParams() {
		return multipartEntity;
	}

	@Override
	protected Object buildObjectModel(JSONObject jsonObject) {
		return null;
	}
	
	public MultipartEntity getMultipartEntity() {
		return multipartEntity;
	}

	public void setMultipartEntity(MultipartEntity multipartEntity) {
		this.multipartEntity = multipartEntity;
	}

	private MultipartEntity multipartEntity;
}
