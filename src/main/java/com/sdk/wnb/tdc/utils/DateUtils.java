/*
 * Turns a post time into a short relative label: under a minute, minutes, hours within today, days
 * under a week, and otherwise the full date. getDay formats a millisecond timestamp as month and
 * day, adding the year when it falls before the current year.
 */
package com.sdk.wnb.tdc.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	
	/**
	 * Counts calendar days back from 1 ms after today's midnight, with a partial day rounding up:
	 * a time of 23:00 yesterday is 1 h + 1 ms earlier, giving 0 + 1 = 1, while any later time
	 * today gives 0.
	 */
	private static long daysBeforeToday(Date itemDate) {
		Calendar calendar = Calendar.getInstance() ;
		calendar.set(Calendar.HOUR_OF_DAY, 0) ;
		calendar.set(Calendar.MINUTE, 0) ;
		calendar.set(Calendar.SECOND, 0) ;
		calendar.set(Calendar.MILLISECOND, 1) ;
		
		
		long begin = calendar.getTimeInMillis() ;
		long item = itemDate.getTime() ;
		
		if( begin < item ) 
			return 0 ;
		else {
			return (begin-item)/(1000*3600*24)+1 ;
		}
		
	}
	
	
	
	/**
	 * 根据字符串时间获取发表日期
	 * @param postTime 发表字符串时间
	 * @return 发表日期的相应字符串日期
	 */
	public static String getPostTime(String postTime) {
		 String pubTime = "";
		try {
			// HH is the 0-23 hour; a parse failure is printed and an empty string is returned.
			Date date = TdcDateUtils.getDate(postTime,
					new SimpleDateFormat("yyyy-MM-dd HH:mm"));
			pubTime = getPostTime(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return pubTime;
	}
	/**
	 * 根据发表时间获取发表日期
	 * @param pubDate 发表时间
	 * @return 发表日期的相应字符串日期
	 */
	public static String getPostTime(Date pubDate) {
		String pubTime = "";
		Date todayDate = new Date();
		long differenceInSeconds = (todayDate.getTime() - pubDate.getTime()) / 1000;
		 long differenceInDays = daysBeforeToday(pubDate) ;
		 
		
		
		// Minutes and hours come from the raw gap in seconds; a future pubDate gives a negative
		// gap and lands here.
		if (differenceInSeconds < 60) {
			pubTime = "刚刚";
		} else if (differenceInSeconds < 60 * 60) {
			long minuteDifference = differenceInSeconds / 60;
			pubTime = ( differenceInSeconds<120 ? "" : ""  )+ minuteDifference + " 分钟前";
		} else if (differenceInDays < 1) {
			long hourDifference = differenceInSeconds / (60 * 60);
			pubTime = (hourDifference<2 ? "" :"") +hourDifference + " 小时前";
		} else if (differenceInDays < 7) {
			// Calendar days decide this branch, so a post made at 23:00 yesterday and read at
			// 00:30 today is 5400 s old but shows "1天前" rather than hours.
			pubTime = differenceInDays + "天前";
		} else {
			pubTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(pubDate);
		}
		return pubTime;
	}
	
	
	public static String getDay( long timeStamp ){
		//timeStamp 以毫秒为单位
		String  pubTime = "";
		java.util.Date date = new java.util.Date(timeStamp);
		if( date.getYear()<(new Date()).getYear() )
			pubTime = new SimpleDateFormat("MMM dd yyyy").format(date);
		else 
			pubTime = new SimpleDateFormat("MMM dd").format(date);

		return pubTime;
	}
}
