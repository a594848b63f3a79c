/*
 * Immutable Serializable holder of four strings, set once by the constructor in the order a, b, c,
 * d and read through one getter each.
 */
package com.sdk.wnb.data.task;

import java.io.Serializable;

/**
 * 任务进度的四个时间点（JSON 键 "a" 到 "d"）：发布、接受、交付、评价。
 */
public class Taskprogress_a implements Serializable {
	private static final long serialVersionUID = 1L;

	private String a;
	private String b;
	private String c;
	private String d;

	public Taskprogress_a(String a, String b, String c, String d) {
		this.a = a;
		this.b = b;
		this.c = c;
		this.d = d;
	}

	public String getA() {
		return a;
	}

	public String getB() {
		return b;
	}

	public String getC() {
		return c;
	}

	public String getD() {
		return d;
	}
}
