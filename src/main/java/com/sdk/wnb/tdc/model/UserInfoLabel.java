/*
 * Immutable Serializable record: the constructor takes etitle, title and id in that order, nothing
 * changes them later, and a null argument stays null.
 */
package com.sdk.wnb.tdc.model;

import java.io.Serializable;

/**
 * 用户的个人标签（任务小类）。
 */
public class UserInfoLabel implements Serializable {
	private static final long serialVersionUID = 1L;

	private String etitle;
	private String title;
	private String id;

	public UserInfoLabel(String etitle, String title, String id) {
		this.etitle = etitle;
		this.title = title;
		this.id = id;
	}

	public String getEtitle() {
		return etitle;
	}

	public String getTitle() {
		return title;
	}

	public String getId() {
		return id;
	}
}
