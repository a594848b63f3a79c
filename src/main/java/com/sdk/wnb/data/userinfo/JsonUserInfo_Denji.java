/*
 * Holds three String values, woke, putao and dengji, with getters, setters, an all-field
 * constructor and an empty one that leaves all three null.
 */
package com.sdk.wnb.data.userinfo;

public class JsonUserInfo_Denji {
	private String woke;
	private String putao;
	private String dengji;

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

	/**
	 * The argument order is woke, putao, dengji; all three are String, so a swap compiles
	 * silently.
	 */
	public JsonUserInfo_Denji(String woke, String putao, String dengji) {
		super();
		this.woke = woke;
		this.putao = putao;
		this.dengji = dengji;
	}

	public JsonUserInfo_Denji() {
		super();
	}

}
