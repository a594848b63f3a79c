/*
 * Sends a multipart form built by the caller to user/edit.json and parses the response body into a
 * WnbUserInfo. It then stores that result through SettingsHelper, so the cached and persisted
 * profile follow the server's reply.
 */
package com.sdk.wnb.tdc.service;

import com.sdk.wnb.tdc.model.ModelFactory;
import com.sdk.wnb.tdc.model.WnbUserInfo;
import com.sdk.wnb.tdc.settings.SettingsHelper;

import org.apache.http.entity.mime.MultipartEntity;
import org.json.JSONObject;

/**
 * 编辑用户信息.
 */

public class UserEditService extends JSONDataServiceImpl{
	private MultipartEntity multipartEntity;
	

	public UserEditService(MultipartEntity multipartEntity) {
		super();
		this.multipartEntity = multipartEntity;
	}

	@Override
	protected String getFullURL() {
		return constructFullURL("user/edit.json");
	}

	@Override
	protected MultipartEntity getParams() {
		return multipartEntity;
	}

	@Override
	protected Object buildObjectModel(JSONObject jsonOutput) {
		JSONObject jsonBody = jsonOutput.optJSONObject("body");
		WnbUserInfo wnbUserInfo = ModelFactory.getInstance().newWnbUserInfo(jsonBody);
		// Replaces the in-memory user and rewrites its save file, so later getWnbUserInfo calls
		// return this result.
		SettingsHelper.getInstance().setWnbUserInfo(wnbUserInfo);
		return wnbUserInfo;
	}

}
