/*
 * Carries one record of ten String fields, each with a getter and setter pair. It is created
 * either empty through the no-argument constructor for setter-based filling, or complete through
 * the ten-argument constructor. Unlike the JSON-fed models in this package it has no parsing
 * method, so its values come only from its constructors and setters. It is Serializable, and all
 * of its fields are Strings.
 */
package com.sdk.wnb.tdc.model;

import java.io.Serializable;

public class UserInfoInboxTable implements Serializable {
	private static final long serialVersionUID = 1734800548264927299L;

	private String sitemsgid, smemberid, spushmemberid, stime, stype, scons,
			isread, sourceid, sconsitem, isdel;

	public String getSitemsgid() {
		return sitemsgid;
	}

	public void setSitemsgid(String sitemsgid) {
		this.sitemsgid = sitemsgid;
	}

	public String getSmemberid() {
		return smemberid;
	}

	public void setSmemberid(String smemberid) {
		this.smemberid = smemberid;
	}

	public String getSpushmemberid() {
		return spushmemberid;
	}

	public void setSpushmemberid(String spushmemberid) {
		this.spushmemberid = spushmemberid;
	}

	public String getStime() {
		return stime;
	}

	public void setStime(String stime) {
		this.stime = stime;
	}

	public String getStype() {
		return stype;
	}

	public void setStype(String stype) {
		this.stype = stype;
	}

	public String getScons() {
		return scons;
	}

	public void setScons(String scons) {
		this.scons = scons;
	}

	public String getIsread() {
		return isread;
	}

	public void setIsread(String isread) {
		this.isread = isread;
	}

	public String getSourceid() {
		return sourceid;
	}

	public void setSourceid(String sourceid) {
		this.sourceid = sourceid;
	}

	public String getSconsitem() {
		return sconsitem;
	}

	public void setSconsitem(String sconsitem) {
		this.sconsitem = sconsitem;
	}

	public String getIsdel() {
		return isdel;
	}

	public void setIsdel(String isdel) {
		this.isdel = isdel;
	}

	/**
	 * Assigns the arguments by position. Because all ten are Strings, passing stime and stype in
	 * swapped order compiles and silently stores the wrong values, so keep the argument order
	 * identical to the field list.
	 */
	public UserInfoInboxTable(String sitemsgid, String smemberid,
			String spushmemberid, String stime, String stype, String scons,
			String isread, String sourceid, String sconsitem, String isdel) {
		this.sitemsgid = sitemsgid;
		this.smemberid = smemberid;
		this.spushmemberid = spushmemberid;
		this.stime = stime;
		this.stype = stype;
		this.scons = scons;
		this.isread = isread;
		this.sourceid = sourceid;
		this.sconsitem = sconsitem;
		this.isdel = isdel;
	}

	public UserInfoInboxTable() {
	}

}
