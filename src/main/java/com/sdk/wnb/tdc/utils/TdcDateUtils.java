/*
 * Formats the time left until a deadline string as a Chinese label; formatDate and getDate parse a
 * string with the given SimpleDateFormat.
 */
package com.sdk.wnb.tdc.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TdcDateUtils {
 
	
	
	/*
	 *处理时间显示
	 */
	public static String getDays(String deadlineTime){
		
		String days = null;
		try {
			// kk is the hour field running from 1 to 24.
			long deadlineMillis = TdcDateUtils.formatDate(deadlineTime, new SimpleDateFormat("yyyy-MM-dd kk:mm"));
			long currentTimeMillis = System.currentTimeMillis();
			long remainder = deadlineMillis - currentTimeMillis;
			long oneDay = 24 * 60 * 60 * 1000;
			float daysLeft = (float) remainder / oneDay;
			if(daysLeft <= 0){
				days = "还剩余0天";
			}else if(daysLeft > 0 && daysLeft <= 1){
				// Within the last day, the millisecond remainder picks the unit: 30 minutes left
				// gives "还剩余30分钟", and 5 hours left gives "还剩余5小时".
				long remainderOfDay = remainder % oneDay;
				if(remainderOfDay < (60 * 60 * 1000)){
					//小于1小时显示分钟
					days = "还剩余" + String.valueOf(remainderOfDay / (60 * 1000)) + "分钟";
				}else if(remainderOfDay >= (60 * 60 * 1000) && remainderOfDay < (24 * 60 * 60 * 1000)){
					//大于1小时小于1天显示小时
					days = "还剩余" + String.valueOf(remainderOfDay / (60 * 60 * 1000)) + "小时";
				}else{
					days = "还剩余几秒";
				}
			}else{
					// The day count is truncated, so 2.9 days left shows 2天.
					days = "还剩余" + String.valueOf((int)daysLeft) + "天";
			}
		} catch (ParseException e) {
			// An unparseable deadline yields "时间异常" rather than an exception.
			days = "时间异常";
			e.printStackTrace();
		}
        return days;
	}
	
	@SuppressLint("SimpleDateFormat")
	public static Long formatDate(String date,SimpleDateFormat simpleDateFormat) throws ParseException {
		return simpleDateFormat.parse(date).getTime();
	}
	
	public static Date getDate(String date,SimpleDateFormat simpleDateFormat) throws ParseException {
		return simpleDateFormat.parse(date);
	}
}
