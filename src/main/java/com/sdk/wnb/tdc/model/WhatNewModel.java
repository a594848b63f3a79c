/*
 * Holds one record of eleven String fields, filled from a JSON object by populate and then read or
 * changed through getters and setters. It has only the implicit default constructor, so the usual
 * order is to create it, call populate, then read. Its keys match those of UserInfoInboxTable
 * except that scons is absent and faceurl and workreview are added. Unlike the other models in
 * this package, it does not implement Serializable.
 */
package com.sdk.wnb.tdc.model;

import org.json.JSONObject;

public class WhatNewModel {

	private String sitemsgid, smemberid, spushmemberid, stime, stype, isread,
			sourceid, sconsitem, isdel, faceurl, workreview;
	/**
	 * Reads eleven keys with optString, which yields an empty string rather than null for an
	 * absent key, so each call reassigns every field. For example, populating from {"stime":"x"}
	 * sets stime to "x" and the other ten fields to "". Numeric JSON values are kept as their
	 * text, and a null jsonObject throws NullPointerException.
	 */
	public void populate(JSONObject jsonObject) {
		String tempItem;
		if ((tempItem = jsonObject.optString("sitemsgid")) != null)
			this.sitemsgid = tempItem;
		if ((tempItem = jsonObject.optString("smemberid")) != null)
			this.smemberid = tempItem;
		if ((tempItem = jsonObject.optString("spushmemberid")) != null)
			this.spushmemberid = tempItem;
		if ((tempItem = jsonObject.optString("stime")) != null)
			this.stime = tempItem;
		if ((tempItem = jsonObject.optString("stype")) != null)
			this.stype = tempItem;
		if ((tempItem = jsonObject.optString("isread")) != null)
			this.isread = tempItem;
		if ((tempItem = jsonObject.optString("sourceid")) != null)
			this.sourceid = tempItem;
		if ((tempItem = jsonObject.optString("sconsitem")) != null)
			this.sconsitem = tempItem;
		if ((tempItem = jsonObject.optString("isdel")) != null)
			this.isdel = tempItem;
		if ((tempItem = jsonObject.optString("faceurl")) != null)
			this.faceurl = tempItem;
		if ((tempItem = jsonObject.optString("workreview")) != null)
			this.workreview = tempItem;
	}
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

	public String getFaceurl() {
		return faceurl;
	}

	public void setFaceurl(String faceurl) {
		this.faceurl = faceurl;
	}
	public String getWorkreview() {
		return workreview;
	}

	public void setWorkreview(String workreview) {
		this.workreview = workreview;
	}

}
