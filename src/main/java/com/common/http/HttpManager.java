/*
 * Lazily created singleton holding a fixed pool of ten HttpUtils, each with a busy flag guarded by
 * locking the list. getFreeHttp marks the first idle one busy and returns it, or null when all ten
 * are busy. freeHttp clears the flag of the matching instance, which HttpBase calls from both
 * completion callbacks.
 */
package com.common.http;

import com.lidroid.xutils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class HttpManager {
	static private HttpManager instance=null;
	private static final int Default_Http_Count=10;
	private int mHttpCount=Default_Http_Count;
	private List<MyHttp> mHttps=null;
	
	
	private HttpManager(){
		init();
	}
	
	static public HttpManager getInstance(){
		if(instance==null)
		{
			instance = new HttpManager();
		}
		return instance;
	}
	
	private void init()
	{
		mHttps=new ArrayList<MyHttp>();
		for(int i=0;i<mHttpCount;i++)
		{
			mHttps.add(new MyHttp());
		}
	}
	
	
	/**
	 * 获取一个空闲的http连接池
	 * @return 没有空闲连接时返回null
	 */
	public HttpUtils getFreeHttp()
	{
		HttpUtils mHttpUtils=null;
		synchronized (mHttps)
		{
			
			for(int i=0;i<mHttps.size();i++)
			{
				if(!mHttps.get(i).mBusy){
					mHttps.get(i).mBusy= true;
					mHttpUtils= mHttps.get(i).mHttpUtils;
					break;
				}
			}
			return mHttpUtils;
		}
	}
	
	
	/**
	 * 释放http
	 * @param http
	 */
	public void freeHttp(HttpUtils http)
	{
		synchronized (mHttps)
		{
			for(int i=0;i<mHttps.size();i++)
			{
				// Matches by reference; a null or foreign instance changes no flag.
				if(mHttps.get(i).mHttpUtils==http){
					mHttps.get(i).mBusy=false;
				}
			}
		}
	}
	
	private class MyHttp
	{
		boolean mBusy=false;
		HttpUtils mHttpUtils=new HttpUtils();
		
	}
	
}
