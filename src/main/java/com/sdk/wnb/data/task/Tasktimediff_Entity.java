/*
 * Empty Serializable class carrying only its fixed serialVersionUID.
 */
package com.sdk.wnb.data.task;

import java.io.Serializable;

/**
 * 任务时间差；服务器数据从未填入，仅作为类型使用。
 */
public class Tasktimediff_Entity implements Serializable {
	private static final long serialVersionUID = 1L;
}
