/*
 * Loads one page of comments for a task and returns them as TaskCommentModel objects in reply
 * order.
 */
package com.sdk.wnb.tdc.service;

import com.sdk.wnb.tdc.model.ModelFactory;
import com.sdk.wnb.tdc.model.TaskCommentModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetTaskCommentService extends JSONDataServiceImpl {

    @Override
    protected String getFullURL() {
        // Only taskuuid and page go into the query; both come from the setters, and page starts at
        // 1.
        return constructFullURL("comment/showbatch.json?taskuuid="+getTaskuuid()+"&page="+getPage());
    }

    @Override
    protected Object getParams() {
        return null;
    }

    @Override
    protected Object buildObjectModel(JSONObject jsonObject) {
        List<TaskCommentModel> taskCommentModelList=new ArrayList<TaskCommentModel>();
        // Comments sit at body.comment.table; body and comment must be present, while a missing or
        // empty table yields an empty list.
        JSONObject body=jsonObject.optJSONObject("body");
        JSONObject commentObj=body.optJSONObject("comment");
        JSONArray jsonArray=commentObj.optJSONArray("table");
        if (jsonArray==null || jsonArray.length()<=0){
            return taskCommentModelList;
        }
        TaskCommentModel commentModel;
        for (int i=0;i<jsonArray.length();i++){
            // One model per array slot, so the list size matches the table length.
            commentModel=ModelFactory.getInstance().newTaskCommentModel(jsonArray.optJSONObject(i));
            taskCommentModelList.add(commentModel);
        }
        return taskCommentModelList;
    }

    public String getTaskuuid() {
        return taskuuid;
    }

    public void setTaskuuid(String taskuuid) {
        this.taskuuid = taskuuid;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * Must be set before the request, since an unset value is sent as the text null.
     */
    private String taskuuid;

    /**
     * 第一页
     */
    private int page=1;
    /**
     * 默认返回20条
     */
    private int limit=20;

}
