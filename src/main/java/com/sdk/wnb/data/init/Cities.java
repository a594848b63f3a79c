/*
 * Read-only Serializable record whose site list nests Area entries; a field absent from the input
 * stays null, so getSite can return null.
 */
package com.sdk.wnb.data.init;

import java.io.Serializable;
import java.util.List;

/**
 * 城市（区县），Gson 按字段名 title、etitle、site 填充。
 */
public class Cities implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;
	private String etitle;
	private List<Area> site;

	public String getTitle() {
		return title;
	}

	public String getEtitle() {
		return etitle;
	}

	public List<Area> getSite() {
		return site;
	}
}
