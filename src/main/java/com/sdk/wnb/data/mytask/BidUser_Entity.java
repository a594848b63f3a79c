/*
 * Holds one bid record together with a member profile as plain String values, with no parsing,
 * validation or derived state. Twenty-one bid fields come first, followed by thirty-one member
 * fields that match TaskUser_Entity field for field in name and order. An instance is filled
 * either in one step through the fifty-two-argument constructor or by creating it empty and
 * calling setters, and each getter hands back exactly what was last stored. The class implements
 * Serializable and every field is a String, so the whole object can go through Java serialization
 * as it stands.
 */
package com.sdk.wnb.data.mytask;

import java.io.Serializable;

/**
 * Neither equals nor hashCode is overridden, so two instances holding identical values count as
 * equal only when they are the same object. This matters when instances are put in sets or used as
 * map keys.
 */
public class BidUser_Entity implements Serializable {
	/**
	 * The fields from here through applyfailuretime form the bid part of the record. The class
	 * keeps no rule linking them, so for example a rejection time can be set while the selection
	 * flag is still empty.
	 */
	private String applyid;// 竞标ID
	private String taskid;// 任务ID
	private String applymemberid;// 竞标会员ID-投标者
	private String taskmemberid;// 发包会员ID-任务发布者
	private String applytime;// 投标时间
	private String applybidtime;// 竞标时间
	/**
	 * Prices are kept as text exactly as received, so arithmetic needs parsing first, for example
	 * new BigDecimal(getApplybidprice()) for "12.50". A null value makes that call throw
	 * NullPointerException and a non-numeric one makes it throw NumberFormatException.
	 */
	private String applybidprice;// 竞标价格
	private String applyprice;// 最终会员实际得到的佣金
	/**
	 * The selection flag is a String rather than a boolean, so callers must compare text, and this
	 * class does not check which values it receives.
	 */
	private String applyisbid;// 是否选标
	private String bidqu;// 选标去处
	private String applycons;// 反馈遍数
	private String workendtime;
	private String worktruetime;
	private String workstar;// 这个人对本次任务得分
	private String workreview;// 对本次任务的评论
	private String workreviewtime;// 评论时间
	private String workaccepttime;// 活甲方接受时间
	private String nobid;// 轮标
	private String applytaskstatus;// 申请任务的状态
	private String applyrejecttime;// 甲方拒绝时间
	private String applyfailuretime;// 乙方失败时间
	/**
	 * The fields from memberid through memberptask repeat the member fields of TaskUser_Entity.
	 * memberid is not checked against applymemberid or taskmemberid, so the two parts can describe
	 * different members if a caller fills them that way.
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
	/**
	 * The two coordinate fields are also stored as text, so any distance or map code must parse
	 * them, for example with Double.parseDouble, and handle null before doing so.
	 */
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
	 * Each getter returns the stored reference directly, or null when the field was never set.
	 * Because String is immutable, a caller cannot change the entity through the returned value.
	 */
	public String getApplyid() {
		return applyid;
	}

	/**
	 * Each setter stores its argument without trimming or checking, so null or an empty string
	 * replaces any earlier value.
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
	 * Fills all fifty-two fields by position in declaration order. Because every parameter is a
	 * String, the compiler cannot catch two arguments passed in swapped places, such as
	 * applymemberid and taskmemberid. A new field must therefore be added here in the matching
	 * position, and every caller must then pass one more argument.
	 */
	public BidUser_Entity(String applyid, String taskid, String applymemberid,
			String taskmemberid, String applytime, String applybidtime,
			String applybidprice, String applyprice, String applyisbid,
			String bidqu, String applycons, String workendtime,
			String worktruetime, String workstar, String workreview,
			String workreviewtime, String workaccepttime, String nobid,
			String applytaskstatus, String applyrejecttime,
			String applyfailuretime, String memberid, String email,
			String account, String password, String mobile, String faceurl,
			String snstype, String snsid, String accessid, String regtime,
			String sex, String birthday, String geolaty, String geolngx,
			String geoprovince, String geocity, String geoarea,
			String geoaddress, String geolandmark, String nickname,
			String label, String description, String regclient, String regip,
			String mobilev, String emailv, String traffictools,
			String snsaccount, String state, String membersendtask,
			String memberptask) {
		// Only Object's constructor runs here and no field receives a default, so any argument
		// passed as null stays null.
		super();
		this.applyid = applyid;
		this.taskid = taskid;
		this.applymemberid = applymemberid;
		this.taskmemberid = taskmemberid;
		this.applytime = applytime;
		this.applybidtime = applybidtime;
		this.applybidprice = applybidprice;
		this.applyprice = applyprice;
		this.applyisbid = applyisbid;
		this.bidqu = bidqu;
		this.applycons = applycons;
		this.workendtime = workendtime;
		this.worktruetime = worktruetime;
		this.workstar = workstar;
		this.workreview = workreview;
		this.workreviewtime = workreviewtime;
		this.workaccepttime = workaccepttime;
		this.nobid = nobid;
		this.applytaskstatus = applytaskstatus;
		this.applyrejecttime = applyrejecttime;
		this.applyfailuretime = applyfailuretime;
		// From here on the member block is assigned in the same order as its fields are declared,
		// matching the parameters that follow applyfailuretime.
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
	 * The empty constructor leaves every field null, for code that creates the instance first and
	 * fills it through setters. Any reader must then expect null from getters of fields not yet
	 * set.
	 */
	public BidUser_Entity() {
		super();
	}


}
