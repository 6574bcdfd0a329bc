/*
 * Wraps an xUtils DbUtils database for one model type and one user ID. Every read and the
 * column-based delete add a User_ID filter, and insert and the list delete fill empty user IDs
 * with that ID. The constructor opens data.db under a txb/data folder. The data methods catch
 * DbException and report failure through a null or false result instead of throwing.
 */
package com.common.db;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DBbean <T extends ModelBase> {
	static private final String TAG =DBbean.class.getName();
	private static final String Col_User_ID="User_ID";
	private Context mContext=null;
	private String  DBpath=null;
	private Class<T> mType=null;
	private DbUtils  mdbUtils=null;
	private String mUID;
	private final String DBname = "data.db";
	/**
	 * 初始化
	 * @param context
	 * @param Type 操作的数据类型
	 * @param UID 
	 */
	public DBbean(Context context,Class<T> Type,String UID){
		
		mContext=context;
		mType=Type;
		mUID = UID;
        String sdfilepath = "/txb/data/";
        
        File path =Environment.getDataDirectory();
		// External storage is used when mounted, otherwise the internal data directory; e.g.
		// external storage at /sdcard gives the database folder /sdcard/txb/data.
		if (Environment.MEDIA_MOUNTED
				.equals(Environment.getExternalStorageState())) {
			path = Environment.getExternalStorageDirectory();
		}else{
			path  =Environment.getDataDirectory();
			
		}		
       
        File dbfile=new File(path+sdfilepath);
        if(!dbfile.exists()){
        	dbfile.mkdir();
        }
        DBpath=dbfile.getPath();
		mdbUtils =DbUtils.create(mContext, DBpath,DBname);
		mdbUtils.configAllowTransaction(true);		
	}
	
	/**
	 * 插入或更新数据库
	 * @param obj
	 * @return 成功返回true，失败返回false
	 */
	public Boolean insert(T obj){
		Boolean result=false;
		
		try
		{
			if(mdbUtils!=null){
				// Records without a user ID get this bean's UID so the user-filtered reads find
				// them later; saveOrUpdate then updates an existing row or inserts a new one.
				if(obj.mUserID==null||obj.mUserID.length()==0)
					obj.mUserID=this.getCurUserID();
				mdbUtils.saveOrUpdate(obj);
				result=true;
			}
		}catch(DbException e){
			Log.e(TAG, e.toString());
		}
		return result;
	}
	
	/**
	 * 查找数据库 全部记录
	 * @return 出错返回null
	 */
	public  List<T> selectAll(String sortName,boolean isDesc){
		List<T> result=null;	
	    try{
	    	// A null or empty sort column falls back to the unsorted query.
	    	if(sortName==null||sortName.length()==0){
	    		return selectAll();
	    	}
			if(mdbUtils!=null)
				result=mdbUtils.findAll(Selector.from(mType).where(Col_User_ID, "=", getCurUserID()).orderBy(sortName,isDesc));
		}catch(DbException e){
			// A failed query is treated as a possibly missing table: the table is created so later
			// calls can succeed, but this call still returns null.
			try {
				mdbUtils.createTableIfNotExist(mType);
			} catch (DbException e1) {
				e1.printStackTrace();
			}
			Log.e(TAG, e.toString());
		}
		return result;
		
	}
	
	/**
	 * 查找数据库 全部记录
	 * @return 出错返回null
	 */
	public  List<T> selectAll(){
		List<T> result=null;	
	    try{
			if(mdbUtils!=null)
				result=mdbUtils.findAll(Selector.from(mType).where(Col_User_ID, "=", getCurUserID()));
		}catch(DbException e){
			try {
				mdbUtils.createTableIfNotExist(mType);
			} catch (DbException e1) {
				e1.printStackTrace();
			}
			Log.e(TAG, e.toString());
		}
		return result;
	}
	
	/**
	 * 查找记录
	 * @param name 记录的列名
	 * @param method where语句的比较运算符
	 * @param value 查找的记录
	 * @return 出错返回null
	 */
	public List<T> select( String name,String method,Object value){
		List<T> result=null;
		try{
			if(mdbUtils!=null)
				result=mdbUtils.findAll(Selector.from(mType).where(name, method, value).and(Col_User_ID, "=", getCurUserID()));	
		}catch(DbException e){
			Log.e(TAG, e.toString());
		}
		return result;
		
	}
	
	/**
	 * 删除数据库中对应的记录
	 * @param downloadss 
	 * @return 数据库未初始化返回null，成功返回true，失败返回false
	 */
	public Boolean deleteRecord(List<T> downloadss){
		// Starts as null, so a missing DbUtils stays distinct from success (true) and a
		// DbException (false).
		Boolean result=null;
		List<T> ListToDel = new ArrayList<T>();
		for(T download:downloadss){
			// Only entries with mCheck set are deleted; empty user IDs are filled first, as in
			// insert.
			if(download.mCheck){
				if(download.mUserID==null||download.mUserID.length()==0)
					download.mUserID=this.getCurUserID();
				ListToDel.add(download);
			}
		}
        try{
        	if(mdbUtils!=null){
        	    mdbUtils.deleteAll(ListToDel);
        	    result=true;
        	}
		}catch(DbException e){
			result=false;
			
		}
		return result;
	}
	
	/**
	 * 删除数据库中对应的记录
	 * @param name
	 * @param value
	 * @return 成功返回true，失败返回false
	 */
	public Boolean deleteRecord(String name,String method,int value){
		Boolean result=false;
		// Built outside the try and ANDed with the user filter, so only this user's rows can
		// match.
		WhereBuilder wb=WhereBuilder.b(name, method, value).and(Col_User_ID, "=", getCurUserID());
        try{
        	if(mdbUtils!=null){
        		mdbUtils.delete(mType, wb);
        		result=true;
        	}
		}catch(DbException e){
			Log.e(TAG, e.getMessage());
		}
		return result;
	}
	
    /**
     * Returns the UID given to the constructor, which nothing here reassigns.
     */
    private String getCurUserID(){
    	return mUID;
    }
}
