/*
 * Reports whether the device has a connected active network, using the app context from
 * SettingsHelper. It answers false when that context is null, when there is no active network, or
 * when any exception is raised during the check.
 */
package com.sdk.wnb.tdc.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sdk.wnb.tdc.settings.SettingsHelper;

public class NetworkUtil {
	
	
	/**
	 * 判断当前网络是否可以使用
	 * @return 若果当前网络状况可以使用，则返回true，否则返回false
	 */
	public static boolean isNetworkAvailable(){
		boolean isAvailable = false ;
		try {
			Context context = SettingsHelper.getInstance().getApplicationContext() ;
			if( context!=null ){
				ConnectivityManager conManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
				isAvailable = (networkInfo!=null && networkInfo.isConnected()) ;
			}	
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return isAvailable ;
	}

}
