/*
 * Holds an int count and a list of JsonUserInfo_Badge_Item entries as a plain mutable value
 * holder, with getters, setters, an all-field constructor and an empty one.
 */
package com.sdk.wnb.data.userinfo;

import java.util.ArrayList;

public class JsonUserInfo_Badge {

	/**
	 * Set independently of items, so nothing here keeps it equal to items.size(); a default
	 * instance has 0 here and null for items.
	 */
	private int number;
	private ArrayList<JsonUserInfo_Badge_Item> items;

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public ArrayList<JsonUserInfo_Badge_Item> getItems() {
		return items;
	}

	public void setItems(ArrayList<JsonUserInfo_Badge_Item> items) {
		this.items = items;
	}

	public JsonUserInfo_Badge(int number,
			ArrayList<JsonUserInfo_Badge_Item> items) {
		super();
		this.number = number;
		this.items = items;
	}

	public JsonUserInfo_Badge() {
		super();
	}

}
