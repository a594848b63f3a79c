/*
 * Requests androidversion.json with no parameters and hands back the raw JSON response unparsed
 * for the caller to read.
 */
package com.sdk.wnb.tdc.service;

import org.json.JSONObject;

public class VersionService extends JSONDataServiceImpl{


	@Override
	protected String getFullURL() {

		return constructFullURL("androidversion.json");
		
	}

	@Override
	protected Object getParams() {
		return null;
	}

	@Override
	protected Object buildObjectModel(JSONObject jsonOutput) {
		return jsonOutput;
	}

}
