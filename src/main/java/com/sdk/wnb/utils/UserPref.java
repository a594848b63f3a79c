/*
 * Persists a member id, access id, path and show flag in the private "loginpref" SharedPreferences
 * file, reading and writing through the preferences on each call. Each setter commits its key
 * synchronously, while readUser and save handle both ids together.
 */
package com.sdk.wnb.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.HashMap;
import java.util.Map;

public class UserPref {
	private Context context;
	private SharedPreferences pref;
	private String path;
	private String memberid;
	private String accessid;
	private boolean isShow;
	
	
	public String getMemberid() {
		return pref.getString("memberid", "");
	}

	public void setMemberid(String memberid) {
		 Editor edt = pref.edit();
		 edt.putString("memberid", memberid);
		 edt.commit();
	}

	public String getAccessid() {
		return pref.getString("accessid", "");
	}

	public void setAccessid(String accessid) {
		Editor edt = pref.edit();
		edt.putString("accessid", accessid);
		edt.commit();
	}
	
	
	public String getPath() {
		return pref.getString("path", "");
	}

	public void setPath(String path) {
		 Editor edt = pref.edit();
		 edt.putString("path", path);
		 edt.commit();
	}
	
	public boolean getIsShow() {
		// Defaults to true until setIsShow stores a value.
		return pref.getBoolean("isshow", true);
	}

	public void setIsShow(boolean isshow) {
		 Editor edt = pref.edit();
		 edt.putBoolean("isshow", isshow);
		 edt.commit();
	}

	/**
	 * Must run first, since every accessor uses pref.
	 */
	public UserPref(Context context ) {
		this.context = context;
		pref = context.getSharedPreferences("loginpref", Context.MODE_PRIVATE);
	}
	
	/**
	 * Returns the stored login, or null when either id is missing.
	 */
	public Map<String, String> readUser() {
		Map<String, String> user = null;
		String memberid = pref.getString("memberid", "");
		String accessid= pref.getString("accessid", "");
		
		// Example: memberid "42" with accessid "" gives null, not a half-filled map.
		if (!"".equals(memberid) && !"".equals(accessid)) {
			user = new HashMap<String, String>();
			user.put("memberid", memberid);
			user.put("accessid", accessid);
			
		}
		return user;
	}

	/**
	 * Both ids go into one commit, so they are written together.
	 */
	public void save(Map<String, String> user) {
		if (user != null) {
			 Editor edt = pref.edit();
			edt.putString("memberid", user.get("memberid"));
			edt.putString("accessid", user.get("accessid"));
			edt.commit();
		}
	}

	/**
	 * Only the null check uses the argument; any non-null map clears both ids.
	 */
	public void remove(Map<String, String> user) {
		if (user != null) {
			 Editor edt = pref.edit();
			edt.remove("memberid");
			edt.remove("accessid");
			edt.commit();
		}
	}
}
