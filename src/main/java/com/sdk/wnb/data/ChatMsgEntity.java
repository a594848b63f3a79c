/*
 * Mutable holder for one chat bubble, filled through setters and read through getters; each field
 * is null or false until set, and nothing here checks or derives a value.
 */
package com.sdk.wnb.data;

/**
 * 聊天界面的一行。msgType 为 true 表示收到的消息（左侧），false 表示自己发出的（右侧）。
 */
public class ChatMsgEntity {
	private String date;
	private String faceurl;
	private String name;
	private boolean msgType;
	private String text;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getFaceurl() {
		return faceurl;
	}

	public void setFaceurl(String faceurl) {
		this.faceurl = faceurl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean getMsgType() {
		return msgType;
	}

	public void setMsgType(boolean msgType) {
		this.msgType = msgType;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
