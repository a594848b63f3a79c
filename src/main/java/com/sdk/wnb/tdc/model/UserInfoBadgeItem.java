package com.sdk.wnb.tdc.model;

import java.io.Serializable;

/**
 * 各项徽章的状态，值均为服务器给出的字符串。
 */
public class UserInfoBadgeItem implements Serializable {
	private static final long serialVersionUID = 1L;

	private String apply;
	private String complete;
	private String mobilev;
	private String s1;

	public String getApply() {
		return apply;
	}

	public void setApply(String apply) {
		this.apply = apply;
	}

	public String getComplete() {
		return complete;
	}

	public void setComplete(String complete) {
		this.complete = complete;
	}

	public String getMobilev() {
		return mobilev;
	}

	public void setMobilev(String mobilev) {
		this.mobilev = mobilev;
	}

	public void setS1(String s1) {
		this.s1 = s1;
	}
}
