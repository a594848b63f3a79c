/*
 * Signs a user in with a social network token by sending the token id and the token to a fixed
 * endpoint. On success, buildObjectModel stores the returned user info in the settings. Non-null
 * params mean the base class never reads the cache, and prohibitRequestCaching stops the reply
 * from being written.
 */
package com.sdk.wnb.tdc.service;

import com.sdk.wnb.tdc.model.ModelFactory;
import com.sdk.wnb.tdc.model.WnbUserInfo;
import com.sdk.wnb.tdc.settings.SettingsHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SnsLoginService extends JSONDataServiceImpl {

	private String oauthtoken_id;
	private String oauthtoken;

	/**
	 * The URL is constant and the key ignores params, so the reply is kept out of the cache.
	 */
	@Override
	protected boolean prohibitRequestCaching() {
		return true;
	}
	

	@Override
	protected String getFullURL() {
		return constructFullURL("user/snsregister.json");
	}

	public String getOauthtoken_id() {
		return oauthtoken_id;
	}

	public void setOauthtoken_id(String oauthtoken_id) {
		this.oauthtoken_id = oauthtoken_id;
	}

	public String getOauthtoken() {
		return oauthtoken;
	}

	public void setOauthtoken(String oauthtoken) {
		this.oauthtoken = oauthtoken;
	}
	
	@Override
	protected Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		// The token id is sent under the key "id", not under the field's own name.
		params.put("id", getOauthtoken_id());
		params.put("oauthtoken", getOauthtoken());
		return params;
	}

	@Override
	protected Object buildObjectModel(JSONObject json) {
		JSONObject body = json.optJSONObject("body");
		WnbUserInfo userInfo = ModelFactory.getInstance().newWnbUserInfo(body);
		SettingsHelper.getInstance().setWnbUserInfo(userInfo);
		// The result is null, so after a success the user is available only through the settings.
		return null;
	}
}
