/*
 * Runs one xUtils HTTP request and turns the JSON reply into the subclass's declared type. onInit
 * borrows an HttpUtils from the HttpManager pool and sends the request with this object as
 * callback. It also arms a two-second timer that shows a progress dialog only if no reply has come
 * by then. onSuccess parses the body, then calls onParseSuccess and every listener, or
 * onParseError when parsing fails. Both onSuccess and onFailure set the received flag, dismiss the
 * dialog and return the HttpUtils to the pool.
 */
package com.common.http;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.common.R;
import com.common.http.model.GsonObjModel;
import com.common.util.DlgUtil;
import com.common.util.MyUrlUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HttpBase<T> extends RequestCallBack<String> {
	protected String mURL=null;
	protected Context mContext=null;
	protected HttpUtils mHttpUtils=null;
	protected int mTimeOut=10000;
	protected RequestParams mParams=null;
	protected HttpRequest.HttpMethod mHttpMethod;
/**
 * Set by either callback; the delayed handler checks it, so a reply within two seconds brings up
 * no dialog.
 */
private boolean bRecvOver=false;
	
	//返回码的取值范围
	/** 成功*/
	public static final String HTTP_CODE_SUCCESS="10000";
	/** 不成功*/
	public static final String HTTP_CODE_ERROR="20000";
	/**其他错误*/
	public static final String HTTP_CODE_OTHERERROR="30000";
	
	private static final String TAG="BeanBase";
	
	/**
	 * Notified only after a successful parse, in the order added; duplicates are allowed and each
	 * copy is called.
	 */
	private List<HttpListener<T>> mHttpListeners=new ArrayList<HttpListener<T>>();
	
	private ProgressDialog mProgressDialog;
	/**
	 * Static, so at most one progress dialog shows across all requests; it resets through
	 * dismissProgressDlg, or when the user cancels the dialog.
	 */
	public static boolean mIsShowProgress = false;
	
	private Timer mTimer = new Timer();
	HttpHandler<String> handler=null;
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler()
	{
        public void handleMessage(Message msg)
        {
           if(!bRecvOver)
               showProgressDlg(mContext, "正在加载,请稍候");
           super.handleMessage(msg);
        }
    };
	
	public HttpBase(String URL, Context context)
	{
		mURL=URL;
		mContext=context;
	}
	
	public HttpBase(String URL,RequestParams params, Context context) {
		super();
		this.mURL = URL;
		this.mParams = params;
		this.mContext = context;
	}
	
	public void AddHttpListener(HttpListener<T> listener)
	{
		mHttpListeners.add(listener);
	}
	public void RemoveListener(HttpListener<T> listener)
	{
		// Walks backward so a removal does not shift unvisited entries, and drops every entry
		// identical to the listener.
		for(int i=mHttpListeners.size()-1;i>=0;i--)
		{
			if(mHttpListeners.get(i)==listener)
				mHttpListeners.remove(i);
		}
	}
	public void ClearListener()
	{
		mHttpListeners.clear();
	}
	public void setTimeOut(int timeOut)
	{
		mTimeOut = timeOut;
	}
	
	public void onInit()
	{
		mHttpUtils = HttpManager.getInstance().getFreeHttp();
		// Polls every 800 ms until the pool has an idle HttpUtils, blocking the calling thread
		// meanwhile.
		while(mHttpUtils ==null)
		{
			try {
				Thread.sleep(800);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			mHttpUtils = HttpManager.getInstance().getFreeHttp();
		}
		mHttpUtils.configCurrentHttpCacheExpiry(mTimeOut);
		if(mParams == null)
			mHttpUtils.send(mHttpMethod,MyUrlUtils.getFullURL(mURL), this);
		else
			mHttpUtils.send(mHttpMethod,MyUrlUtils.getFullURL(mURL), mParams,this);
		
		//显示加载
	    mTimer.schedule(new TimerTask() {
	      public void run() {
	        mHandler.sendEmptyMessage(1);
	        mTimer.cancel();
	      }
	    }, 2000);
		
	}

	@SuppressLint("NewApi")
	public void showProgressDlg(Context context, String message) {
		Activity activity;
		// Only a live Activity can host the dialog; other contexts, finishing activities, and
		// destroyed ones on API 17 and up, where isDestroyed exists, return without showing.
		if (context instanceof Activity) {
			activity = (Activity) context;
			if (Build.VERSION.SDK_INT >= 17) {
				// 4.2或以上
				if (activity.isDestroyed() || activity.isFinishing()) {
					return;
				}
			} else {
				if (activity.isFinishing())
					return;
			}
		} else {
			return;
		}
		try {
			// A new dialog replaces mProgressDialog on each call that gets this far; any exception
			// while building or showing it is swallowed.
			mProgressDialog = new ProgressDialog(context);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setTitle("提示");
			mProgressDialog.setIcon(R.drawable.tips);
			mProgressDialog.setMessage(message);
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setCancelable(true);
			// A dialog cancelled with the back key is no longer showing when dismissProgressDlg runs.
			mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					mIsShowProgress = false;
				}
			});
			
			//同一时间只显示一个加载框
			if(!mIsShowProgress) {
				if(activity != null && !activity.isFinishing()) {
					mProgressDialog.show();
					// Set only once show returns, so a show that throws does not block later dialogs.
					mIsShowProgress = true;
				}
			}
			
		} catch (Exception e) {
			return;
		}
	}
	
	public void dismissProgressDlg() {
		if (mProgressDialog != null) {
			// The static flag is cleared only when this object's dialog is still showing; finally
			// clears it even if dismiss throws.
			if (mProgressDialog.isShowing()) 
			{
				try {
					mProgressDialog.dismiss();
				} catch (Exception e) {
					return;
				}
				finally
				{
					mIsShowProgress = false;
				}
			}
	     }
	}
	@Override
	public void onFailure(HttpException arg0, String arg1) {
		// Failure reaches neither the listeners nor onParseError; it only shows a toast, then
		// closes the dialog and releases the pooled HttpUtils.
		DlgUtil.showToastMessage(mContext,"请检查wifi设置，网络请求出错");
		
		bRecvOver = true;
		
		//关闭加载
		dismissProgressDlg();
		
		HttpManager.getInstance().freeHttp(mHttpUtils);
	}
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		bRecvOver = true;
		Gson gson = new Gson();
		String result = arg0.result;
		
		try
		{
			// 按子类声明的泛型参数解析返回数据
			ParameterizedType type = (ParameterizedType) getClass()  
	                .getGenericSuperclass();
			 // The target type is the first type argument of the runtime class's direct
			 // superclass, so a subclass declared as extends HttpBase<Foo>, named or anonymous,
			 // parses into Foo.
			 T response =gson.fromJson(result, type.getActualTypeArguments()[0]);
			 onParseSuccess(response, result);
				for(int i=0;i<mHttpListeners.size();i++){
					mHttpListeners.get(i).parserSuccess(response, result);
				}
		}catch(JsonSyntaxException e)
		{
			// On a shape mismatch the body is parsed again as the generic envelope to recover code
			// and message; if that fails too, the code is set to HTTP_CODE_OTHERERROR with a message.
			GsonObjModel<String> gsonObjModel;
			try
			{
				 gsonObjModel = gson.fromJson(result, new TypeToken<GsonObjModel<String>>(){}.getType());
			}
			catch(Exception e2)
			{
				gsonObjModel = new GsonObjModel<String>();
				gsonObjModel.code = HTTP_CODE_OTHERERROR;
				gsonObjModel.message = "数据转换错误";
				DlgUtil.showToastMessage(mContext, "数据转换错误：");
			}
			// Only the hook sees parse errors; listeners are not called on this path.
			onParseError(gsonObjModel, result);
		}
		
		//关闭加载
		dismissProgressDlg();
		
		// The HttpUtils goes back to the pool last, after parsing and listener calls have
		// finished.
		HttpManager.getInstance().freeHttp(mHttpUtils);
	}
	
	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		
		super.onLoading(total, current, isUploading);
	}
	@Override
	public void onStart() {
		
		super.onStart();
	}
	
	/**
	 * 解析返回对象成功
	 * @param response
	 * @param result
	 */
	public void onParseSuccess(T response, String result)
	{
		// Default only logs the raw body; override it to use the parsed object.
		Log.e(TAG, result);
	}
	
	/**
	 * 解析返回对象失败
	 * @param response
	 * @param result
	 */
	public void onParseError(GsonObjModel<String> response, String result)
	{
		Log.e(TAG, response.message);
	}

}
