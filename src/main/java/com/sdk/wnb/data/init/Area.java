/*
 * No setter or constructor fills the fields; without reflection-based filling they stay null.
 */
package com.sdk.wnb.data.init;

import java.io.Serializable;

/**
 * 商圈，Gson 按字段名 title、etitle 填充。
 */
public class Area implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;
	private String etitle;

	public String getTitle() {
		return title;
	}

	public String getEtitle() {
		return etitle;
	}
}
