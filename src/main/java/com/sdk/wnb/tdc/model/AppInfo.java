/*
 * Serializable holder for two lists of Cities, one list of SmallCategroy and a JsonCategory_Back,
 * exposed through plain getters and setters that store and return the references without copying
 * or checks.
 */
package com.sdk.wnb.tdc.model;

import com.sdk.wnb.data.JsonCategory_Back;
import com.sdk.wnb.data.init.Cities;
import com.sdk.wnb.data.init.SmallCategroy;

import java.io.Serializable;
import java.util.List;

public class AppInfo implements Serializable {
	private static final long serialVersionUID = -3423341047211367269L;
	private List<Cities> bj;
	private List<Cities> sh;
	private List<SmallCategroy> lists;
	/**
	 * Serializing an AppInfo succeeds only if these referenced objects are themselves serializable
	 * at run time.
	 */
	private JsonCategory_Back category;

	public List<Cities> getBj() {
		return bj;
	}

	public void setBj(List<Cities> bj) {
		this.bj = bj;
	}

	public List<Cities> getSh() {
		return sh;
	}

	public void setSh(List<Cities> sh) {
		this.sh = sh;
	}

	public List<SmallCategroy> getLists() {
		return lists;
	}

	public void setLists(List<SmallCategroy> lists) {
		this.lists = lists;
	}

	public JsonCategory_Back getCategory() {
		return category;
	}

	public void setCategory(JsonCategory_Back category) {
		this.category = category;
	}

}
