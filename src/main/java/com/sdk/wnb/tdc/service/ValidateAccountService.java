/*
 * Checks one account against user/validateaccount.json, passing it in the query string with no
 * body and building no model from the reply.
 */
package com.sdk.wnb.tdc.service;

import org.json.JSONObject;

/**
 * Asks the server whether the account is still free: success when it is, failure otherwise.
 */
public class ValidateAccountService extends JSONDataServiceImpl {

	private String account;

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
		// null account into the text null first.
		return constructFullURL("user/validateaccount.json?account=" + java.net.URLEncoder.encode(String.valueOf(account)));
	}

	@Override
	protected Object getParams() {
		return null;
	}

	@Override
	protected Object buildObjectModel(JSONObject json) {
		return null;
	}

	public void setAccount(String account) {
		this.account = account;
	}
}
