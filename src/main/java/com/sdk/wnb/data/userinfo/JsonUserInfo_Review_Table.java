/*
 * Holds one record of twenty String fields, each with a getter and setter, plus a constructor
 * taking all twenty in declaration order and an empty one. Fields named with price, time or star
 * are kept as text like the rest. The class does no parsing, arithmetic or checks across fields,
 * so no ordering between the various time fields is enforced here.
 */
package com.sdk.wnb.data.userinfo;

public class JsonUserInfo_Review_Table {
	private String applyid;
	private String taskid;
	private String applymemberid;
	private String taskmemberid;
	/**
	 * applytime, applybidtime, workendtime, worktruetime, workreviewtime, workaccepttime and
	 * applyrejecttime are independent text fields; setting one never fills or checks another.
	 */
	private String applytime;
	private String applybidtime;
	/**
	 * applybidprice and applyprice are separate text fields that nothing keeps equal or compares;
	 * arithmetic on either needs parsing with a null check first, because new
	 * BigDecimal(getApplyprice()) throws NullPointerException on a default instance.
	 */
	private String applybidprice;
	private String applyprice;
	/**
	 * applyisbid and nobid are both String and set independently, so the object can hold any
	 * combination of the two.
	 */
	private String applyisbid;
	private String bidqu;
	private String applycons;
	private String workendtime;
	private String worktruetime;
	/**
	 * workstar is text; any numeric use needs parsing, and Integer.parseInt throws
	 * NumberFormatException on null or non-digit content.
	 */
	private String workstar;
	private String workreview;
	private String workreviewtime;
	private String workaccepttime;
	private String nobid;
	/**
	 * No set of allowed values is checked here, so any string, including an empty one, is stored
	 * as given.
	 */
	private String applytaskstatus;
	private String applyrejecttime;

	public String getApplyid() {
		return applyid;
	}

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

	/**
	 * All twenty arguments are String and positional, so swapping two compiles yet fills the wrong
	 * fields; callers must match the declared order from applyid to applyrejecttime.
	 */
	public JsonUserInfo_Review_Table(String applyid, String taskid,
			String applymemberid, String taskmemberid, String applytime,
			String applybidtime, String applybidprice, String applyprice,
			String applyisbid, String bidqu, String applycons,
			String workendtime, String worktruetime, String workstar,
			String workreview, String workreviewtime, String workaccepttime,
			String nobid, String applytaskstatus, String applyrejecttime) {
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
	}

	/**
	 * Leaves all twenty fields null until the setters run.
	 */
	public JsonUserInfo_Review_Table() {
		super();
	}

}
