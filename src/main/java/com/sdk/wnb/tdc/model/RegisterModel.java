/*
 * Serializable holder for the same five registration strings as MobileRegisterModel;
 * ModelFactory.newRegisterModel returns a fresh one with every field null, to be filled through
 * setters since the class has no populate.
 */
package com.sdk.wnb.tdc.model;

import java.io.Serializable;

public class RegisterModel implements Serializable {
	private static final long serialVersionUID = 8017451068027469448L;
	protected String account;
	protected String password;
	protected String passwordtoo;
	protected String nickname;
	/**
	 * Private, unlike the other four fields, so subclasses reach it only through getVmcode and
	 * setVmcode.
	 */
	private String vmcode; // 验证码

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
