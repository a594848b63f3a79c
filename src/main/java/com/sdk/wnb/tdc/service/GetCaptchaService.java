/*
 * Requests a verification code for a mobile number through a query-string URL and parses nothing
 * from the reply.
 */
package com.sdk.wnb.tdc.service;

import org.json.JSONObject;

public class GetCaptchaService extends JSONDataServiceImpl {

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	@Override
	protected String getFullURL() {
		return constructFullURL("user/verificationmobile.json?mobile=" + mobile);
	}

	@Override
	protected Object buildObjectModel(JSONObject jsonObject) {
		// Returns null, so no model is built from the response.
		return null;
	}

	@Override
	protected Object getParams() {
		return null;
	}

	private String mobile;

}
