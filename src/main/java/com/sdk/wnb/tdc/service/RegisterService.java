/*
 * Registers a new account through either the mobile endpoint or the plain one, chosen by a flag.
 * getParams reads every field from registerModel without a null check, so that model must be set
 * before the service starts. On success, buildObjectModel builds user info from the reply body and
 * stores it in the settings.
 */
package com.sdk.wnb.tdc.service;

import com.sdk.wnb.tdc.model.ModelFactory;
import com.sdk.wnb.tdc.model.RegisterModel;
import com.sdk.wnb.tdc.model.WnbUserInfo;
import com.sdk.wnb.tdc.settings.SettingsHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegisterService extends JSONDataServiceImpl {

	private RegisterModel registerModel;
	/**
	 * True by default, so the mobile endpoint and the vmcode field are used unless
	 * setRegisterMobile(false) is called.
	 */
	private boolean mobileRegister = true;

	@Override
	protected String getFullURL() {
		return mobileRegister ? constructFullURL("user/registermobile.json")
				: constructFullURL("user/register.json");
	}

	@Override
	protected Map<String, Object> getParams() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("account", registerModel.getAccount());
		map.put("password", registerModel.getPassword());
		map.put("passwordtoo", registerModel.getPasswordtoo());
		map.put("nickname", registerModel.getNickname());
		// The verification code is sent only in mobile mode, and the plain endpoint never receives
		// it.
		if(mobileRegister)
			map.put("vmcode", registerModel.getVmcode());
		return map;
	}

	@Override
	protected Object buildObjectModel(JSONObject json) {
		JSONObject body = json.optJSONObject("body");
		WnbUserInfo userInfo = ModelFactory.getInstance().newWnbUserInfo(body);
		// The user is saved only as a side effect, and the result passed on is null. Callers must
		// read the new user from the settings.
		SettingsHelper.getInstance().setWnbUserInfo(userInfo);
		return null;
	}

	public RegisterModel getRegisterModel() {
		return registerModel;
	}

	public void setRegisterModel(RegisterModel registerModel) {
		this.registerModel = registerModel;
	}

	public boolean isMobileRegister() {
		return mobileRegister;
	}

	public void setRegisterMobile(boolean mobileRegister) {
		this.mobileRegister = mobileRegister;
	}
}
