/*
 * Persists three version strings in the private "bagepref" preferences file. Each setter commits
 * one key, and each getter reads that key back with an empty-string default.
 */
package com.sdk.wnb.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class BagePref {
	private SharedPreferences pref;

	public BagePref(Context context) {
		this.context = context;
		this.pref = this.context.getSharedPreferences("bagepref", Context.MODE_PRIVATE);
	}
	    /**
	     * 服务端版本
	     */
	    private String mobilev;
		/**
		 * Reads storage rather than the field, so the value survives new instances and reflects
		 * writes made through any instance.
		 */
		public String getMobilev() {
			return pref.getString("mobilev", "");
		}

		public void setMobilev(String mobilev) {		
			save("mobilev", mobilev);
			this.mobilev = mobilev;
		}
		
		 /**
	     * 人才库申请版本
	     */
	    private String apply;
		public String getApply() {
			return pref.getString("apply", "");
		}

		public void setApply(String apply) {		
			save("apply", apply);
			this.apply = apply;
		}
		
		 /**
	     * 人才库完成版本
	     */
	    private String complete;
		public String getComplete() {
			return pref.getString("complete", "");
		}

		public void setComplete(String complete) {		
			save("complete", complete);
			this.complete = complete;
		}
	
	private Context context;
	/**
	 * commit() writes synchronously, so the value is stored by the time this returns.
	 */
	public void save(String key,String value){

		SharedPreferences.Editor editor = pref.edit();
		editor.putString(key, value);		
		editor.commit();
	}
	
	/**
	 * Acts only on a non-null map and never reads its entries; it always clears the memberid and
	 * accessid keys.
	 */
	public void remove(Map<String,String> params){
		if (params != null) {
			SharedPreferences.Editor editor = pref.edit();				
			editor.remove("memberid");
			editor.remove("accessid");
			editor.commit();
		}	
	}
}
