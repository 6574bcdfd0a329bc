/*
 * Pairs two picture Strings with their loaded Bitmaps, and is not Serializable.
 */
package com.velderel.fjhealth.model;

import android.graphics.Bitmap;

public class ICardPics {
	
	public String mWeiShengPic;
	
	public String mYiliaoPic;
	
	public Bitmap mWeiShengBitmap;
	
	public Bitmap mYiliaoBitmap;
	
}
