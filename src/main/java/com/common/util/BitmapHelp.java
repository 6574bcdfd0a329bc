/*
 * Wraps BitmapUtils image loading with one lazily created shared instance, plus a display helper
 * that expands relative server paths with MyUrlUtils.getFullURL.
 */
package com.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;

/**
 * 图片加载，服务器的相对路径补全为完整地址
 */
public class BitmapHelp {
	private static BitmapUtils mBitmapUtils;

	public static BitmapUtils getBitmapUtils(Context context) {
		if (mBitmapUtils == null) {
			mBitmapUtils = new BitmapUtils(context);
		}
		return mBitmapUtils;
	}

	public static void displayOnImageView(Context context, ImageView view, String url, int loadingRes, int failRes) {
		// Each call builds its own BitmapUtils, so these placeholder images are not set on the
		// shared instance.
		BitmapUtils utils = new BitmapUtils(context);
		utils.configDefaultLoadingImage(loadingRes);
		utils.configDefaultLoadFailedImage(failRes);
		// A null or empty path skips getFullURL and is passed as null.
		utils.display(view, url == null || url.length() == 0 ? null : MyUrlUtils.getFullURL(url));
	}
}
