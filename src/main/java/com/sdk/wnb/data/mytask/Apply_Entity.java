/*
 * A serializable holder of text fields describing a bid, the task it targets, a member profile and
 * a set of timestamps, plus three nested objects of types TaskUser_Entity, Taskprogress_a and
 * BidUser_Entity. Nothing is computed or validated: each getter returns its field as it is and
 * each setter overwrites it. An instance is either built empty and filled through setters, or
 * filled in one call through the all-fields constructor, which assigns the fields in declaration
 * order. Any field not supplied stays null, so readers must allow for null on any value.
 */
package com.sdk.wnb.data.mytask;

import com.sdk.wnb.data.task.Taskprogress_a;

import java.io.Serializable;

/**
 * 投标实体类
 */
public class Apply_Entity implements Serializable {

	// 投标id
	private String applyid;

	// 任务id
	private String taskid;

	// 投标人 即抢标人
	private String applymemberid;

	// 发布人id
	private String taskmemberid;

	// 抢标时间 投标时间
	private String applytime;

	// 截至投标时间
	private String applybidtime;

	// 出价多少
	private String applybidprice;

	// 收费多少
	private String applyprice;

	/**
	 * No serialVersionUID is declared, so Java derives one from the class's shape; adding,
	 * removing or retyping a field changes it, and instances serialized before such a change then
	 * fail to read back with InvalidClassException. This field is stored exactly as supplied, and
	 * nothing in this class ties it to bidqu below.
	 */
	private String applyisbid;

	// 是否中标
	private String bidqu;

	// 投标描述
	private String applycons;

	// 工作提交时间
	private String workendtime;

	// 工作签到时间
	private String worktruetime;

	// 工作评价星级
	private String workstar;

	// 工作评价备注
	private String workreview;

	// 中标评价时间
	private String workreviewtime;

	// 工作请款时间
	private String workaccepttime;

	// 是否可以投标
	private String nobid;

	/**
	 * Separate from taskstatus further down; each is set on its own, so the two can disagree, and
	 * code that needs both must read both.
	 */
	private String applytaskstatus;

	// 拒绝工作时间
	private String applyrejecttime;

	// 失败时间
	private String applyfailuretime;

	// 推送时间
	private String taskpushtime;

	// 标题
	private String tasktitle;

	// 详细描述
	private String taskintro;

	// 开始时间
	private String taskstarttime;

	// 结束时间
	private String taskendtime;

	// 结束时间
	private String taskendtimeh;

	// 接单方式
	private String taskworktype;

	// 配送方式
	private String taskaccesstype;

	// 具体地址
	private String taskaddress;


	//支付方式代号
	private String taskpaytape;

	// 工作地点参照物
	private String tasklandmark;

	// 任务状态 0招标 1工作 2评论 3完结 4测试
	private String taskstatus;

	// 经度
	private String tasklngx;

	// 区域代号
	private String taskarea;

	// 城市代号
	private String taskcity;

	// 省会代号
	private String taskprovince;

	// 任务金额
	private String taskprice;

	// 任务编号
	private String taskuuid;

	// 任务标签
	private String pcategory;

	// 任务子标签
	private String scategory;

	// 纬度
	private String tasklaty;

	/**
	 * Held apart from the member's mobile field further down; neither is derived from the other,
	 * and no format or length is checked.
	 */
	private String taskmobile;

	/**
	 * Paired with taskdianfutitle further down; the class stores both independently, so setting
	 * one leaves the other unchanged.
	 */
	private String taskdianfu;

	/**
	 * Paired with tasksitetitle; as with the other code-and-title pairs, the two are set and read
	 * separately and nothing here keeps them consistent.
	 */
	private String tasksite;

	/**
	 * Title counterpart of taskarea; calling setTaskarea does not refresh this value.
	 */
	private String taskareatitle;

	// 地域
	private String tasksitetitle;

	// 级别
	private String pcategorytitle;

	// 任务标签
	private String scategorytitle;

	// 抢标人 有几个
	private String applycount;

	// 过期时间
	private String taskdiscardtime;

	// 任务图片
	private String taskimg;

	// 是否有评论
	private String commentcount;

	// 工作删除
	private String taskdel;

	// 任务请款时间
	private String taskworkaccepttime;

	// 任务失败时间
	private String taskfalsetime;

	// 会员id
	private String memberid;

	// email地址
	private String email;

	// 手机号码
	private String account;

	// 密码
	private String password;

	// 电话号码
	private String mobile;

	// 头像地址
	private String faceurl;

	/**
	 * This and the next two fields are plain text with no link between them in this class; each
	 * has its own getter and setter.
	 */
	private String snstype;

	private String snsid;

	private String accessid;

	// 会员注册时间
	private String regtime;

	// 性别
	private String sex;

	// 生日
	private String birthday;

	/**
	 * Kept as a string like tasklaty; a caller needing a number must parse it and handle null or
	 * non-numeric text, since parsing either one fails with an exception.
	 */
	private String geolaty;

	/**
	 * Read together with geolaty as a coordinate pair, but the two are set independently, so one
	 * may be present while the other is still null.
	 */
	private String geolngx;

	/**
	 * Member-side location text, held apart from taskprovince; the two are neither compared nor
	 * copied here.
	 */
	private String geoprovince;

	// 城市
	private String geocity;

	// 区域
	private String geoarea;

	/**
	 * Free text kept alongside geolandmark below; either may be null when the source left it out.
	 */
	private String geoaddress;

	// 参照物
	private String geolandmark;

	// 昵称
	private String nickname;

	/**
	 * Stored as one string with no parsing or splitting in this class.
	 */
	private String label;

	// 描述
	private String description;

	// 注册来源
	private String regclient;

	// 注册IP地址
	private String regip;

	/**
	 * Held as a String; any check on it must compare text with equals and allow for null.
	 */
	private String mobilev;

	/**
	 * Same handling as mobilev: text compared with equals, null treated as its own case.
	 */
	private String emailv;

	/**
	 * Text as supplied; nothing here breaks it into separate values.
	 */
	private String traffictools;

	// 当前认证公司名称
	private String snsaccount;

	// 会员状态
	private String state;

	/**
	 * Any numeric use needs parsing first: Integer.parseInt("3") yields 3, while null or "" throws
	 * NumberFormatException.
	 */
	private String membersendtask;

	/**
	 * Same as membersendtask: plain text, parsed by the caller if a number is needed.
	 */
	private String memberptask;

	/**
	 * Title counterpart of taskdianfu; the code and this title are filled separately and can fall
	 * out of step.
	 */
	private String taskdianfutitle;

	/**
	 * Title counterpart of taskpaytape, filled and read on its own.
	 */
	private String taskpaytapetitle;

	/**
	 * A single String, so any structure inside it must be parsed by the reader; it is not derived
	 * from taskstatus.
	 */
	private String taskstatustimeline;

	// 发布人头像
	private String taskuserfaceurl;

	/**
	 * Independent of faceurl, taskuserfaceurl and applyuserfaceurl; setting one of these image
	 * fields does not update another.
	 */
	private String faceurlclient;

	// 抢标人头像
	private String applyuserfaceurl;

	/**
	 * Kept apart from taskimg; the class does not build one from the other.
	 */
	private String taskimgclient;


	// 抢标人的信息
	private String applyuser;

	// 发布人对象
	private TaskUser_Entity taskuser;

	// 工作进度
	private Taskprogress_a taskprogress_a;

	/**
	 * A nested object rather than text, like taskuser and taskprogress_a. It is null until set, so
	 * chained calls through getBiduser() need a null check first; serializing this entity succeeds
	 * only if each of these three objects, when non-null, is itself serializable.
	 */
	private BidUser_Entity biduser;

	/**
	 * Returns the stored value with no default, so on an instance made with the no-argument
	 * constructor it is null until setApplyid or the full constructor supplies it.
	 */
	public String getApplyid() {
		return applyid;
	}

	/**
	 * Overwrites the field with no validation; null and empty strings are accepted as they are,
	 * and a repeated call simply replaces the earlier value.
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

	/**
	 * Returns the time as raw text; nothing here parses it or compares it with applytime.
	 */
	public String getApplybidtime() {
		return applybidtime;
	}

	public void setApplybidtime(String applybidtime) {
		this.applybidtime = applybidtime;
	}

	/**
	 * Returns the price as text. Comparing two prices as strings orders them by character, so
	 * "9".compareTo("10") is positive and "9" sorts after "10"; numeric work needs new
	 * BigDecimal(text) first.
	 */
	public String getApplybidprice() {
		return applybidprice;
	}

	public void setApplybidprice(String applybidprice) {
		this.applybidprice = applybidprice;
	}

	/**
	 * Independent of applybidprice; nothing here computes one from the other.
	 */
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

	/**
	 * Stored apart from applyisbid; reading one says nothing about the other.
	 */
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

	/**
	 * Returns the rating as text; Integer.parseInt turns "4" into 4 but throws
	 * NumberFormatException for null or non-digit text.
	 */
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

	/**
	 * Text, so a check needs equals against the expected value; == compares references and can
	 * miss equal strings.
	 */
	public String getNobid() {
		return nobid;
	}

	public void setNobid(String nobid) {
		this.nobid = nobid;
	}

	/**
	 * Read this, not getTaskstatus, when the value stored under applytaskstatus is wanted; the two
	 * fields are unrelated here.
	 */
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

	public String getTaskpushtime() {
		return taskpushtime;
	}

	public void setTaskpushtime(String taskpushtime) {
		this.taskpushtime = taskpushtime;
	}

	public String getTasktitle() {
		return tasktitle;
	}

	public void setTasktitle(String tasktitle) {
		this.tasktitle = tasktitle;
	}

	public String getTaskintro() {
		return taskintro;
	}

	public void setTaskintro(String taskintro) {
		this.taskintro = taskintro;
	}

	public String getTaskstarttime() {
		return taskstarttime;
	}

	public void setTaskstarttime(String taskstarttime) {
		this.taskstarttime = taskstarttime;
	}

	public String getTaskendtime() {
		return taskendtime;
	}

	/**
	 * taskendtime and taskendtimeh share the same field comment but are distinct values; this
	 * setter leaves taskendtimeh untouched.
	 */
	public void setTaskendtime(String taskendtime) {
		this.taskendtime = taskendtime;
	}

	public String getTaskendtimeh() {
		return taskendtimeh;
	}

	/**
	 * Sets only taskendtimeh; taskendtime keeps whatever it held.
	 */
	public void setTaskendtimeh(String taskendtimeh) {
		this.taskendtimeh = taskendtimeh;
	}

	public String getTaskworktype() {
		return taskworktype;
	}

	public void setTaskworktype(String taskworktype) {
		this.taskworktype = taskworktype;
	}

	public String getTaskaccesstype() {
		return taskaccesstype;
	}

	public void setTaskaccesstype(String taskaccesstype) {
		this.taskaccesstype = taskaccesstype;
	}

	public String getTaskaddress() {
		return taskaddress;
	}

	public void setTaskaddress(String taskaddress) {
		this.taskaddress = taskaddress;
	}

	public String getTaskpaytape() {
		return taskpaytape;
	}

	public void setTaskpaytape(String taskpaytape) {
		this.taskpaytape = taskpaytape;
	}

	public String getTasklandmark() {
		return tasklandmark;
	}

	public void setTasklandmark(String tasklandmark) {
		this.tasklandmark = tasklandmark;
	}

	/**
	 * The status codes listed on the field are held as text, so a test looks like
	 * "1".equals(getTaskstatus()), which yields false instead of throwing when the field is null.
	 */
	public String getTaskstatus() {
		return taskstatus;
	}

	public void setTaskstatus(String taskstatus) {
		this.taskstatus = taskstatus;
	}

	/**
	 * Longitude as text: Double.parseDouble("116.4") gives 116.4, while null or non-numeric text
	 * throws, so parse inside a check when the value may be missing.
	 */
	public String getTasklngx() {
		return tasklngx;
	}

	public void setTasklngx(String tasklngx) {
		this.tasklngx = tasklngx;
	}

	public String getTaskarea() {
		return taskarea;
	}

	public void setTaskarea(String taskarea) {
		this.taskarea = taskarea;
	}

	public String getTaskcity() {
		return taskcity;
	}

	public void setTaskcity(String taskcity) {
		this.taskcity = taskcity;
	}

	public String getTaskprovince() {
		return taskprovince;
	}

	public void setTaskprovince(String taskprovince) {
		this.taskprovince = taskprovince;
	}

	/**
	 * Amount as text; for arithmetic convert with new BigDecimal(text), which keeps "0.10" exact
	 * where a double would not.
	 */
	public String getTaskprice() {
		return taskprice;
	}

	public void setTaskprice(String taskprice) {
		this.taskprice = taskprice;
	}

	public String getTaskuuid() {
		return taskuuid;
	}

	public void setTaskuuid(String taskuuid) {
		this.taskuuid = taskuuid;
	}

	public String getPcategory() {
		return pcategory;
	}

	public void setPcategory(String pcategory) {
		this.pcategory = pcategory;
	}

	public String getScategory() {
		return scategory;
	}

	public void setScategory(String scategory) {
		this.scategory = scategory;
	}

	/**
	 * Latitude counterpart of getTasklngx; the two are stored separately and nothing ensures both
	 * are set.
	 */
	public String getTasklaty() {
		return tasklaty;
	}

	public void setTasklaty(String tasklaty) {
		this.tasklaty = tasklaty;
	}

	public String getTaskmobile() {
		return taskmobile;
	}

	public void setTaskmobile(String taskmobile) {
		this.taskmobile = taskmobile;
	}

	public String getTaskdianfu() {
		return taskdianfu;
	}

	public void setTaskdianfu(String taskdianfu) {
		this.taskdianfu = taskdianfu;
	}

	public String getTasksite() {
		return tasksite;
	}

	public void setTasksite(String tasksite) {
		this.tasksite = tasksite;
	}

	public String getTaskareatitle() {
		return taskareatitle;
	}

	public void setTaskareatitle(String taskareatitle) {
		this.taskareatitle = taskareatitle;
	}

	public String getTasksitetitle() {
		return tasksitetitle;
	}

	public void setTasksitetitle(String tasksitetitle) {
		this.tasksitetitle = tasksitetitle;
	}

	public String getPcategorytitle() {
		return pcategorytitle;
	}

	public void setPcategorytitle(String pcategorytitle) {
		this.pcategorytitle = pcategorytitle;
	}

	public String getScategorytitle() {
		return scategorytitle;
	}

	public void setScategorytitle(String scategorytitle) {
		this.scategorytitle = scategorytitle;
	}

	/**
	 * A count held as text; "0" and null are different states here, and only parsing turns either
	 * into a number.
	 */
	public String getApplycount() {
		return applycount;
	}

	public void setApplycount(String applycount) {
		this.applycount = applycount;
	}

	public String getTaskdiscardtime() {
		return taskdiscardtime;
	}

	public void setTaskdiscardtime(String taskdiscardtime) {
		this.taskdiscardtime = taskdiscardtime;
	}

	public String getTaskimg() {
		return taskimg;
	}

	public void setTaskimg(String taskimg) {
		this.taskimg = taskimg;
	}

	/**
	 * Also text; treat null as absent rather than as zero unless the caller decides otherwise.
	 */
	public String getCommentcount() {
		return commentcount;
	}

	public void setCommentcount(String commentcount) {
		this.commentcount = commentcount;
	}

	public String getTaskdel() {
		return taskdel;
	}

	public void setTaskdel(String taskdel) {
		this.taskdel = taskdel;
	}

	public String getTaskworkaccepttime() {
		return taskworkaccepttime;
	}

	public void setTaskworkaccepttime(String taskworkaccepttime) {
		this.taskworkaccepttime = taskworkaccepttime;
	}

	public String getTaskfalsetime() {
		return taskfalsetime;
	}

	public void setTaskfalsetime(String taskfalsetime) {
		this.taskfalsetime = taskfalsetime;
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

	/**
	 * Returns the stored text unchanged; like every other non-transient field it is written out
	 * when the object is serialized.
	 */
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

	public String getTaskdianfutitle() {
		return taskdianfutitle;
	}

	public void setTaskdianfutitle(String taskdianfutitle) {
		this.taskdianfutitle = taskdianfutitle;
	}

	public String getTaskpaytapetitle() {
		return taskpaytapetitle;
	}

	public void setTaskpaytapetitle(String taskpaytapetitle) {
		this.taskpaytapetitle = taskpaytapetitle;
	}

	/**
	 * Returns one String; nothing here splits it into steps.
	 */
	public String getTaskstatustimeline() {
		return taskstatustimeline;
	}

	public void setTaskstatustimeline(String taskstatustimeline) {
		this.taskstatustimeline = taskstatustimeline;
	}

	public String getTaskuserfaceurl() {
		return taskuserfaceurl;
	}

	public void setTaskuserfaceurl(String taskuserfaceurl) {
		this.taskuserfaceurl = taskuserfaceurl;
	}

	public String getFaceurlclient() {
		return faceurlclient;
	}

	public void setFaceurlclient(String faceurlclient) {
		this.faceurlclient = faceurlclient;
	}

	public String getApplyuserfaceurl() {
		return applyuserfaceurl;
	}

	public void setApplyuserfaceurl(String applyuserfaceurl) {
		this.applyuserfaceurl = applyuserfaceurl;
	}

	public String getTaskimgclient() {
		return taskimgclient;
	}

	public void setTaskimgclient(String taskimgclient) {
		this.taskimgclient = taskimgclient;
	}


	public String getApplyuser() {
		return applyuser;
	}

	public void setApplyuser(String applyuser) {
		this.applyuser = applyuser;
	}

	/**
	 * Returns the same object that was stored, not a copy, so changes made through the returned
	 * reference are seen by every holder of this entity.
	 */
	public TaskUser_Entity getTaskuser() {
		return taskuser;
	}

	/**
	 * Keeps the caller's reference; later changes the caller makes to that object show up here
	 * too.
	 */
	public void setTaskuser(TaskUser_Entity taskuser) {
		this.taskuser = taskuser;
	}

	/**
	 * May return null on an entity built empty or given null; check before calling methods on the
	 * result.
	 */
	public Taskprogress_a getTaskprogress_a() {
		return taskprogress_a;
	}

	/**
	 * Stores the reference as given; passing null clears the progress object.
	 */
	public void setTaskprogress_a(Taskprogress_a taskprogress_a) {
		this.taskprogress_a = taskprogress_a;
	}

	/**
	 * Same sharing rule as getTaskuser: the stored object itself is returned.
	 */
	public BidUser_Entity getBiduser() {
		return biduser;
	}

	/**
	 * Stores the caller's reference; null is accepted and simply clears the field.
	 */
	public void setBiduser(BidUser_Entity biduser) {
		this.biduser = biduser;
	}

	/**
	 * Assigns each argument to the field of the same name, in declaration order. All but the last
	 * three parameters are Strings, so swapping two neighbouring String arguments still compiles
	 * and silently stores values in the wrong fields; adding a field means adding a parameter here
	 * and updating every call site. No argument is checked, so nulls pass straight through.
	 */
	public Apply_Entity(String applyid, String taskid, String applymemberid,
						String taskmemberid, String applytime, String applybidtime,
						String applybidprice, String applyprice, String applyisbid,
						String bidqu, String applycons, String workendtime,
						String worktruetime, String workstar, String workreview,
						String workreviewtime, String workaccepttime, String nobid,
						String applytaskstatus, String applyrejecttime,
						String applyfailuretime, String taskpushtime, String tasktitle,
						String taskintro, String taskstarttime, String taskendtime,
						String taskendtimeh, String taskworktype,
						String taskaccesstype, String taskaddress, String taskpaytape,
						String tasklandmark, String taskstatus, String tasklngx,
						String taskarea, String taskcity, String taskprovince,
						String taskprice, String taskuuid, String pcategory,
						String scategory, String tasklaty, String taskmobile,
						String taskdianfu, String tasksite, String taskareatitle,
						String tasksitetitle, String pcategorytitle,
						String scategorytitle, String applycount, String taskdiscardtime,
						String taskimg, String commentcount, String taskdel,
						String taskworkaccepttime, String taskfalsetime, String memberid,
						String email, String account, String password, String mobile,
						String faceurl, String snstype, String snsid, String accessid,
						String regtime, String sex, String birthday, String geolaty,
						String geolngx, String geoprovince, String geocity,
						String geoarea, String geoaddress, String geolandmark,
						String nickname, String label, String description,
						String regclient, String regip, String mobilev, String emailv,
						String traffictools, String snsaccount, String state,
						String membersendtask, String memberptask,
						String taskdianfutitle, String taskpaytapetitle,
						String taskstatustimeline, String taskuserfaceurl,
						String faceurlclient, String applyuserfaceurl,
						String taskimgclient,
						String applyuser, TaskUser_Entity taskuser,
						Taskprogress_a taskprogress_a, BidUser_Entity biduser) {
		// Java would call Object() implicitly; writing it changes nothing about the fields.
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
		this.taskpushtime = taskpushtime;
		this.tasktitle = tasktitle;
		this.taskintro = taskintro;
		this.taskstarttime = taskstarttime;
		this.taskendtime = taskendtime;
		this.taskendtimeh = taskendtimeh;
		this.taskworktype = taskworktype;
		this.taskaccesstype = taskaccesstype;
		this.taskaddress = taskaddress;
		this.taskpaytape = taskpaytape;
		this.tasklandmark = tasklandmark;
		// Stored as given; no check that it is one of the codes listed on the field.
		this.taskstatus = taskstatus;
		this.tasklngx = tasklngx;
		this.taskarea = taskarea;
		this.taskcity = taskcity;
		this.taskprovince = taskprovince;
		this.taskprice = taskprice;
		this.taskuuid = taskuuid;
		this.pcategory = pcategory;
		this.scategory = scategory;
		this.tasklaty = tasklaty;
		this.taskmobile = taskmobile;
		this.taskdianfu = taskdianfu;
		this.tasksite = tasksite;
		this.taskareatitle = taskareatitle;
		this.tasksitetitle = tasksitetitle;
		this.pcategorytitle = pcategorytitle;
		this.scategorytitle = scategorytitle;
		this.applycount = applycount;
		this.taskdiscardtime = taskdiscardtime;
		this.taskimg = taskimg;
		this.commentcount = commentcount;
		this.taskdel = taskdel;
		this.taskworkaccepttime = taskworkaccepttime;
		this.taskfalsetime = taskfalsetime;
		this.memberid = memberid;
		this.email = email;
		this.account = account;
		// Copied in like the other Strings, with no transformation.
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
		this.taskdianfutitle = taskdianfutitle;
		this.taskpaytapetitle = taskpaytapetitle;
		this.taskstatustimeline = taskstatustimeline;
		this.taskuserfaceurl = taskuserfaceurl;
		this.faceurlclient = faceurlclient;
		this.applyuserfaceurl = applyuserfaceurl;
		this.taskimgclient = taskimgclient;

		// The String applyuser and the three object references are stored as given; the objects
		// are shared with the caller, not copied.
		this.applyuser = applyuser;
		this.taskuser = taskuser;
		this.taskprogress_a = taskprogress_a;
		this.biduser = biduser;
	}

	/**
	 * Creates an instance with every field null, to be filled through the setters; a getter called
	 * before its setter returns null.
	 */
	public Apply_Entity() {
		super();
	}

}
