/*
 * Uploads a profile photo as the multipart entity given at construction. On success it records the
 * returned image URL on the stored user info and returns that URL.
 */
package com.sdk.wnb.tdc.service;

import com.sdk.wnb.tdc.model.WnbUserInfo;
import com.sdk.wnb.tdc.settings.SettingsHelper;

import org.apache.http.entity.mime.MultipartEntity;
import org.json.JSONObject;

public class UploadPhotoService extends JSONDataServiceImpl {

	private MultipartEntity multipartEntity;

	public UploadPhotoService(MultipartEntity multipartEntity) {
		this.multipartEntity = multipartEntity;
	}

	@Override
	protected String getFullURL() {
		return constructFullURL("user/faceupload.json");
	}
	
	@Override
	protected MultipartEntity getParams() {
		return multipartEntity;
	}
	
	@Override
	protected Object buildObjectModel(JSONObject json) {
		// A user must already be stored in the settings, because the object is changed directly
		// and then saved back. If the reply has no faceurl, optString gives an empty string, which
		// is stored and returned.
		WnbUserInfo userInfo = SettingsHelper.getInstance().getWnbUserInfo();
		String url = json.optJSONObject("body").optString("faceurl");
		userInfo.setFaceurl(url);
		SettingsHelper.getInstance().setWnbUserInfo(userInfo);
		return url;
	}
}
