/*
 * Holds two certificate images, each kept both as a Bitmap and as a string field.
 */
package com.velderel.fjhealth.login.model;

import android.graphics.Bitmap;

public class ICardPics {

	public Bitmap mWeiShengBitmap;// 卫生图片
	public Bitmap mYiliaoBitmap;// 医疗图片
	public String mWeiShengPic;//卫生图片
	public String mYiliaoPic;//医疗图片
	
}
