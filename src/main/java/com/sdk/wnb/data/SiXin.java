/*
 * Value object for one row of the local message table: the seven text columns are set once by the
 * constructor and only read back, while id is set afterwards.
 */
package com.sdk.wnb.data;

/**
 * 一条本地保存的消息（私信 wnbtype "1"，其它类型 "2".."4"）。msg 为服务器发来的 JSON 文本，
 * isread 为 "yes" 或 "no"；id 为 SQLite 行号。
 */
public class SiXin {
	/**
	 * 0 until SXDao sets it from insert or from the _id column on reading.
	 */
	private long id;
	private String taskuuid;
	private String isread;
	private String msg;
	private String time;
	private String wnbtype;
	private String sendto;
	private String sendfrom;

	/**
	 * Argument order matches the SXDao reads: taskuuid, isread, msg, time, wnbtype, sendto,
	 * sendfrom.
	 */
	public SiXin(String taskuuid, String isread, String msg, String time,
			String wnbtype, String sendto, String sendfrom) {
		this.taskuuid = taskuuid;
		this.isread = isread;
		this.msg = msg;
		this.time = time;
		this.wnbtype = wnbtype;
		this.sendto = sendto;
		this.sendfrom = sendfrom;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTaskuuid() {
		return taskuuid;
	}

	public String getIsread() {
		return isread;
	}

	public String getMsg() {
		return msg;
	}

	public String getTime() {
		return time;
	}

	public String getWnbtype() {
		return wnbtype;
	}

	public String getSendto() {
		return sendto;
	}

	public String getSendfrom() {
		return sendfrom;
	}
}
