/*
 * Holds one application record for a task together with the applicant's member profile, every
 * value kept as a String. populate fills the fields from a JSONObject whose keys match the field
 * names, and ModelFactory.newApplyerTableEntity creates an instance and calls populate in one
 * step. Apart from populate, the class is plain getters and setters that store and return
 * references unchanged, so readers see whatever populate or a setter last wrote. Because the class
 * is Serializable and no field is transient, every field, password included, is written when an
 * instance is serialized.
 */
package com.sdk.wnb.tdc.model;

import java.io.Serializable;

import org.json.JSONObject;

public class ApplyerTableEntity implements Serializable {

	/**
	 * populate reads applyid through applyfailuretime and then complainid, before the profile keys
	 * that start at memberid. Every field is a String, so prices, times, flags and counts arrive
	 * as text and must be parsed by whoever needs numbers or dates.
	 */
	private String applyid;
	private String taskid;
	private String applymemberid;
	private String taskmemberid;
	private String applytime;
	private String applybidtime;
	private String applybidprice;
	private String applyprice;
	private String applyisbid;
	private String bidqu;
	private String applycons;
	private String workendtime;
	private String workstar;
	private String workreview;
	private String workreviewtime;
	private String workaccepttime;
	private String nobid;
	private String applytaskstatus;
	private String applyrejecttime;
	private String applyfailuretime;
	private String memberid;
	private String email;
	private String account;
	/**
	 * populate never reads a password key, so this stays null on a new instance until setPassword
	 * is called.
	 */
	private String password;
	private String mobile;
	private String faceurl;
	private String snstype;
	private String snsid;
	/**
	 * populate skips accessid too; only setAccessid assigns it.
	 */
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
	 * Not among the keys populate reads; only setWorktruetime assigns it, so getWorktruetime
	 * returns null after populate alone on a new instance.
	 */
	private String worktruetime;
	/**
	 * populate assigns this one through setComplainid rather than directly, so logic added to that
	 * setter also runs during populate.
	 */
	private String complainid;

	/**
	 * Previously serialized instances can be read back only while this value stays the same;
	 * changing it makes deserialization fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 7296075619035067711L;

	public String getApplyid() {
		return applyid;
	}

	/**
	 * Like every setter here, it stores the argument as given with no checks, so null, an empty
	 * string or a value equal to another field's are all kept.
	 */
	public void setApplyid(String applyid) {
		this.applyid = applyid;
	}

	public String getTaskid() {
		return taskid;
	}

	public void setTaskid(String taskid) {
		this.taskid = taskid;
	}

	public String getApplymemberid() {
		return applymemberid;
	}

	public void setApplymemberid(String applymemberid) {
		this.applymemberid = applymemberid;
	}

	public String getTaskmemberid() {
		return taskmemberid;
	}

	public void setTaskmemberid(String taskmemberid) {
		this.taskmemberid = taskmemberid;
	}

	public String getApplytime() {
		return applytime;
	}

	public void setApplytime(String applytime) {
		this.applytime = applytime;
	}

	public String getApplybidtime() {
		return applybidtime;
	}

	public void setApplybidtime(String applybidtime) {
		this.applybidtime = applybidtime;
	}

	public String getApplybidprice() {
		return applybidprice;
	}

	public void setApplybidprice(String applybidprice) {
		this.applybidprice = applybidprice;
	}

	public String getApplyprice() {
		return applyprice;
	}

	public void setApplyprice(String applyprice) {
		this.applyprice = applyprice;
	}

	public String getApplyisbid() {
		return applyisbid;
	}

	public void setApplyisbid(String applyisbid) {
		this.applyisbid = applyisbid;
	}

	public String getBidqu() {
		return bidqu;
	}

	public void setBidqu(String bidqu) {
		this.bidqu = bidqu;
	}

	public String getApplycons() {
		return applycons;
	}

	public void setApplycons(String applycons) {
		this.applycons = applycons;
	}

	public String getWorkendtime() {
		return workendtime;
	}

	public void setWorkendtime(String workendtime) {
		this.workendtime = workendtime;
	}

	public String getWorktruetime() {
		return worktruetime;
	}

	public void setWorktruetime(String worktruetime) {
		this.worktruetime = worktruetime;
	}

	public String getWorkstar() {
		return workstar;
	}

	public void setWorkstar(String workstar) {
		this.workstar = workstar;
	}

	public String getWorkreview() {
		return workreview;
	}

	public void setWorkreview(String workreview) {
		this.workreview = workreview;
	}

	public String getWorkreviewtime() {
		return workreviewtime;
	}

	public void setWorkreviewtime(String workreviewtime) {
		this.workreviewtime = workreviewtime;
	}

	public String getWorkaccepttime() {
		return workaccepttime;
	}

	public void setWorkaccepttime(String workaccepttime) {
		this.workaccepttime = workaccepttime;
	}

	public String getNobid() {
		return nobid;
	}

	public void setNobid(String nobid) {
		this.nobid = nobid;
	}

	public String getApplytaskstatus() {
		return applytaskstatus;
	}

	public void setApplytaskstatus(String applytaskstatus) {
		this.applytaskstatus = applytaskstatus;
	}

	public String getApplyrejecttime() {
		return applyrejecttime;
	}

	public void setApplyrejecttime(String applyrejecttime) {
		this.applyrejecttime = applyrejecttime;
	}

	public String getApplyfailuretime() {
		return applyfailuretime;
	}

	public void setApplyfailuretime(String applyfailuretime) {
		this.applyfailuretime = applyfailuretime;
	}

	public String getMemberid() {
		return memberid;
	}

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
	 * Copies each known key of tableJsonObject into the field of the same name, overwriting what
	 * the field held. optString turns non-string values into text, so {"applyid": 42, "geolaty":
	 * 12.5} gives applyid "42" and geolaty "12.5". A null argument throws NullPointerException at
	 * the first optString call, before any field changes. Keys not listed below are ignored.
	 */
	public void populate(JSONObject tableJsonObject) {

		// One scratch variable serves every key; each block tests it right after assigning it, so
		// no value leaks from one key into the next.
		String value;

		// Called with only a key, optString returns an empty string rather than null for an absent
		// key, so this test passes and a missing applyid replaces the current value with "".
		// Populating twice therefore keeps only the second object's data, not a merge of both.
		value = tableJsonObject.optString("applyid");
		if (value != null) {
			applyid = value;
		}

		value = tableJsonObject.optString("taskid");

		if (value != null) {
			taskid = value;
		}

		value = tableJsonObject.optString("applymemberid");
		if (value != null) {
			applymemberid = value;
		}

		value = tableJsonObject.optString("taskmemberid");
		if (value != null) {
			taskmemberid = value;
		}

		value = tableJsonObject.optString("applytime");
		if (value != null) {
			applytime = value;
		}

		value = tableJsonObject.optString("applybidtime");
		if (value != null) {
			applybidtime = value;
		}

		// Prices are kept as text; code doing arithmetic must parse them and also handle "" from
		// an absent key, which a number parse rejects.
		value = tableJsonObject.optString("applybidprice");
		if (value != null) {
			applybidprice = value;
		}

		value = tableJsonObject.optString("applyprice");
		if (value != null) {
			applyprice = value;
		}

		value = tableJsonObject.optString("applyisbid");
		if (value != null) {
			applyisbid = value;
		}

		value = tableJsonObject.optString("bidqu");
		if (value != null) {
			bidqu = value;
		}

		value = tableJsonObject.optString("applycons");
		if (value != null) {
			applycons = value;
		}

		value = tableJsonObject.optString("workendtime");
		if (value != null) {
			workendtime = value;
		}

		// A numeric star value such as 4 arrives as "4"; no range is checked here.
		value = tableJsonObject.optString("workstar");
		if (value != null) {
			workstar = value;
		}

		value = tableJsonObject.optString("workreview");
		if (value != null) {
			workreview = value;
		}

		value = tableJsonObject.optString("workreviewtime");
		if (value != null) {
			workreviewtime = value;
		}

		value = tableJsonObject.optString("workaccepttime");
		if (value != null) {
			workaccepttime = value;
		}

		value = tableJsonObject.optString("nobid");
		if (value != null) {
			nobid = value;
		}

		value = tableJsonObject.optString("applytaskstatus");
		if (value != null) {
			applytaskstatus = value;
		}

		value = tableJsonObject.optString("applyrejecttime");
		if (value != null) {
			applyrejecttime = value;
		}

		value = tableJsonObject.optString("applyfailuretime");
		if (value != null) {
			applyfailuretime = value;
		}

		// complainid sits between the application keys and the profile keys; its position is
		// irrelevant because no block reads any field another block wrote.
		value = tableJsonObject.optString("complainid");
		if (value != null) {
			setComplainid(value);
		}

		// memberid and applymemberid come from separate keys and are never compared, so they may
		// differ or either may be empty.
		value = tableJsonObject.optString("memberid");
		if (value != null) {
			memberid = value;
		}

		value = tableJsonObject.optString("email");
		if (value != null) {
			email = value;
		}

		value = tableJsonObject.optString("account");
		if (value != null) {
			account = value;
		}

		// No password key is read between account and mobile, so that field keeps whatever it held
		// before this call.
		value = tableJsonObject.optString("mobile");
		if (value != null) {
			mobile = value;
		}

		value = tableJsonObject.optString("faceurl");
		if (value != null) {
			faceurl = value;
		}

		value = tableJsonObject.optString("snstype");
		if (value != null) {
			snstype = value;
		}

		value = tableJsonObject.optString("snsid");
		if (value != null) {
			snsid = value;
		}

		// accessid is likewise not read before regtime, so it keeps its prior value, null on a new
		// instance.
		value = tableJsonObject.optString("regtime");
		if (value != null) {
			regtime = value;
		}

		value = tableJsonObject.optString("sex");
		if (value != null) {
			sex = value;
		}

		value = tableJsonObject.optString("birthday");
		if (value != null) {
			birthday = value;
		}

		// Coordinates are stored as text; callers converting to double must handle "" for an
		// absent key as well as the number's text form.
		value = tableJsonObject.optString("geolaty");
		if (value != null) {
			geolaty = value;
		}

		value = tableJsonObject.optString("geolngx");
		if (value != null) {
			geolngx = value;
		}

		value = tableJsonObject.optString("geoprovince");
		if (value != null) {
			geoprovince = value;
		}

		value = tableJsonObject.optString("geocity");
		if (value != null) {
			geocity = value;
		}

		value = tableJsonObject.optString("geoarea");
		if (value != null) {
			geoarea = value;
		}

		value = tableJsonObject.optString("geoaddress");
		if (value != null) {
			geoaddress = value;
		}

		value = tableJsonObject.optString("geolandmark");
		if (value != null) {
			geolandmark = value;
		}

		value = tableJsonObject.optString("nickname");
		if (value != null) {
			nickname = value;
		}

		value = tableJsonObject.optString("label");
		if (value != null) {
			label = value;
		}

		value = tableJsonObject.optString("description");
		if (value != null) {
			description = value;
		}

		value = tableJsonObject.optString("regclient");
		if (value != null) {
			regclient = value;
		}

		value = tableJsonObject.optString("regip");
		if (value != null) {
			regip = value;
		}

		value = tableJsonObject.optString("mobilev");
		if (value != null) {
			mobilev = value;
		}

		value = tableJsonObject.optString("emailv");
		if (value != null) {
			emailv = value;
		}

		value = tableJsonObject.optString("traffictools");
		if (value != null) {
			traffictools = value;
		}

		value = tableJsonObject.optString("snsaccount");
		if (value != null) {
			snsaccount = value;
		}

		value = tableJsonObject.optString("state");
		if (value != null) {
			state = value;
		}

		value = tableJsonObject.optString("membersendtask");
		if (value != null) {
			membersendtask = value;
		}

		// After this block every field except password, accessid and worktruetime holds a string,
		// never null.
		value = tableJsonObject.optString("memberptask");
		if (value != null) {
			memberptask = value;
		}

	}

	/**
	 * Returns what populate stored through setComplainid, "" when the JSON lacked the key, or null
	 * if neither populate nor the setter has run.
	 */
	public String getComplainid() {
		return complainid;
	}

	/**
	 * populate calls this as well, so anything added here runs once per populate call in addition
	 * to direct calls.
	 */
	public void setComplainid(String complainid) {
		this.complainid = complainid;
	}

}
