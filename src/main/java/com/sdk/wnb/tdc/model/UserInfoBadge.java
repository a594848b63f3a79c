/*
 * Mutable Serializable pair: an int count, 0 by default, and a UserInfoBadgeItem that is null
 * until setItems is called.
 */
package com.sdk.wnb.tdc.model;

import java.io.Serializable;

/**
 * 用户的徽章：数量及各项徽章的状态。
 */
public class UserInfoBadge implements Serializable {
	private static final long serialVersionUID = 1L;

	private int number;
	private UserInfoBadgeItem items;

	public void setNumber(int number) {
		this.number = number;
	}

	public UserInfoBadgeItem getItems() {
		return items;
	}

	public void setItems(UserInfoBadgeItem items) {
		this.items = items;
	}
}
