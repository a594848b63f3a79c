/*
 * Holds the three String values woke, putao and dengji. An instance is built either empty and
 * filled with setters, or all at once through the three-argument constructor, and it is
 * Serializable over those fields.
 */
package com.sdk.wnb.tdc.model;

import java.io.Serializable;

public class UserInfoDenji implements Serializable {

	private static final long serialVersionUID = -2181227558586123111L;

	private String woke,putao,dengji;

	public UserInfoDenji() {

	}

	public String getWoke() {
		return woke;
	}

	public void setWoke(String woke) {
		this.woke = woke;
	}

	public String getPutao() {
		return putao;
	}

	public void setPutao(String putao) {
		this.putao = putao;
	}

	public String getDengji() {
		return dengji;
	}

	public void setDengji(String dengji) {
		this.dengji = dengji;
	}

	public UserInfoDenji(String woke, String putao, String dengji) {
		this.woke = woke;
		this.putao = putao;
		this.dengji = dengji;
	}
}
