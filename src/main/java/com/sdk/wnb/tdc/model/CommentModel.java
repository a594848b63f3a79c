/*
 * Holds seven strings copied from a JSON object by key: review text, star value, review time, task
 * id and title, and a nickname and face URL. ModelFactory.newCommentModel creates one and calls
 * populate; afterwards the getters and setters just return and store references. Unlike
 * ApplyerTableEntity and the register models, it is not Serializable.
 */
package com.sdk.wnb.tdc.model;

import org.json.JSONObject;

public class CommentModel {

	private String workreview;
	private String faceurl;
	private String workstar;
	private String tasktitle;
	private String taskid;
	private String workreviewtime;
	private String nickname;

	public String getWorkreview() {
		return workreview;
	}

	public void setWorkreview(String workreview) {
		this.workreview = workreview;
	}

	public String getFaceurl() {
		return faceurl;
	}

	public void setFaceurl(String faceurl) {
		this.faceurl = faceurl;
	}

	public String getWorkstar() {
		return workstar;
	}

	public void setWorkstar(String workstar) {
		this.workstar = workstar;
	}

	public String getTasktitle() {
		return tasktitle;
	}

	public void setTasktitle(String tasktitle) {
		this.tasktitle = tasktitle;
	}

	public String getTaskid() {
		return taskid;
	}

	public void setTaskid(String taskid) {
		this.taskid = taskid;
	}

	public String getWorkreviewtime() {
		return workreviewtime;
	}

	public void setWorkreviewtime(String workreviewtime) {
		this.workreviewtime = workreviewtime;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * Overwrites all seven fields on each call, since optString yields "" for an absent key;
	 * {"workstar": 5} alone leaves workstar "5" and the other six "". A null jsonObject throws
	 * NullPointerException at the first read.
	 */
	public void populate(JSONObject jsonObject) {
		String value = jsonObject.optString("workreview");
		if(value!=null){
			workreview = value;
		}
		
		value = jsonObject.optString("faceurl");
		if(value!=null){
			faceurl = value;
		}
		
		value = jsonObject.optString("workstar");
		if(value!=null){
			workstar = value;
		}
		
		value = jsonObject.optString("tasktitle");
		if(value!=null){
			tasktitle = value;
		}
		
		value = jsonObject.optString("taskid");
		if(value!=null){
			taskid = value;
		}
		
		value = jsonObject.optString("workreviewtime");
		if(value!=null){
			workreviewtime = value;
		}
		
		value = jsonObject.optString("nickname");
		if(value!=null){
			nickname = value;
		}
		
	}
}
