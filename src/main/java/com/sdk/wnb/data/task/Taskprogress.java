/*
 * Immutable Serializable holder: the constructor is the only place the four strings are set, in
 * the order s1, s2, s3, s4.
 */
package com.sdk.wnb.data.task;

import java.io.Serializable;

/**
 * 任务进度，四个值依次对应 JSON 键 "1" 到 "4"。
 */
public class Taskprogress implements Serializable {
	private static final long serialVersionUID = 1L;

	private String s1;
	private String s2;
	private String s3;
	private String s4;

	public Taskprogress(String s1, String s2, String s3, String s4) {
		this.s1 = s1;
		this.s2 = s2;
		this.s3 = s3;
		this.s4 = s4;
	}
}
