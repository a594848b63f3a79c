/*
 * Gathers one user's profile as a flat set of String fields, a SubCat array and five nested
 * holders (task, review, denji, inbox, badge), each reached through a plain getter and setter.
 * Nothing here parses, validates or derives values. Each setter stores what it is given, nulls
 * included, and each getter hands back that same reference. An instance is built in one of two
 * ways: empty through the no-argument constructor and then filled by setters, or in one step
 * through the long positional constructor.
 */
package com.sdk.wnb.data.userinfo;

import com.sdk.wnb.data.init.SubCat;

public class JsonUserInfo_Body {
	private String memberid;
	private String account;
	private String sex;
	private String email;
	private String faceurl;
	private String snstype;
	private String snsid;
	/**
	 * geolaty and geolngx are kept as text, so code that needs numbers must parse them and cope
	 * with null or non-numeric content.
	 */
	private String geolaty;
	private String geolngx;
	private String nickname;
	/**
	 * Array of SubCat held by reference; it is null until set.
	 */
	private SubCat[] label;
	private String mobile;
	/**
	 * mobilev and emailv are stored separately from mobile and email; changing one never resets or
	 * checks the other.
	 */
	private String mobilev;
	private String emailv;
	private String description;
	private String regclient;
	private String regip;
	private String regtime;
	/**
	 * regtime and regtimestr have no link between them: setting one leaves the other unchanged.
	 */
	private String regtimestr;
	private String birthday;
	private String infoprogress;
	private String geoprovince;
	private String geocity;
	private String geoarea;
	private String geolandmark;
	private String geoaddress;
	/**
	 * geocitystr, geoareastr and geolandmarkstr are independent of geocity, geoarea and
	 * geolandmark; no setter copies or converts between them.
	 */
	private String geocitystr;
	private String geoareastr;
	private String geolandmarkstr;
	private String traffictools;
	/**
	 * The five nested holders default to null, so callers must null-check before reading into
	 * them; for example, getBadge().getNumber() throws NullPointerException on an instance made by
	 * the no-argument constructor.
	 */
	private JsonUserInfo_Task task;
	private JsonUserInfo_Review review;
	private JsonUserInfo_Denji denji;
	/**
	 * The field name inbox and the type JsonUserInfo_Indox differ in spelling; the accessors
	 * getInbox and setInbox follow the field name.
	 */
	private JsonUserInfo_Indox inbox;
	private JsonUserInfo_Badge badge;

	public String getMemberid() {
		return memberid;
	}

	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFaceurl() {
		return faceurl;
	}

	public void setFaceurl(String faceurl) {
		this.faceurl = faceurl;
	}

	public String getSnstype() {
		return snstype;
	}

	public void setSnstype(String snstype) {
		this.snstype = snstype;
	}

	public String getSnsid() {
		return snsid;
	}

	public void setSnsid(String snsid) {
		this.snsid = snsid;
	}

	public String getGeolaty() {
		return geolaty;
	}

	public void setGeolaty(String geolaty) {
		this.geolaty = geolaty;
	}

	public String getGeolngx() {
		return geolngx;
	}

	public void setGeolngx(String geolngx) {
		this.geolngx = geolngx;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * Returns the stored array itself, so writing to an element changes this object's label
	 * contents too.
	 */
	public SubCat[] getLabel() {
		return label;
	}

	/**
	 * Keeps the caller's array rather than a copy; later changes the caller makes to that array
	 * show through getLabel.
	 */
	public void setLabel(SubCat[] label) {
		this.label = label;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMobilev() {
		return mobilev;
	}

	public void setMobilev(String mobilev) {
		this.mobilev = mobilev;
	}

	public String getEmailv() {
		return emailv;
	}

	public void setEmailv(String emailv) {
		this.emailv = emailv;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRegclient() {
		return regclient;
	}

	public void setRegclient(String regclient) {
		this.regclient = regclient;
	}

	public String getRegip() {
		return regip;
	}

	public void setRegip(String regip) {
		this.regip = regip;
	}

	public String getRegtime() {
		return regtime;
	}

	public void setRegtime(String regtime) {
		this.regtime = regtime;
	}

	public String getRegtimestr() {
		return regtimestr;
	}

	public void setRegtimestr(String regtimestr) {
		this.regtimestr = regtimestr;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getInfoprogress() {
		return infoprogress;
	}

	public void setInfoprogress(String infoprogress) {
		this.infoprogress = infoprogress;
	}

	public String getGeoprovince() {
		return geoprovince;
	}

	public void setGeoprovince(String geoprovince) {
		this.geoprovince = geoprovince;
	}

	public String getGeocity() {
		return geocity;
	}

	public void setGeocity(String geocity) {
		this.geocity = geocity;
	}

	public String getGeoarea() {
		return geoarea;
	}

	public void setGeoarea(String geoarea) {
		this.geoarea = geoarea;
	}

	public String getGeolandmark() {
		return geolandmark;
	}

	public void setGeolandmark(String geolandmark) {
		this.geolandmark = geolandmark;
	}

	public String getGeoaddress() {
		return geoaddress;
	}

	public void setGeoaddress(String geoaddress) {
		this.geoaddress = geoaddress;
	}

	public String getGeocitystr() {
		return geocitystr;
	}

	public void setGeocitystr(String geocitystr) {
		this.geocitystr = geocitystr;
	}

	public String getGeoareastr() {
		return geoareastr;
	}

	public void setGeoareastr(String geoareastr) {
		this.geoareastr = geoareastr;
	}

	public String getGeolandmarkstr() {
		return geolandmarkstr;
	}

	public void setGeolandmarkstr(String geolandmarkstr) {
		this.geolandmarkstr = geolandmarkstr;
	}

	public String getTraffictools() {
		return traffictools;
	}

	public void setTraffictools(String traffictools) {
		this.traffictools = traffictools;
	}

	public JsonUserInfo_Task getTask() {
		return task;
	}

	public void setTask(JsonUserInfo_Task task) {
		this.task = task;
	}

	public JsonUserInfo_Review getReview() {
		return review;
	}

	public void setReview(JsonUserInfo_Review review) {
		this.review = review;
	}

	public JsonUserInfo_Denji getDenji() {
		return denji;
	}

	public void setDenji(JsonUserInfo_Denji denji) {
		this.denji = denji;
	}

	public JsonUserInfo_Indox getInbox() {
		return inbox;
	}

	public void setInbox(JsonUserInfo_Indox inbox) {
		this.inbox = inbox;
	}

	public JsonUserInfo_Badge getBadge() {
		return badge;
	}

	/**
	 * Replaces the whole badge object; the previous one is no longer referenced from here.
	 */
	public void setBadge(JsonUserInfo_Badge badge) {
		this.badge = badge;
	}

	/**
	 * Arguments are positional and most are String, so swapping two of them compiles yet stores
	 * values in the wrong fields; callers must follow this exact order, with badge last.
	 */
	public JsonUserInfo_Body(String memberid, String account, String sex,
			String email, String faceurl, String snstype, String snsid,
			String geolaty, String geolngx, String nickname, SubCat[] label,
			String mobile, String mobilev, String emailv, String description,
			String regclient, String regip, String regtime, String regtimestr,
			String birthday, String infoprogress, String geoprovince,
			String geocity, String geoarea, String geolandmark,
			String geoaddress, String geocitystr, String geoareastr,
			String geolandmarkstr, String traffictools, JsonUserInfo_Task task,
			JsonUserInfo_Review review, JsonUserInfo_Denji denji,
			JsonUserInfo_Indox inbox, String sns, JsonUserInfo_Badge badge) {
		super();
		this.memberid = memberid;
		this.account = account;
		this.sex = sex;
		this.email = email;
		this.faceurl = faceurl;
		this.snstype = snstype;
		this.snsid = snsid;
		this.geolaty = geolaty;
		this.geolngx = geolngx;
		this.nickname = nickname;
		this.label = label;
		this.mobile = mobile;
		this.mobilev = mobilev;
		this.emailv = emailv;
		this.description = description;
		this.regclient = regclient;
		this.regip = regip;
		this.regtime = regtime;
		this.regtimestr = regtimestr;
		this.birthday = birthday;
		this.infoprogress = infoprogress;
		this.geoprovince = geoprovince;
		this.geocity = geocity;
		this.geoarea = geoarea;
		this.geolandmark = geolandmark;
		this.geoaddress = geoaddress;
		this.geocitystr = geocitystr;
		this.geoareastr = geoareastr;
		this.geolandmarkstr = geolandmarkstr;
		this.traffictools = traffictools;
		this.task = task;
		this.review = review;
		this.denji = denji;
		this.inbox = inbox;
		this.badge = badge;
	}

	/**
	 * Leaves every field null, so values come only from later setter calls.
	 */
	public JsonUserInfo_Body() {
		super();
	}
}
