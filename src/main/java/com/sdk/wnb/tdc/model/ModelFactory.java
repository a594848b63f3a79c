/*
 * Single shared factory that turns a JSONObject into a model: every other method creates the
 * matching object, calls its populate method with the JSON, and returns it. The instance is built
 * eagerly when the class loads, and the private constructor stops other code creating more, so
 * getInstance always returns the same object, which holds no state. newRegisterModel is the
 * exception, taking no JSON and returning an empty model.
 */
package com.sdk.wnb.tdc.model;

import com.sdk.wnb.data.task.Applyuser;

import org.json.JSONObject;

public class ModelFactory {

	private static ModelFactory singleton = new ModelFactory();

	private ModelFactory() {
	}

	public static ModelFactory getInstance() {
		return singleton;
	}

	public WnbTask newWnbTask(JSONObject json) {
		WnbTask task = new WnbTask();
		task.populate(json);
		return task;
	}

	public WhatNewModel newWhatNew(JSONObject body) {
		WhatNewModel model = new WhatNewModel();
		model.populate(body);
		return model;
	}

	public CommentModel newCommentModel(JSONObject body) {
		CommentModel model = new CommentModel();
		model.populate(body);
		return model;
	}

	public WnbUserInfo newWnbUserInfo(JSONObject body) {
		WnbUserInfo userInfo = new WnbUserInfo();
		userInfo.populate(body);
		return userInfo;
	}
	
	public WnbUserSettingInfo newWnbUserSettingInfo(JSONObject body) {
		WnbUserSettingInfo settingInfo = new WnbUserSettingInfo();
		settingInfo.populate(body);
		return settingInfo;
	}
	public RegisterModel newRegisterModel(){
		return new RegisterModel();
	}

	public Applyuser newApplyuser(JSONObject jsonObject) {
		Applyuser applyuser = new Applyuser();
		applyuser.populate(jsonObject);
		return applyuser;
	}

	public TaskCommentModel newTaskCommentModel(JSONObject body) {
		TaskCommentModel model = new TaskCommentModel();
		model.populate(body);
		return model;
	}

	public ApplyerTableEntity newApplyerTableEntity(JSONObject tableJsonObject) {
		ApplyerTableEntity applyerTableEntity = new ApplyerTableEntity();
		applyerTableEntity.populate(tableJsonObject);
		return applyerTableEntity;
	}

}
