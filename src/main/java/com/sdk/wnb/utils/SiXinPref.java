/*
 * Persists message counters, plus the current conversation's task and participants, in the private
 * "sixinpref" preferences file. Each setter commits one key through save, and each getter reads
 * that key back. Values therefore outlive the object and are shared with any other instance on the
 * same file.
 */
package com.sdk.wnb.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SiXinPref {
	private SharedPreferences pref;

	public SiXinPref(Context context) {
		this.context = context;
		this.pref = this.context.getSharedPreferences("sixinpref", Context.MODE_PRIVATE);
	}
	    private String sixincount;
		public String getSixincount() {
			// Counters are stored as strings, and each one reads "0" while unset.
			return pref.getString("sixincount", "0");
		}

		public void setSixincount(String sixincount) {		
			save("sixincount", sixincount);
			this.sixincount = sixincount;
		}
		
	    private String messagecount;
		public String getMessagecount() {
			return pref.getString("messagecount", "0");
		}

		public void setMessagecount(String messagecount) {		
			save("messagecount", messagecount);
			this.messagecount = messagecount;
		}
		
	    private String createcount;
		public String getCreatecount() {
			return pref.getString("createcount", "0");
		}

		public void setCreatecount(String createcount) {		
			save("createcount", createcount);
			this.createcount = createcount;
		}
		
	    private String applycount;
		public String getApplycount() {
			return pref.getString("applycount", "0");
		}

		public void setApplycount(String applycount) {		
			save("applycount", applycount);
			this.applycount = applycount;
		}
		
	    private String count;
		public String getCount() {
			return pref.getString("count", "0");
		}

		public void setCount(String count) {		
			save("count", count);
			this.count = count;
		}
		
	    private String taskuuid;
		public String getTaskuuid() {
			// Identifiers such as the task UUID default to an empty string rather than "0".
			return pref.getString("taskuuid", "");
		}

		public void setTaskuuid(String taskuuid) {		
			save("taskuuid", taskuuid);
			this.taskuuid = taskuuid;
		}
		
	    private String sendfrom;
		public String getSendfrom() {
			return pref.getString("sendfrom", "");
		}

		public void setSendfrom(String sendfrom) {		
			save("sendfrom", sendfrom);
			this.sendfrom = sendfrom;
		}
		
	    private String sendto;
		public String getSendto() {
			return pref.getString("sendto", "");
		}

		public void setSendto(String sendto) {		
			save("sendto", sendto);
			this.sendto = sendto;
		}
		
	
	private Context context;
	/**
	 * Writes one key per commit, synchronously, so a setter followed by its getter returns the new
	 * value.
	 */
	public void save(String key,String value){

		SharedPreferences.Editor editor = pref.edit();
		editor.putString(key, value);		
		editor.commit();
	}
	
	/**
	 * Acts only on a non-null map and never reads its entries. It clears memberid and accessid,
	 * which no accessor in this class writes.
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
