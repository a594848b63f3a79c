/*
 * Posts a feedback text to the feedback creation endpoint and builds no model from the reply.
 */
package com.sdk.wnb.tdc.service;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FeedBackService extends JSONDataServiceImpl {

	public String getFeedbackintro() {
		return feedbackintro;
	}

	public void setFeedbackintro(String feedbackintro) {
		this.feedbackintro = feedbackintro;
	}

	@Override
	protected String getFullURL() {
		return constructFullURL("feedback/create.json");
	}

	@Override
	protected Map<String, Object> getParams() {
		// A fresh map per call holding only the feedback text; if it was never set, the value is
		// null.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("feedbackintro", feedbackintro);
		return params;
	}

	@Override
	protected Object buildObjectModel(JSONObject jsonObject) {
		return null;
	}

	private String feedbackintro;
}
