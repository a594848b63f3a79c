/*
 * Holds twenty String fields, with a getter and setter for each. Their names cover apply and task
 * ids, member ids, several times, prices, a star value, review text and status values. An instance
 * is built either empty through the no-argument constructor and filled by setters, or in one step
 * through the twenty-argument constructor. No field is parsed or checked: prices, times and flags
 * stay as the raw text given, so any numeric or date handling is left to the caller.
 */
package com.sdk.wnb.tdc.model;

import java.io.Serializable;

public class UserInfoReviewTable implements Serializable {
	/**
	 * Serialization version. Changing it makes previously written instances fail to deserialize.
	 */
	private static final long serialVersionUID = 7419039087499910286L;

	/**
	 * All twenty values are stored as text, including the prices and times. As Strings, "10" sorts
	 * before "9", so ordering or summing by price or time needs parsing first.
	 */
	private String applyid, taskid, applymemberid, taskmemberid, applytime,
			applybidtime, applybidprice, applyprice, applyisbid, bidqu,
			applycons, workendtime, worktruetime, workstar, workreview,
			workreviewtime, workaccepttime, nobid, applytaskstatus,
			applyrejecttime;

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
	 * Copies each argument, in declaration order, into the field of the same name. With twenty
	 * String parameters the compiler cannot catch a shifted or swapped argument, such as
	 * applyprice passed where applybidprice is expected, so callers must match this order exactly.
	 */
	public UserInfoReviewTable(String applyid, String taskid,
			String applymemberid, String taskmemberid, String applytime,
			String applybidtime, String applybidprice, String applyprice,
			String applyisbid, String bidqu, String applycons,
			String workendtime, String worktruetime, String workstar,
			String workreview, String workreviewtime, String workaccepttime,
			String nobid, String applytaskstatus, String applyrejecttime) {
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
	 * Leaves all twenty fields null until setters assign them, so a getter called before its
	 * setter returns null.
	 */
	public UserInfoReviewTable() {
	}

}
