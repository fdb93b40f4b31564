/*
 * Keeps one shared Calendar and a date formatter for reading the current local time.
 * getSysDateAndTime formats the clock each call, while the field getters read the Calendar as it
 * was last captured. getCurSysCalendar refreshes that Calendar first, then picks one field by a
 * numeric code.
 */
package com.fenromex.sy4399;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;

////////////////////////////////////////////////////////////////////////////////////////////////////

public class JCTimeUtil {

	private static JCTimeUtil INSTANCE = null;
	
	private Calendar cal;
	private SimpleDateFormat formatter;
	
	////////////////////////////////////////////////////////////////////////////////////////////////////
	// public interface
	////////////////////////////////////////////////////////////////////////////////////////////////////
	public static JCTimeUtil getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new JCTimeUtil();
			// init must run before any getter, because cal and formatter stay null until then.
			INSTANCE.init();
		}
		return INSTANCE;
	}
	
	/**
     * 初始化日历和时间格式
     */
    public void init()
    {
    	cal=Calendar.getInstance();
    	// Output is zero-padded year-month-day, an '=' sign, then hour-minute-second separated by
    	// dashes.
    	formatter = new SimpleDateFormat("yyyy-MM-dd=HH-mm-ss");
    }
    
    
    //获取系统日期
    public String getSysDateAndTime(){
    	// java.sql.Date extends java.util.Date, so the formatter accepts it and prints its full
    	// timestamp.
    	Date curDate = new Date(System.currentTimeMillis());	
    	return formatter.format(curDate);
    }
   
    public int getSysYear(){
    	// Reads the stored Calendar, which holds the time of init or of the last getCurSysCalendar
    	// call, not the present moment.
    	return cal.get(Calendar.YEAR);
    }
    public int getSysMonth(){
    	// Calendar months start at 0, so January returns 0.
    	return cal.get(Calendar.MONTH);
    }
    public int getSysDay(){
    	return cal.get(Calendar.DATE);
    }  
    
    public int getSysHour(){
    	return cal.get(Calendar.HOUR_OF_DAY);
    }
    public int getSysMinute(){
    	return cal.get(Calendar.MINUTE);
    }
    public int getSysSecond(){
    	return cal.get(Calendar.SECOND);
    }
    
    
    // 1:年 2:月 3:日 4:时 5:分 6:秒
    public int getCurSysCalendar(int calendar){
    	// Replacing cal first makes the getters below report the time of this call.
    	cal = Calendar.getInstance();
    	// Codes outside 1 to 6 return -1.
    	int calendarValue = -1;
    	switch (calendar) {
		case 1:
			calendarValue = getSysYear();
			break;
		case 2:
			calendarValue = getSysMonth();
			break;
		case 3:
			calendarValue = getSysDay();
			break;
		case 4:
			calendarValue = getSysHour();
			break;
		case 5:
			calendarValue = getSysMinute();
			break;
		case 6:
			calendarValue = getSysSecond();
			break;
		default:
			break;
		}
    	return calendarValue;
    }
}
