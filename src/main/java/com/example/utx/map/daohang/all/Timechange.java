/*
 * Turns a "yyyy-MM-dd HH:mm:ss" local time string into a Unix timestamp string in seconds, or
 * null.
 */
package com.example.utx.map.daohang.all;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Timechange {
	
	/**
     * 将时间转换为时间戳
     */
    public static String getTime(String time) throws ParseException{
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d;
		try {
			d = sdf.parse(time);
			long l = d.getTime();
	        String str = String.valueOf(l);
	        // For a 13-digit millisecond value, the first 10 digits are the whole seconds.
	        re_time = str.substring(0,10);
		} catch (android.net.ParseException e) {
		}
     
        return re_time;
        } 

	

}
