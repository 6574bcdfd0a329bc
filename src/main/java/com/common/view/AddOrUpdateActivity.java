/*
 * Runs a reusable add-or-edit form screen, where the subclass supplies the layout, the operation
 * type and the logic to read, write and save each view. onCreate shows the layout and gathers
 * every leaf view of the window. When editing, it fills those views from the object passed in the
 * launching intent. Tapping the edit button reads each view back into that object and then saves
 * it. Local saves finish at once, while HTTP saves finish only when mHttpListener sees a success
 * code, and the saved object goes back to the caller under NEW_OBJECT_NAME with result code 1.
 */
package com.common.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.common.R;
import com.common.http.HttpListener;
import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.DlgUtil;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class AddOrUpdateActivity<T extends Serializable> extends BaseActivity implements View.OnClickListener{
	protected OptTypeEnum mOptType;
	protected Context mContext;
	protected T mT;
	public static final String Opt_Object="Opt_Object";
	public static final String NEW_OBJECT_NAME = "New_Object";
	protected int mResource;
	/**
	 * These differ from Activity.RESULT_OK (-1). ResultVal_Error equals RESULT_CANCELED (0), so to
	 * the caller a back press, which finishes without setting a result, looks the same as tapping
	 * cancel.
	 */
	public static final int ResultVal_Success=1;
	public static final int ResultVal_Error=0;
	/**
	 * Holds the leaf views of the whole window, including the base title bar. getViewVal and
	 * setViewVal therefore see those views too and must pass over any view they do not handle.
	 */
	protected List<View> mChildViews; 
	protected HttpListener<GsonObjModel<String>> mHttpListener;
	/**
	 * 
	 * @param resouce 布局资源
	 * @param optType 操作类型
	 */
	public AddOrUpdateActivity(int resouce,OptTypeEnum optType){
		this.mResource=resouce;
		this.mOptType=optType;
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android throws if a window feature is requested
		// after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无标题
		setContentView(mResource);
		mContext=this;
		// initActivity needs the view tree that setContentView built. onInitActivity runs last, so
		// subclasses already see mT and mChildViews.
		initActivity();
		onInitActivity();
	}



	private void initActivity(){
		View view=getWindow().getDecorView();
		mChildViews=getAllChildViews(view); 
		// For the add types mT is not assigned here, so a subclass must create it, for example in
		// onInitActivity, before the edit button is tapped.
		if(mOptType==OptTypeEnum.OptType_Update_DB||mOptType==OptTypeEnum.OptType_Update_Http){//修改
			 mT=(T)getIntent().getSerializableExtra(Opt_Object);
			 for(int i=0;i<mChildViews.size();i++){
				 setViewVal(mChildViews.get(i),mT);
			 }
		}
		mHttpListener=new HttpListener<GsonObjModel<String>>() {
			@Override
			public void parserSuccess(GsonObjModel<String> t, String resultJson) {
				if(mOptType==OptTypeEnum.OptType_Add_Http){
					// Only server code "10000" counts as success. Any other code shows the
					// server's message and leaves the form open.
					if(t.code.equals("10000")){
						DlgUtil.showToastMessage(mContext, "恭喜你，添加数据成功！");
						Intent intent=new Intent();
						intent.putExtra(NEW_OBJECT_NAME, mT);
						AddOrUpdateActivity.this.setResult(ResultVal_Success, intent);
						finish();
					}else{
						DlgUtil.showToastMessage(mContext, "添加数据失败！可能原因是："+t.message);
					}
				}else if(mOptType==OptTypeEnum.OptType_Update_Http){
					if(t.code.equals("10000")){
						DlgUtil.showToastMessage(mContext, "恭喜你，修改数据成功！");
						Intent intent=new Intent();
						intent.putExtra(NEW_OBJECT_NAME, mT);
						AddOrUpdateActivity.this.setResult(ResultVal_Success, intent);
						finish();
					}else{
						DlgUtil.showToastMessage(mContext, "修改数据失败！可能原因是："+t.message);
					}
				}
				
			}
		};
		

	}
	
	/**
	 * Walks the tree depth-first and returns only non-ViewGroup views, in layout order. For
	 * example, a root holding a TextView and a FrameLayout with an EditText yields [TextView,
	 * EditText]. A non-ViewGroup argument yields an empty list.
	 */
	private List<View> getAllChildViews(View view) {
		List<View> allchildren = new ArrayList<View>();
		if (view instanceof ViewGroup) {
			ViewGroup vp=(ViewGroup)view;
			for(int i=0;i<vp.getChildCount();i++){
				View viewchild=vp.getChildAt(i);
				if(!(viewchild instanceof ViewGroup)){
					allchildren.add(viewchild);
				}
				allchildren.addAll(getAllChildViews(viewchild));
			}
			return allchildren;
		}else{
			return allchildren;
		}
		
	}
	
	 public abstract  boolean getViewVal(View view,T data,StringBuffer msg);
	 /**
	  * For the DB types, true finishes the screen at once. For the HTTP types this class shows
	  * nothing on true and waits for mHttpListener, so the request has to be sent from here, for
	  * example through buildHttpPost.
	  */
	 public abstract  boolean saveData(T data,OptTypeEnum optType,StringBuffer msg);
	 
	  public void setViewVal(View view,T data){
		  
	  }
	  
	  public void buildHttpPost(String URL,RequestParams params,Context context){
		  // Responses reach mHttpListener, which finishes the screen only on success.
		  new HttpPost<GsonObjModel<String>>(URL, params, this, mHttpListener){
			@Override
			public void onParseError(GsonObjModel<String> t, String resultJson) {
				super.onParseError(t, resultJson);
			}
		};
	  }
	  
	  
	  public void onInitActivity(){
		  
	  }



	@Override
	public void onClick(View v) {
		super.onClick(v);
		StringBuffer errInfo=new StringBuffer();
		if(v.getId()==R.id.tv_edit){
			for(int i=0;i<mChildViews.size();i++){
				// Stops at the first view that fails, so later views are not read and the toast
				// shows that view's message.
				if(getViewVal(mChildViews.get(i),mT,errInfo)){
				}else{
					DlgUtil.showToastMessage(mContext, errInfo.toString());
					return;
				}
			}
		}else if(v.getId()==R.id.tv_cancel){
			setResult(ResultVal_Error);
			finish();
			return;
		}else{
			return;
		}
		if(mOptType==OptTypeEnum.OptType_Add_DB){//新增本地数据
			if(saveData(mT, OptTypeEnum.OptType_Add_DB, errInfo)){
				DlgUtil.showToastMessage(mContext, "恭喜你，添加数据成功！");
				Intent intent=new Intent();
				intent.putExtra(NEW_OBJECT_NAME, mT);
				AddOrUpdateActivity.this.setResult(ResultVal_Success, intent);
				finish();
			}else{
				DlgUtil.showToastMessage(mContext, "添加数据失败！可能原因是："+errInfo);
			}
		}else if(mOptType==OptTypeEnum.OptType_Add_Http){//新增http数据
			// HTTP saves only send the request; success and failure are reported by mHttpListener,
			// unless saveData fails before sending.
			if(!saveData(mT, OptTypeEnum.OptType_Add_Http, errInfo))
				DlgUtil.showToastMessage(mContext, "添加数据失败！可能原因是："+errInfo);
		}else if(mOptType==OptTypeEnum.OptType_Update_DB){
			if(saveData(mT, OptTypeEnum.OptType_Update_DB, errInfo)){
				DlgUtil.showToastMessage(mContext, "恭喜你，修改数据成功！");
				Intent intent=new Intent();
				intent.putExtra(NEW_OBJECT_NAME, mT);
				AddOrUpdateActivity.this.setResult(ResultVal_Success, intent);
				finish();
			}else{
				DlgUtil.showToastMessage(mContext, "修改数据失败！可能原因是："+errInfo);
			}
		}else if(mOptType==OptTypeEnum.OptType_Update_Http){
			if(!saveData(mT, OptTypeEnum.OptType_Update_Http, errInfo))
				DlgUtil.showToastMessage(mContext, "修改数据失败！可能原因是："+errInfo);
		}
		
	}
	

}
