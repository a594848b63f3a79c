/*
 * Immutable Serializable holder of one url string, set only by the constructor.
 */
package com.sdk.wnb.data;

import java.io.Serializable;

/**
 * 新版本信息：url 为安装包下载地址。
 */
public class UpdateInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String url;

	public UpdateInfo(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
