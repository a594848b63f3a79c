/*
 * Checked exception offering the four usual Exception constructors without extra state, so message
 * and cause behave exactly as in Exception.
 */
package com.sdk.wnb.tdc.exception;

public class WnbNetworkException extends Exception {

	private static final long serialVersionUID = 9151919763163866184L;

	public WnbNetworkException() {
		super();
	}

	public WnbNetworkException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public WnbNetworkException(String detailMessage) {
		super(detailMessage);
	}

	public WnbNetworkException(Throwable throwable) {
		super(throwable);
	}

}
