/*
 * Mutable Serializable bag of six strings, each with a plain getter and setter and no checks, so
 * every value is null until set and kept exactly as given. Nothing here parses them into numbers
 * or flags.
 */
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
	private String s2;
	private String s3;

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

	public String getS1() {
		return s1;
	}

	public void setS1(String s1) {
		this.s1 = s1;
	}

	public String getS2() {
		return s2;
	}

	public void setS2(String s2) {
		this.s2 = s2;
	}

	public String getS3() {
		return s3;
	}

	public void setS3(String s3) {
		this.s3 = s3;
	}
}
