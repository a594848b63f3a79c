/*
 * Keeps the status filters for two task lists in the private "mytaskscreenpref" preferences file.
 * Created tasks use completed, nothrough, expired and giveup; applied tasks use the three myapply_
 * keys. The single-key getters and setters share these keys with the map-based read and save
 * methods, so a value written either way is seen by both. The map readers return null until their
 * leading key holds a non-empty value, which lets a caller tell a stored filter from no filter.
 */
package com.sdk.wnb.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class MyTaskFilterSharedPreferences {

	private SharedPreferences pref;
	private Context context;
	
	
	
	
	 /**   
     * 任务状态
     */
    private String completed;
	public String getCompleted() {
		// The default "p" applies only to this getter; readScreen_MyCreate reads the same key with
		// an empty default.
		return pref.getString("completed", "p");
	}

	public void setCompleted(String completed) {
		//保存SharedPreferences 
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("completed", completed);		
		editor.commit();
	}
	 /**
   * 任务状态
   */
  private String nothrough;
	public String getNothrough() {
		return pref.getString("nothrough", "f");
	}

	public void setNothrough(String nothrough) {
		//保存SharedPreferences 
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("nothrough", nothrough);		
		editor.commit();
	}
	 /**
   * 任务状态
   */
  private String expired;
	public String getExpired() {
		return pref.getString("expired", "");
	}

	public void setExpired(String expired) {
		//保存SharedPreferences 
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("expired", expired);		
		editor.commit();
	}
	 /**
   * 任务状态
   */
  private String giveup;
	public String getGiveup() {
		return pref.getString("giveup", "");
	}

	public void setGiveup(String giveup) {
		//保存SharedPreferences 
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("giveup", giveup);		
		editor.commit();
	}
	 /**   
    * 申请者任务状态
    */
   private String myapply_giveup;
	public String getMyapply_giveup() {
		return pref.getString("myapply_giveup", "");
	}

	public void setMyapply_giveup(String myapply_giveup) {
		//保存SharedPreferences 
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("myapply_giveup", myapply_giveup);		
		editor.commit();
	}
	 /**   
   * 申请者任务状态
   */
  private String myapply_finish;
	public String getMyapply_finish() {
		return pref.getString("myapply_finish", "");
	}

	public void setMyapply_finish(String myapply_finish) {
		//保存SharedPreferences 
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("myapply_finish", myapply_finish);		
		editor.commit();
	}
	 /**      
    * 申请者任务状态
    */
   private String myapply_apply_fail;
	public String getMyapply_apply_fail() {
		// This getter defaults to "z", but readScreen_MyApply uses an empty default. With nothing
		// stored, that method returns null while this one returns "z".
		return pref.getString("myapply_apply_fail", "z");
	}

	public void setMyapply_apply_fail(String myapply_apply_fail) {
		//保存SharedPreferences 
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("myapply_apply_fail", myapply_apply_fail);		
		editor.commit();
	}
	
	/**
	 * Every accessor depends on pref, so this constructor must finish first.
	 */
	public MyTaskFilterSharedPreferences(Context context){
		this.context=context;
		this.pref=this.context.getSharedPreferences("mytaskscreenpref", Context.MODE_PRIVATE);
	}
	
	/**
	 * 获取值
	 */
	public Map<String, String> readScreen_MyCreate(){
		// These empty-string defaults differ from the getters' defaults, so an unset key reads as
		// empty here.
		String completed= pref.getString("completed", "");
		String nothrough= pref.getString("nothrough", "");
		String expired= pref.getString("expired", "");
		String giveup= pref.getString("giveup", "");
		Map<String, String> params=null;

	
			// Only completed decides whether a map is returned. With nothing stored the result is
			// null. With completed="p" the result is a map with all four keys, even when the other
			// three are empty.
			if (!"".equals(completed) && completed != null) {
				params = new HashMap<String, String>();
				params.put("completed", completed);
				params.put("nothrough", nothrough);
				params.put("expired", expired);
				params.put("giveup", giveup);
			}

			return params;
	}
	public Map<String, String> readScreen_MyApply(){
		String myapply_giveup= pref.getString("myapply_giveup", "");
		String myapply_finish= pref.getString("myapply_finish", "");
		String myapply_apply_fail= pref.getString("myapply_apply_fail", "");
		Map<String, String> params=null;

	
			// myapply_giveup alone decides the result: if it is empty, the map is null even when
			// myapply_finish holds a value.
			if (!"".equals(myapply_giveup) && myapply_giveup != null) {
				params = new HashMap<String, String>();
				params.put("myapply_giveup", myapply_giveup);
				params.put("myapply_finish", myapply_finish);
				params.put("myapply_apply_fail", myapply_apply_fail);
			}
	
			return params;
		}
			
	/**
	 * Writes all four keys in one commit. A key absent from the map is written as null, which
	 * removes it, so the next read falls back to the default. A null map writes nothing.
	 */
	public void save_MyCreate(Map<String, String> params ){
		if (params != null) {
			SharedPreferences.Editor editor = pref.edit();				
			editor.putString("completed", params.get("completed"));
			editor.putString("nothrough", params.get("nothrough"));
			editor.putString("expired", params.get("expired"));
			editor.putString("giveup", params.get("giveup"));
			
			editor.commit();
		}
		
		
	}
	/**
	 * Works like save_MyCreate, for the three applicant keys.
	 */
	public void save_MyApply(Map<String, String> params ){
		if (params != null) {
			SharedPreferences.Editor editor = pref.edit();				
			editor.putString("myapply_giveup", params.get("myapply_giveup"));
			editor.putString("myapply_finish", params.get("myapply_finish"));
			editor.putString("myapply_apply_fail", params.get("myapply_apply_fail"));
			editor.commit();
		}
		
		
	}
	
}
