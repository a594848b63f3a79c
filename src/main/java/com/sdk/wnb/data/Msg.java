/*
 * Holds one chat message between two parties: the "self" and "them" avatar URLs and nicknames, the
 * message text and the title of the task it belongs to. Values are set through the full
 * constructor or through setters after the no-arg constructor; nothing is checked or derived.
 */
package com.sdk.wnb.data;

public class Msg {
	private String selfHeaderURLString;
	private String themHeaderURLString;
	private String selfnickname;
	private String themnickname;
	private String message;
	
	/**
	 * Ties the message to a task only by its title text, with no identifier.
	 */
	private String tasktitle;
	
	
	/**
	 * Parameters follow the self-then-them order for both the URL and the nickname pairs; swapping
	 * them compiles but exchanges the two sides.
	 */
	public Msg(String selfHeaderURLString, String themHeaderURLString,String selfnickname,String themnickname, String message,String tasktitle) {
		this.selfHeaderURLString=selfHeaderURLString;
		this.themHeaderURLString=themHeaderURLString;
		this.selfnickname=selfnickname;
		this.themnickname=themnickname;
		this.message=message;
		this.tasktitle = tasktitle;
	}
	/**
	 * Leaves all six fields null until the setters fill them.
	 */
	public Msg(){

	}
	public String getSelfHeaderURLString() {
		return selfHeaderURLString;
	}
	public void setSelfHeaderURLString(String selfHeaderURLString) {
		this.selfHeaderURLString = selfHeaderURLString;
	}
	public String getThemHeaderURLString() {
		return themHeaderURLString;
	}
	public void setThemHeaderURLString(String themHeaderURLString) {
		this.themHeaderURLString = themHeaderURLString;
	}
	public String getSelfnickname() {
		return selfnickname;
	}
	public void setSelfnickname(String selfnickname) {
		this.selfnickname = selfnickname;
	}
	public String getThemnickname() {
		return themnickname;
	}
	public void setThemnickname(String themnickname) {
		this.themnickname = themnickname;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getTasktitle() {
		return tasktitle;
	}
	public void setTasktitle(String tasktitle) {
		this.tasktitle = tasktitle;
	}

	
	
}
