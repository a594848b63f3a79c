/*
 * Serializable holder for five registration strings, with plain accessors and no validation;
 * nothing here compares password with passwordtoo.
 */
package com.sdk.wnb.tdc.model;

import java.io.Serializable;

public class MobileRegisterModel implements Serializable {

	/**
	 * The first four fields are protected so subclasses can reach them directly, while vmcode is
	 * private and reachable only through its accessors.
	 */
	protected String account;
	protected String password;
	protected String passwordtoo;
	protected String nickname;
	private String vmcode; // 验证码

	private static final long serialVersionUID = -5638716669640837598L;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPasswordtoo() {
		return passwordtoo;
	}

	public void setPasswordtoo(String passwordtoo) {
		this.passwordtoo = passwordtoo;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getVmcode() {
		return vmcode;
	}

	public void setVmcode(String vmcode) {
		this.vmcode = vmcode;
	}

}
