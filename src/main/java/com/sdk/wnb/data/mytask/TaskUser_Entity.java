/*
 * Holds a single member profile as thirty-one String fields with paired getters and setters, with
 * nothing computed and nothing validated. Its fields carry the same names in the same order as the
 * member part of BidUser_Entity, so code copying between the two can move values one to one.
 * Instances are built either with the all-fields constructor or empty and then filled through
 * setters. They can go through Java serialization since every field is a String.
 */
package com.sdk.wnb.data.mytask;

import java.io.Serializable;

/**
 * As in BidUser_Entity, equals and hashCode come from Object, so in collections the identity of an
 * instance decides equality, not its field content.
 */
public class TaskUser_Entity implements Serializable {
	/**
	 * Every value, including regtime, birthday and the coordinate fields, is stored as unparsed
	 * text. A caller comparing dates or computing distances must parse the value first and handle
	 * null.
	 */
	private String memberid;
	private String email;
	private String account;
	private String password;
	private String mobile;
	private String faceurl;
	private String snstype;
	private String snsid;
	private String accessid;
	private String regtime;
	private String sex;
	private String birthday;
	private String geolaty;
	private String geolngx;
	private String geoprovince;
	private String geocity;
	private String geoarea;
	private String geoaddress;
	private String geolandmark;
	private String nickname;
	private String label;
	private String description;
	private String regclient;
	private String regip;
	private String mobilev;
	private String emailv;
	private String traffictools;
	private String snsaccount;
	private String state;
	private String membersendtask;
	private String memberptask;
	/**
	 * Each getter returns whatever was last stored, or null for a field never set.
	 */
	public String getMemberid() {
		return memberid;
	}
	/**
	 * Each setter accepts any String, null or empty included, with no trimming, so a partial
	 * update can blank a field that held a value.
	 */
	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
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
	public String getAccessid() {
		return accessid;
	}
	public void setAccessid(String accessid) {
		this.accessid = accessid;
	}
	public String getRegtime() {
		return regtime;
	}
	public void setRegtime(String regtime) {
		this.regtime = regtime;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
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
	public String getGeoaddress() {
		return geoaddress;
	}
	public void setGeoaddress(String geoaddress) {
		this.geoaddress = geoaddress;
	}
	public String getGeolandmark() {
		return geolandmark;
	}
	public void setGeolandmark(String geolandmark) {
		this.geolandmark = geolandmark;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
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
	public String getTraffictools() {
		return traffictools;
	}
	public void setTraffictools(String traffictools) {
		this.traffictools = traffictools;
	}
	public String getSnsaccount() {
		return snsaccount;
	}
	public void setSnsaccount(String snsaccount) {
		this.snsaccount = snsaccount;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getMembersendtask() {
		return membersendtask;
	}
	public void setMembersendtask(String membersendtask) {
		this.membersendtask = membersendtask;
	}
	public String getMemberptask() {
		return memberptask;
	}
	public void setMemberptask(String memberptask) {
		this.memberptask = memberptask;
	}
	
	/**
	 * Assigns all thirty-one fields by position. Because every parameter is a String, swapping two
	 * arguments such as email and account still compiles, so callers must list values in exactly
	 * this order. A new field must also be added here.
	 */
	public TaskUser_Entity(String memberid, String email, String account,
			String password, String mobile, String faceurl, String snstype,
			String snsid, String accessid, String regtime, String sex,
			String birthday, String geolaty, String geolngx,
			String geoprovince, String geocity, String geoarea,
			String geoaddress, String geolandmark, String nickname,
			String label, String description, String regclient, String regip,
			String mobilev, String emailv, String traffictools,
			String snsaccount, String state, String membersendtask,
			String memberptask) {
		// Only Object's constructor runs first and there are no defaults, so null arguments stay
		// null.
		super();
		this.memberid = memberid;
		this.email = email;
		this.account = account;
		this.password = password;
		this.mobile = mobile;
		this.faceurl = faceurl;
		this.snstype = snstype;
		this.snsid = snsid;
		this.accessid = accessid;
		this.regtime = regtime;
		this.sex = sex;
		this.birthday = birthday;
		this.geolaty = geolaty;
		this.geolngx = geolngx;
		this.geoprovince = geoprovince;
		this.geocity = geocity;
		this.geoarea = geoarea;
		this.geoaddress = geoaddress;
		this.geolandmark = geolandmark;
		this.nickname = nickname;
		this.label = label;
		this.description = description;
		this.regclient = regclient;
		this.regip = regip;
		this.mobilev = mobilev;
		this.emailv = emailv;
		this.traffictools = traffictools;
		this.snsaccount = snsaccount;
		this.state = state;
		this.membersendtask = membersendtask;
		this.memberptask = memberptask;
	}
	/**
	 * Leaves every field null until setters run, which suits code that creates the object first
	 * and assigns fields one by one.
	 */
	public TaskUser_Entity() {
		super();
	}

	
}
