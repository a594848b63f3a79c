/*
 * Checks one nickname against user/validatenickname.json, passing it in the query string with no
 * body and building no model from the reply.
 */
package com.sdk.wnb.tdc.service;

import org.json.JSONObject;

/**
 * Asks the server whether the nickname is still free: success when it is, failure otherwise.
 */
public class ValidateNicknameService extends JSONDataServiceImpl {

	private String nickname;

	@Override
	protected boolean prohibitRequestCaching() {
		return true;
	}

	@Override
	public boolean isCachingEnabled() {
		return false;
	}

	@Override
	protected String getFullURL() {
		// URLEncoder turns spaces into + and escapes reserved characters; String.valueOf turns a
		// null nickname into the text null first.
		return constructFullURL("user/validatenickname.json?nickname=" + java.net.URLEncoder.encode(String.valueOf(nickname)));
	}

	@Override
	protected Object getParams() {
		return null;
	}

	@Override
	protected Object buildObjectModel(JSONObject json) {
		return null;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
