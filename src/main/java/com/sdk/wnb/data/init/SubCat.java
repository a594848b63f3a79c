/*
 * Read-only Serializable record; id is text rather than a number, and each getter returns null
 * when its field was absent.
 */
package com.sdk.wnb.data.init;

import java.io.Serializable;

/**
 * 任务小类（标签），Gson 按字段名 id、title、etitle 填充。
 */
public class SubCat implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String etitle;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
