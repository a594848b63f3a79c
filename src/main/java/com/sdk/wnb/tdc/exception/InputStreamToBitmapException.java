/*
 * Checked exception that keeps its message in its own field and returns that same string from
 * getMessage.
 */
package com.sdk.wnb.tdc.exception;

public class InputStreamToBitmapException extends Exception {

	private static final long serialVersionUID = 3293478999532086477L;
	private String message;

	public InputStreamToBitmapException(String message) {
		super(message);
		this.message = message;
	}

	@Override
	public String getMessage() {
		return message;
	}

}
