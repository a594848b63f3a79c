/*
 * Logs in with an account and password. Both setters must be called before the request; getParams
 * sends the values under the keys account and password, and buildObjectModel turns the reply's
 * body into a WnbUserInfo that it also stores.
 */
package com.sdk.wnb.tdc.service;

import com.sdk.wnb.tdc.model.ModelFactory;
import com.sdk.wnb.tdc.model.WnbUserInfo;
import com.sdk.wnb.tdc.settings.SettingsHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 账号密码登录
 */
public class LoginService extends JSONDataServiceImpl {

	private String userName;
	private String password;

	@Override
	protected boolean prohibitRequestCaching() {
		return true;
	}

	@Override
	protected String getFullURL() {
		return constructFullURL("user/login.json");
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	protected Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		// An unset field is put in the map as a null value.
		params.put("account", userName);
		params.put("password", password);
		return params;
	}

	@Override
	protected Object buildObjectModel(JSONObject json) {
		// A missing body is passed on to newWnbUserInfo as null.
		JSONObject body = json.optJSONObject("body");
		WnbUserInfo userInfo = ModelFactory.getInstance().newWnbUserInfo(body);
		// Stored before it is returned; SXDao and MyMessageTypeAdapter read the logged-in member
		// back from SettingsHelper.
		SettingsHelper.getInstance().setWnbUserInfo(userInfo);
		ServicesResultCache.getInstance().setCacheUser(userInfo);
		return userInfo;
	}
}
