/*
 * Stores list-filter choices in the private "screenpref" preferences file. Two independent key
 * sets live there. The tv* keys are read one at a time with display defaults such as "全部" or
 * "最新发布". The keys timeline, city, category, worktype and order are read and written together as a
 * map. Every write commits synchronously.
 */
package com.sdk.wnb.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 筛选
 *
 */
public class LooksScreenPref {
	private SharedPreferences pref;
	private Context context;
	
	
	public String getTvworktype() {
		// The default "all" applies until setTvworktype stores a value.
		return pref.getString("tvworktype", "all");
	}

	public void setTvworktype(String tvworktype) {
		//保存SharedPreferences 
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("tvworktype", tvworktype);		
		editor.commit();
	}
	
	 /**
     * 任务类型
     */
	public String getTvcategroy() {
		return pref.getString("tvcategroy","全部");

	}

	public void setTvcategroy(String tvcategroy) {
		//保存SharedPreferences 
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("tvcategroy", tvcategroy);		
		editor.commit();
	}
	 /**
     * 城市
     */
	public String getTvcity() {
		return pref.getString("tvcity", "全部");
	}

	public void setTvcity(String tvcity) {
		//保存SharedPreferences 
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("tvcity", tvcity);		
		editor.commit();
	}
	 /**
     * 任务状态
     */
	public String getTvstatu() {
		return pref.getString("tvstatu", "全部");
	}

	public void setTvstatu(String tvstatu) {
		//保存SharedPreferences 
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("tvstatu", tvstatu);		
		editor.commit();
	}
	 /**
     * 排序
     */
	public String getTvorder() {
		return pref.getString("tvorder", "最新发布");
	}

	public void setTvorder(String tvorder) {
		//保存SharedPreferences 
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("tvorder", tvorder);		
		editor.commit();
	}
	
	
	public LooksScreenPref(Context context){
		this.context=context;
		// Every accessor reads pref, so this constructor must run before any of them.
		this.pref=this.context.getSharedPreferences("screenpref", Context.MODE_PRIVATE);
	}
	
	/**
	 * 获取值
	 */
	public Map<String, String> readFilterPref(){
		// Always returns a new map holding all five keys. Unset keys give empty strings, except
		// city, which gives "all". The tv* keys are not read here.
		String timeline= pref.getString("timeline", "");
		String city= pref.getString("city", "all");
		String category= pref.getString("category", "");
		String worktype= pref.getString("worktype", "");
		String order= pref.getString("order", "");
		Map<String, String> params=new HashMap<String, String>();
		params.put("timeline", timeline);
		params.put("order", order);
		params.put("city", city);
		params.put("category", category);
		params.put("worktype", worktype);
		
		return params;
	}
			
	/**
	 * Writes all five keys from the map in one commit. A key missing from the map yields null, and
	 * putString with null removes that key, so the next read returns its default.
	 */
	public void save(Map<String, String> params ){
		if (params != null) {
			SharedPreferences.Editor editor = pref.edit();				
			editor.putString("timeline", params.get("timeline"));
			editor.putString("city", params.get("city"));
			editor.putString("category", params.get("category"));
			editor.putString("worktype", params.get("worktype"));
			editor.putString("order", params.get("order"));
			editor.commit();
		}
		
		
	}
	
}
