/*
 * Checked exception that can carry a code string beside its message; only the (code, msg)
 * constructor and setCode assign it, so the other constructors leave getCode returning null.
 */
package com.sdk.wnb.tdc.exception;

public class WnbRequestException extends Exception {

	private static final long serialVersionUID = -5591788720080773355L;
	private String code;

	public WnbRequestException() {
		super();
	}

	public WnbRequestException(String code, String msg) {
		super(msg);
		this.code = code;
	}

	public WnbRequestException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public WnbRequestException(String detailMessage) {
		super(detailMessage);
	}

	public WnbRequestException(Throwable throwable) {
		super(throwable);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
