/*
 * Carries one task comment as ten String fields. They are filled either from a JSON object through
 * populate or field by field through setters, and read back through getters. Only the default
 * constructor exists, so the usual flow is to create an empty instance, call populate with one
 * JSON record, then read the getters. The class is Serializable and all its fields are Strings.
 */
package com.sdk.wnb.tdc.model;

import java.io.Serializable;

import org.json.JSONObject;

public class TaskCommentModel implements Serializable {
    /**
     * Serialization version. Keep it stable so that instances serialized earlier still load.
     */
    private static final long serialVersionUID = 76137417708983939L;


    private String taskid,commentid,commentintro,commenttime,commentclose,commentmemberid,commentchain,taskuuid,memberfaceurl,membernickname;//任务ID	评论ID	评论内容	评论时间	评论人显示	评论人ID	评论主楼ID	任务ID
    /**
     * Copies ten keys from jsonObject into the fields of the same names. org.json's optString
     * returns an empty string rather than null for a missing key, so every guard passes and each
     * field is overwritten on every call. For example, a record without membernickname sets
     * membernickname to "" and erases any earlier value. Number and boolean values come back as
     * their text, so a commentid of 42 is stored as "42". A null jsonObject throws
     * NullPointerException at the first optString call.
     */
    public void populate(JSONObject jsonObject) {
        String tempItem;
        if ((tempItem = jsonObject.optString("taskid")) != null)
            this.taskid = tempItem;
        if ((tempItem = jsonObject.optString("commentid")) != null)
            this.commentid = tempItem;
        if ((tempItem = jsonObject.optString("commentintro")) != null)
            this.commentintro = tempItem;
        if ((tempItem = jsonObject.optString("commenttime")) != null)
            this.commenttime = tempItem;
        if ((tempItem = jsonObject.optString("commentclose")) != null)
            this.commentclose = tempItem;
        if ((tempItem = jsonObject.optString("commentmemberid")) != null)
            this.commentmemberid = tempItem;
        if ((tempItem = jsonObject.optString("commentchain")) != null)
            this.commentchain = tempItem;
        if ((tempItem = jsonObject.optString("taskuuid")) != null)
            this.taskuuid = tempItem;
        if ((tempItem = jsonObject.optString("memberfaceurl")) != null)
            this.memberfaceurl = tempItem;
        if ((tempItem = jsonObject.optString("membernickname")) != null)
            this.membernickname = tempItem;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getCommentintro() {
        return commentintro;
    }

    public void setCommentintro(String commentintro) {
        this.commentintro = commentintro;
    }

    public String getCommenttime() {
        return commenttime;
    }

    public void setCommenttime(String commenttime) {
        this.commenttime = commenttime;
    }

    public String getCommentclose() {
        return commentclose;
    }

    public void setCommentclose(String commentclose) {
        this.commentclose = commentclose;
    }

    public String getCommentmemberid() {
        return commentmemberid;
    }

    public void setCommentmemberid(String commentmemberid) {
        this.commentmemberid = commentmemberid;
    }

    public String getCommentchain() {
        return commentchain;
    }

    public void setCommentchain(String commentchain) {
        this.commentchain = commentchain;
    }

    public String getTaskuuid() {
        return taskuuid;
    }

    public void setTaskuuid(String taskuuid) {
        this.taskuuid = taskuuid;
    }

    public String getMemberfaceurl() {
        return memberfaceurl;
    }

    public void setMemberfaceurl(String memberfaceurl) {
        this.memberfaceurl = memberfaceurl;
    }

    public String getMembernickname() {
        return membernickname;
    }

    public void setMembernickname(String membernickname) {
        this.membernickname = membernickname;
    }
}
