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
			long totaltime = TdcDateUtils.formatDate(deadlineTime, new SimpleDateFormat("yyyy-MM-dd kk:mm"));
			long currentTimeMillis = System.currentTimeMillis();
			long remainder = totaltime - currentTimeMillis;
			long oneDay = 24 * 60 * 60 * 1000;
			// Float division. Above one day, whole days are shown truncated: 1.9 days shows 1.
			float daysLong = (float) remainder / oneDay;
			if(daysLong <= 0){
				days = "还剩余0天";
			}else if(daysLong > 0 && daysLong <= 1){
				// Example: 90 minutes left shows 1 hour, 59 minutes left shows 59 minutes, and
				// exactly one day shows 0 minutes.
				long reminderTime = remainder % oneDay;
				if(reminderTime < (60 * 60 * 1000)){
					//小于1小时显示分钟
					days = "还剩余" + String.valueOf(reminderTime / (60 * 1000)) + "分钟";
				}else if(reminderTime >= (60 * 60 * 1000) && reminderTime < (24 * 60 * 60 * 1000)){
					//大于1小时小于1天显示小时
					days = "还剩余" + String.valueOf(reminderTime / (60 * 60 * 1000)) + "小时";
				}else{
					days = "还剩余几秒";
				}
			}else{
					days = "还剩余" + String.valueOf((int)daysLong) + "天";
			}
		} catch (ParseException e) {
			// Unparsable input returns a fixed message instead of throwing.
			days = "时间异常";
			e.printStackTrace();
		}
        return days;
	}
	
	@SuppressLint("SimpleDateFormat")
	public static Long formatDate(String date,SimpleDateFormat simpleDateFormat) throws ParseException {
		Date o= simpleDateFormat.parse(date);

		Long millisecond = o.getTime();
		return millisecond;
	}
	
	public static Date getDate(String date,SimpleDateFormat simpleDateFormat) throws ParseException {
		Date o= simpleDateFormat.parse(date);
		return o;
	}
}
