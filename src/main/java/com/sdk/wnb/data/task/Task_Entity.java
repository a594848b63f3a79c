/*
 * Defines a serializable data holder for one task record, together with person, location and
 * progress details carried in the same object. It holds 72 String fields and five nested objects,
 * and does no parsing, validation or computation. Each field has a plain getter and setter that
 * read or assign it directly. The full constructor fills every field in the order they are
 * declared. The no-argument constructor leaves every field null so that callers can fill the
 * object later through setters.
 */
package com.sdk.wnb.data.task;

import java.io.Serializable;

/**
 * Implementing Serializable lets Java serialization write the whole object graph. That only
 * succeeds if each non-null nested object (Applyuser, Taskprogress, Taskprogress_a,
 * Tasktimediff_Entity, Biduser) is also serializable; otherwise writing throws
 * NotSerializableException. The class declares no equals, hashCode or toString, so two instances
 * with identical fields compare unequal under the identity-based Object versions.
 */
public class Task_Entity  implements Serializable {

	/**
	 * Fixes the serial version so streams written earlier still deserialize after compatible
	 * edits. Changing this number makes reading those older streams fail with
	 * InvalidClassException. Leaving it unchanged while removing or retyping fields can make old
	 * data load with missing values.
	 */
	private static final long serialVersionUID = 135346547575L;

	/**
	 * First field, and also the first constructor parameter. The constructor's parameter order
	 * mirrors this declaration order exactly.
	 */
	private String state;
	/**
	 * Kept as a String rather than a number, so a caller must parse it before doing arithmetic.
	 * Any text, an empty string or null is stored exactly as given.
	 */
	private  String  commentcount;
		/**
		 * Task-side identifier fields begin here. No check ties taskid, taskuuid or taskmemberid
		 * to each other or to any other value.
		 */
		private  String  taskid;
		private  String  taskpushtime;
		private  String  taskmemberid;
		private  String  tasktitle;
		private  String  taskintro;
		private  String  taskstarttime;
		private  String  taskendtime;
		private  String  taskendtimeh;
		private  String  taskworktype;
		private  String  taskaccesstype;
		private  String  taskaddress;
		private  String  taskpaytape;
		private  String  tasklandmark;
		private  String  taskstatus;
		/**
		 * Held as text like every other coordinate field here, so it must be parsed before any
		 * numeric use. Nothing checks that it is paired with tasklaty.
		 */
		private  String  tasklngx;
		private  String  taskarea;
		private  String  taskcity;
		private  String  taskprovince;
		/**
		 * The price is stored as a String, with no numeric format, scale or range enforced.
		 * Parsing and rounding are left entirely to the caller.
		 */
		private  String  taskprice;
		private  String  taskuuid;
		/**
		 * pcategory and scategory have matching title fields further down. Nothing keeps a code
		 * and its title consistent; each must be set on its own.
		 */
		private  String  pcategory;
		private  String  scategory;
		private  String  tasklaty;
		private  String  taskmobile;
		private  String  taskdianfu;
		private  String  tasksite;
		private  String  taskareatitle;
		private  String  tasksitetitle;
		private  String  pcategorytitle;
		private  String  scategorytitle;
		/**
		 * Stored as a String even though other code may treat it as a count. A missing value stays
		 * null rather than zero.
		 */
		private  String  applycount;
		private  String  taskdiscardtime;
		private  String  taskimg;
		/**
		 * A separate field from taskmemberid. Setting one never changes the other, so callers must
		 * fill both when both are needed.
		 */
		private  String  memberid;
		private  String  email;
		private  String  account;
		private  String  mobile;
		private  String  faceurl;
		private  String  snstype;
		private  String  snsid;
		private  String  regtime;
		private  String  sex;
		private  String  birthday;
		/**
		 * The geo* fields form a second location group, independent of the task* location fields
		 * above. Setting one group does not touch the other.
		 */
		private  String  geolaty;
		private  String  geolngx;
		private  String  geoprovince;
		private  String  geocity;
		private  String  geoarea;
		private  String  geoaddress;
		private  String  geolandmark;
		private  String  nickname;
		private  String  label;
		private  String  description;
		private  String  regclient;
		private  String  regip;
		private  String  mobilev;
		private  String  emailv;
		private  String  traffictools;
		private  String  snsaccount;
		/**
		 * Paired with taskdianfu and taskpaytapetitle with taskpaytape. Each title is set on its
		 * own and is not derived from its code.
		 */
		private  String  taskdianfutitle;
		private  String  taskpaytapetitle;
		private  String  taskstatustimeline;
		/**
		 * Nested objects start here and hold references, not copies. Changes a caller makes to
		 * these objects after handing them in are visible through this entity.
		 */
		private  Applyuser applyuser;
		private  Taskprogress taskprogress;
		/**
		 * A field distinct from taskprogress, with its own type. The two are stored and returned
		 * independently.
		 */
		private  Taskprogress_a taskprogress_a;
		private  String  taskimgclient;
		private  String  taskfalsetime;
		/**
		 * applytime through workreviewtime hold time values as plain Strings. No format is
		 * enforced and no ordering between them is checked.
		 */
		private  String  applytime;
		private  String  applybidtime;
		private  String  workaccepttime;
		private  String  workendtime;
		private  String  worktruetime;
		private  String  workreviewtime;
		/**
		 * Holds a Tasktimediff_Entity as given. This class computes nothing from its own time
		 * fields to fill it.
		 */
		private  Tasktimediff_Entity tasktimediff;
		/**
		 * Last field, and last constructor parameter. It must be serializable for a populated
		 * entity to serialize.
		 */
		private  Biduser biduser;



		/**
		 * Returns null until state is set by the full constructor or setState.
		 */
		public String getState() {
			return state;
		}

		/**
		 * Assigns without validation, so null or any text is accepted.
		 */
		public void setState(String state) {
			this.state = state;
		}
		
		/**
		 * Returns the stored String unchanged; an unset field yields null.
		 */
		public String getTaskfalsetime() {
			return taskfalsetime;
		}

		public void setTaskfalsetime(String taskfalsetime) {
			this.taskfalsetime = taskfalsetime;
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

		public String getWorkaccepttime() {
			return workaccepttime;
		}

		public void setWorkaccepttime(String workaccepttime) {
			this.workaccepttime = workaccepttime;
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

		public String getWorkreviewtime() {
			return workreviewtime;
		}

		public void setWorkreviewtime(String workreviewtime) {
			this.workreviewtime = workreviewtime;
		}

		public String getTaskimgclient() {
			return taskimgclient;
		}

		public void setTaskimgclient(String taskimgclient) {
			this.taskimgclient = taskimgclient;
		}

		/**
		 * Returns the same Taskprogress_a reference that was stored, so mutating the result
		 * changes this entity's view too.
		 */
		public Taskprogress_a getTaskprogress_a() {
			return taskprogress_a;
		}

		public void setTaskprogress_a(Taskprogress_a taskprogress_a) {
			this.taskprogress_a = taskprogress_a;
		}

		public Taskprogress getTaskprogress() {
			return taskprogress;
		}

		public void setTaskprogress(Taskprogress taskprogress) {
			this.taskprogress = taskprogress;
		}

		/**
		 * Returns the stored reference; callers must handle null when the object was built with
		 * the no-argument constructor and never filled.
		 */
		public Biduser getBiduser() {
			return biduser;
		}

		public void setBiduser(Biduser biduser) {
			this.biduser = biduser;
		}

		public Applyuser getApplyuser() {
			return applyuser;
		}

		public void setApplyuser(Applyuser applyuser) {
			this.applyuser = applyuser;
		}

		/**
		 * Returns the stored nested object itself rather than a copy.
		 */
		public Tasktimediff_Entity getTasktimediff() {
			return tasktimediff;
		}

		public void setTasktimediff(Tasktimediff_Entity tasktimediff) {
			this.tasktimediff = tasktimediff;
		}

		/**
		 * Returns text; for example "3" must be parsed with Integer.parseInt, which throws
		 * NumberFormatException on null or non-numeric text.
		 */
		public String getCommentcount() {
			return commentcount;
		}

		public void setCommentcount(String commentcount) {
			this.commentcount = commentcount;
		}

		public String getTaskstatustimeline() {
			return taskstatustimeline;
		}

		public void setTaskstatustimeline(String taskstatustimeline) {
			this.taskstatustimeline = taskstatustimeline;
		}

		public String getTaskid() {
			return taskid;
		}

		public void setTaskid(String taskid) {
			this.taskid = taskid;
		}

		public String getTaskpushtime() {
			return taskpushtime;
		}

		public void setTaskpushtime(String taskpushtime) {
			this.taskpushtime = taskpushtime;
		}

		public String getTaskmemberid() {
			return taskmemberid;
		}

		public void setTaskmemberid(String taskmemberid) {
			this.taskmemberid = taskmemberid;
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

		public void setTaskendtime(String taskendtime) {
			this.taskendtime = taskendtime;
		}

		public String getTaskendtimeh() {
			return taskendtimeh;
		}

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

		public String getTaskstatus() {
			return taskstatus;
		}

		public void setTaskstatus(String taskstatus) {
			this.taskstatus = taskstatus;
		}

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
		 * Returns the raw price text; converting it, for example with new BigDecimal, is the
		 * caller's job and fails on null or non-numeric input.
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
		 * Returns the stored text as is; no default of "0" is supplied when it was never set.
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
		 * Reads memberid only. The similarly named taskmemberid has its own getter and is not
		 * consulted here.
		 */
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

		/**
		 * Returns the title field alone; it is not looked up from taskdianfu.
		 */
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
		 * Takes 77 arguments in field-declaration order. Because 72 are Strings, swapping two
		 * adjacent String arguments still compiles and silently stores values in the wrong fields,
		 * so any edit to the field list must update this signature and every caller together.
		 */
		public Task_Entity(String state,String commentcount, String taskid, String taskpushtime, String taskmemberid,
				String tasktitle, String taskintro, String taskstarttime, String taskendtime,
				String taskendtimeh, String taskworktype, String taskaccesstype, String taskaddress,
				String taskpaytape, String tasklandmark, String taskstatus, String tasklngx, String taskarea,
				String taskcity, String taskprovince, String taskprice, String taskuuid, String pcategory,
				String scategory, String tasklaty, String taskmobile, String taskdianfu, String tasksite,
				String taskareatitle, String tasksitetitle, String pcategorytitle, String scategorytitle,
				String applycount, String taskdiscardtime, String taskimg, String memberid, String email,
				String account, String mobile, String faceurl, String snstype, String snsid, String regtime,
				String sex, String birthday, String geolaty, String geolngx, String geoprovince, String geocity,
				String geoarea, String geoaddress, String geolandmark, String nickname, String label,
				String description, String regclient, String regip, String mobilev, String emailv,
				String traffictools, String snsaccount, String taskdianfutitle, String taskpaytapetitle,
				String taskstatustimeline,Applyuser applyuser, Taskprogress taskprogress, Taskprogress_a taskprogress_a,
	             String taskimgclient, String taskfalsetime, String applytime, String applybidtime,
				String workaccepttime, String workendtime, String worktruetime,
				 String workreviewtime, Tasktimediff_Entity tasktimediff,Biduser biduser) {
			// Each parameter is assigned to its same-named field, using this to resolve the name
			// clash. Without this, the parameter would be assigned to itself and the field would
			// stay null.
			this.state = state;
			this.commentcount = commentcount;
			this.taskid = taskid;
			this.taskpushtime = taskpushtime;
			this.taskmemberid = taskmemberid;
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
			this.memberid = memberid;
			this.email = email;
			this.account = account;
			this.mobile = mobile;
			this.faceurl = faceurl;
			this.snstype = snstype;
			this.snsid = snsid;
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
			this.taskdianfutitle = taskdianfutitle;
			this.taskpaytapetitle = taskpaytapetitle;
			this.taskstatustimeline = taskstatustimeline;
			// Nested objects are stored by reference, so the caller and this entity share them
			// after construction.
			this.applyuser = applyuser;
			this.taskprogress = taskprogress;
			this.taskprogress_a = taskprogress_a;
			this.taskimgclient = taskimgclient;
			this.taskfalsetime = taskfalsetime;
			this.applytime = applytime;
			this.applybidtime = applybidtime;
			this.workaccepttime = workaccepttime;
			this.workendtime = workendtime;
			this.worktruetime = worktruetime;
			this.workreviewtime = workreviewtime;
			this.tasktimediff = tasktimediff;
			// Final assignment; no post-processing or consistency checks run after all fields are
			// set.
			this.biduser = biduser;
			
		}

		/**
		 * Needed because declaring the full constructor stops Java from generating a default one.
		 * Removing it breaks any new Task_Entity() call. Every field starts null here.
		 */
		public Task_Entity() {
			// Calls Object's constructor explicitly; it adds no behaviour beyond what the implicit
			// call would do.
			super();
		}
}
