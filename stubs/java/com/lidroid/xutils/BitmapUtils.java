/*
 * Stand-in for xUtils 2.x's BitmapUtils (not served by any registry): hands the loading on to
 * universal-image-loader; "assets/..." paths are read from the app's assets.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BitmapUtils {
	private int mLoadingRes;
	private int mFailedRes;

	public BitmapUtils(Context context) {
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}

	public BitmapUtils configDefaultLoadingImage(int resId) {
		mLoadingRes = resId;
		return this;
	}

	public BitmapUtils configDefaultLoadFailedImage(int resId) {
		mFailedRes = resId;
		return this;
	}

	public void display(ImageView view, String uri) {
		if (uri != null && uri.startsWith("assets/")) {
			uri = "assets://" + uri.substring("assets/".length());
		}
		// UIL's options default to no caching, so each display loads the image again, whereas
		// xUtils' BitmapUtils caches bitmaps in memory and on disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(mLoadingRes)
				.showImageForEmptyUri(mFailedRes).showImageOnFail(mFailedRes).build();
		ImageLoader.getInstance().displayImage(uri, view, options);
	}
}
