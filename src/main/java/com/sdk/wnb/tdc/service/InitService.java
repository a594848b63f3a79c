/*
 * Downloads the app's initial data and turns its geo and category sections into an AppInfo, which
 * is also stored in SettingsHelper for shared use.
 */
package com.sdk.wnb.tdc.service;

import com.google.gson.Gson;
import com.sdk.wnb.data.init.Category_Back_Body;
import com.sdk.wnb.data.init.City_Entity;
import com.sdk.wnb.data.init.SmallCategroy;
import com.sdk.wnb.tdc.model.AppInfo;
import com.sdk.wnb.tdc.settings.SettingsHelper;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 初始化数据的获取
 * 
 */
public class InitService extends JSONDataServiceImpl {

	@Override
	protected String getFullURL() {
		return constructFullURL("init/show.json?dataType=json");
	}

	@Override
	protected Object getParams() {
		return null;
	}

	@Override
	protected Object buildObjectModel(JSONObject jsonObject) {
		// Created outside the try, so a model, empty or partly filled, is returned even when
		// parsing fails.
		AppInfo model = new AppInfo();

		try {
			Gson gson = new Gson();
			JSONObject bodyOb = jsonObject.optJSONObject("body");// body数据
			JSONObject cityOb=bodyOb.optJSONObject("geo");
			// Each section is turned back into text with toString and parsed again by Gson into
			// its entity class.
			City_Entity cities = gson.fromJson(cityOb.toString(), City_Entity.class);
			JSONObject categoryOb=bodyOb.optJSONObject("category");
			Category_Back_Body categories = gson.fromJson(categoryOb.toString(), Category_Back_Body.class);

			model.setBj(cities.getBj());// 设置北京市数据
			model.setSh(cities.getSh());// 设置上海市数据

			// 依次设置model
			ArrayList<SmallCategroy> lists = new ArrayList<SmallCategroy>();
			// Nine categories are added in this fixed order; each entry is the SmallCategroy
			// nested under the group of the same name.
			lists.add(categories.getChongwu().getChongwu());
			lists.add(categories.getChuangyi().getChuangyi());
			lists.add(categories.getDiannao().getDiannao());
			lists.add(categories.getGouwu().getGouwu());
			lists.add(categories.getHuodong().getHuodong());
			lists.add(categories.getJiazheng().getJiazheng());
			lists.add(categories.getPaotui().getPaotui());
			lists.add(categories.getWeixiu().getWeixiu());
			lists.add(categories.getXuexi().getXuexi());
			model.setLists(lists);
			// Reached only when every step above succeeded, so a failed parse stores nothing.
			SettingsHelper.getInstance().setAppInfo(model);// 将model存储到SettingsHelper实例中共享
		} catch (Exception e) {
			e.printStackTrace();
		}

		return model;
	}

}
