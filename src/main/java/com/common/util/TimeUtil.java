/*
 * Formats a time as date with abbreviated month plus time of day, using the device's locale
 * settings through the context.
 */
package com.common.util;

import android.content.Context;
import android.text.format.DateUtils;

public class TimeUtil {
	
	public static String timeStamp2Date(Context context, String timeStamp) {
		int flags = DateUtils.FORMAT_SHOW_DATE 
						| DateUtils.FORMAT_ABBREV_MONTH
						| DateUtils.FORMAT_SHOW_TIME; 
		// The stamp is in seconds and scaled to milliseconds: "1" becomes 1000 ms; null or
		// non-numeric text throws NumberFormatException.
		return DateUtils.formatDateTime(context, Long.parseLong(timeStamp) * 1000, flags);
	}
	
	public static String refreshTimeTips(Context context) {
		int flags = DateUtils.FORMAT_SHOW_DATE 
						| DateUtils.FORMAT_ABBREV_MONTH
						| DateUtils.FORMAT_SHOW_TIME; 
		// Same flags as timeStamp2Date, applied to the current time.
		return DateUtils.formatDateTime(context, System.currentTimeMillis(), flags);
	}

}
