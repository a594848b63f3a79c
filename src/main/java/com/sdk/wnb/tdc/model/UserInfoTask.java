/*
 * Holds six String values: send, apply, bid, comment, complete and star. An instance is created
 * empty for setters or all at once through the six-argument constructor, has a getter and setter
 * for each value, and is Serializable.
 */
package com.sdk.wnb.tdc.model;

import java.io.Serializable;

public class UserInfoTask implements Serializable {
	private static final long serialVersionUID = 6588868251094352976L;

	private String send, apply, bid, comment, complete, star;
 	public UserInfoTask() {

	}

	/**
	 * Assigns the six arguments by position. All are Strings, so a swap still compiles, and
	 * callers must follow the field order.
	 */
	public UserInfoTask(String send, String apply, String bid, String comment,
			String complete, String star) {
		this.send = send;
		this.apply = apply;
		this.bid = bid;
		this.comment = comment;
		this.complete = complete;
		this.star = star;
	}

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

}
