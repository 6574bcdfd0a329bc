/*
 * Serializable blog entry built on ModelBase: the text and image references are Strings, and
 * mBitmap holds a decoded image in memory.
 */
package com.velderel.fjhealth.model;

import android.graphics.Bitmap;

import com.common.db.ModelBase;

import java.io.Serializable;

/**
 * 博客动态
 */
public class Blog extends ModelBase implements Serializable {
	
	private static final long serialVersionUID = 1L;

	public String id;
	public String uid;
	public String pic;
	public String pics;
	public String title;
	public String content;
	
	public Bitmap mBitmap;
		
}
