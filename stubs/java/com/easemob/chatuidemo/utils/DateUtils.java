/* Stand-in for the Easemob chat UI demo's DateUtils (not served by any registry): a message time as short text. */
package com.easemob.chatuidemo.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
	/** "HH:mm" for today, otherwise "yyyy-MM-dd HH:mm". */
	public static String getTimestampString(Context context, Date date) {
		String day = new SimpleDateFormat("yyyy-MM-dd").format(date);
		boolean today = day.equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		return new SimpleDateFormat(today ? "HH:mm" : "yyyy-MM-dd HH:mm").format(date);
	}
}
