/*
 * Pairs two String values, task and apply, in a mutable holder; neither constructor nor setter
 * checks them, so either may be null or empty.
 */
package com.sdk.wnb.data.userinfo;

public class JsonUserInfo_Badge_Item {
	private String task;
	private String apply;

	public String getTask() {
		return task;
	}

	public void setTask(String task) {
		this.task = task;
	}

	public String getApply() {
		return apply;
	}

	public void setApply(String apply) {
		this.apply = apply;
	}

	public JsonUserInfo_Badge_Item(String task, String apply) {
		super();
		this.task = task;
		this.apply = apply;
	}

	public JsonUserInfo_Badge_Item() {
		super();
	}

}
