/*
 * Stand-in for the Easemob chat UI demo's SmileUtils (not served by any registry): the demo turns
 * emoticon codes into images; this app has no emoticon images, so the text stays as it is.
 */
package com.easemob.chatuidemo.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class SmileUtils {
	public static Spannable getSmiledText(Context context, CharSequence text) {
		return new SpannableString(text);
	}
}
