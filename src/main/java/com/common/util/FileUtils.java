/*
 * Resolves one root directory once, either external storage when mounted or the app's internal
 * files directory, and builds an app work path beneath it with tmp, database and pic subfolders.
 * setWorkPath must run first: it stores the context that getRootPath falls back on and sets
 * mWorkPath, which every getter prefixes. Each subfolder getter creates its directory on demand
 * before returning the path.
 */
package com.common.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {
	private static Context mContext = null;
	
	private static final String TMP_PATH_NAME = "tmp";
	private static final String DB_PATH_NAME = "database";
	private static final String PIC_PATH_NAME = "pic";
	
	private static String mWorkPath = null;                //工作路径，格式为mSDpath/appName
	private static String mSDpath = null;
	/**
	 * Marks that the root was resolved, so later calls reuse mSDpath instead of checking the
	 * storage state again.
	 */
	private static Boolean mGetSDpath = false;
	
	//私有方法，获取SDcard路径,
	private static String getRootPath() {
		// Resolves again only when not yet done or when the cached path is null.
		if ((!mGetSDpath) || (mSDpath == null)) {
			mGetSDpath = true;
			boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);  
			if (sdCardExist)   
		    {    
		        File sdDir = Environment.getExternalStorageDirectory();           
		        //获取根目录  
		        mSDpath = sdDir.toString();  
		    }   
		    else {
		    	// Needs mContext from setWorkPath; called before that, a missing SD card leaves
		    	// mContext null here.
		    	mSDpath = mContext.getFilesDir().toString();                       //应用files路径,若SDcard不存在
		    }  
		} 
	    
		return mSDpath;
	}
	
	//应用初始化调用
	public static void setWorkPath(Context context,String appName) {
		mContext = context;
		if (getRootPath() != null) {
		    // Example: root "/sd" and appName "demo" give "/sd/demo".
		    mWorkPath = mSDpath +"/" + appName;
		}
		
		File osp = new File(mWorkPath);
	    if (!osp.exists()) {
	    	// Creates every missing parent level as well.
	    	osp.mkdirs();
	    }
	}
	
	/**
	 * 功能描述：获取工作路径
	   返回参数：返回工作路径
	 */
	public static String getWorkPath() {
		return mWorkPath;                                                         
	}
	
	public static String getTmpPath() {
		// Example: work path "/sd/demo" gives "/sd/demo/tmp"; setWorkPath must have run, or the
		// prefix is the text "null".
		File osp = new File(mWorkPath + "/" + TMP_PATH_NAME);
	    if (!osp.exists()) {
	    	osp.mkdirs();
	    }
	    
		return mWorkPath + "/" + TMP_PATH_NAME;
	}
	
	public static String getDBpath() {
		File osp = new File(mWorkPath + "/" + DB_PATH_NAME);
	    if (!osp.exists()) {
	    	osp.mkdirs();
	    }
		return mWorkPath + "/" + DB_PATH_NAME;
	}
	
	public static String getPicPath() {
		File osp = new File(mWorkPath + "/" + PIC_PATH_NAME);
	    if (!osp.exists()) {
	    	osp.mkdirs();
	    }
		return mWorkPath + "/" + PIC_PATH_NAME;
	}
}
