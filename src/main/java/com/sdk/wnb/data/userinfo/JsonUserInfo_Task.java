/*
 * Holds six String values (send, apply, bid, comment, complete and star) in a mutable holder with
 * getters, setters, an all-field constructor and an empty one.
 */
package com.sdk.wnb.data.userinfo;

public class JsonUserInfo_Task {
	private String send;
	private String apply;
	private String bid;
	private String comment;
	private String complete;
	/**
	 * Any arithmetic on these six needs parsing first, and a default instance returns null from
	 * every getter.
	 */
	private String star;

	public String getSend() {
		return send;
	}

	public void setSend(String send) {
		this.send = send;
	}

	public String getApply() {
		return apply;
	}

	public void setApply(String apply) {
		this.apply = apply;
	}

	public String getBid() {
		return bid;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getComplete() {
		return complete;
	}

	public void setComplete(String complete) {
		this.complete = complete;
	}

	public String getStar() {
		return star;
	}

	public void setStar(String star) {
		this.star = star;
	}

	/**
	 * Six positional String arguments in the order send, apply, bid, comment, complete, star; a
	 * swap compiles silently.
	 */
	public JsonUserInfo_Task(String send, String apply, String bid,
			String comment, String complete, String star) {
		super();
		this.send = send;
		this.apply = apply;
		this.bid = bid;
		this.comment = comment;
		this.complete = complete;
		this.star = star;
	}

	public JsonUserInfo_Task() {
		super();
	}

}
