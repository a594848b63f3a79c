/*
 * Fetches one member's reviews and returns them as a list of comment models. getParams returns
 * null, so the base class's doStartService may serve the reply from the cache before it asks the
 * server. buildObjectModel then turns the body's review array into CommentModel objects.
 */
package com.sdk.wnb.tdc.service;

import com.sdk.wnb.tdc.model.CommentModel;
import com.sdk.wnb.tdc.model.ModelFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCommentService extends JSONDataServiceImpl{
	private String memberid;

	public String getMemberid() {
		return memberid;
	}

	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}

	@Override
	protected String getFullURL() {
		// memberid is appended as it stands, so an unset id becomes "memberid=null". The full URL
		// is also hashed into the cache key, so each member gets a separate cache entry.
		return constructFullURL("user/reviews.json?memberid=" + memberid);
	}

	@Override
	protected Object getParams() {
		return null;
	}

	@Override
	protected Object buildObjectModel(JSONObject json) {
		List<CommentModel> model = new ArrayList<CommentModel>();
		// Items that are not JSON objects are skipped. A missing or empty review array gives an
		// empty list rather than null.
		JSONArray jsonArray = json.optJSONObject("body").optJSONArray("review");

		if(jsonArray != null && jsonArray.length() > 0){
			for(int i = 0; i < jsonArray.length(); i++){
				JSONObject reviewJson = jsonArray.optJSONObject(i);
				if(reviewJson != null){
					CommentModel comment = ModelFactory.getInstance().newCommentModel(reviewJson);
					model.add(comment);
				}
			}
	    	return model;
		} else {
	    	return model;
		}
	}

}
