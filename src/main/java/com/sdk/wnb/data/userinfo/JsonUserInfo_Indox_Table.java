/*
 * Carries one row of ten String fields with matching getters and setters, a positional constructor
 * for all ten and an empty constructor. Every value stays as text exactly as given; no field is
 * parsed, checked or derived from another.
 */
package com.sdk.wnb.data.userinfo;

public class JsonUserInfo_Indox_Table {
	private String sitemsgid;
	private String smemberid;
	private String spushmemberid;
	/**
	 * stime is plain text, so sorting on it compares characters: if it holds numbers of different
	 * lengths, "9" sorts after "10".
	 */
	private String stime;
	private String stype;
	private String scons;
	/**
	 * isread and isdel are Strings, not booleans, so callers compare text and must treat null, the
	 * no-argument default, as a case of its own.
	 */
	private String isread;
	private String sourceid;
	private String sconsitem;
	private String isdel;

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
	 * Ten positional String arguments in field order; swapping two of them compiles but stores
	 * data in the wrong fields.
	 */
	public JsonUserInfo_Indox_Table(String sitemsgid, String smemberid,
			String spushmemberid, String stime, String stype, String scons,
			String isread, String sourceid, String sconsitem, String isdel) {
		super();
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

	public JsonUserInfo_Indox_Table() {
		super();
	}

}
