/*
 * Gives each screen a shared title bar. setContentView always shows common_base, inflates the
 * screen's own layout into its linearlayout_base container, then binds the bar's views and sends
 * their clicks to onClick. The show methods make hidden bar items visible. onClick handles only
 * the back button, so subclasses add their own cases and call super.
 */
package com.common.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.common.R;

public class BaseActivity extends Activity implements View.OnClickListener{
	public ViewGroup vg;
   
   protected ImageView mBack,mIvClassify,mIvDel;
   protected TextView mTitle,mEdit,mCancel;
   protected View mBaseView;
   protected TableRow mTrSearch;
   protected TableRow mTrHomeSearch;//首页搜索结果条
   protected ImageView mIvOther;
   
   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	@Override
	public void setContentView(int layoutResID) {
		// The requested layout becomes a child of the base layout instead of the content view, so
		// the title-bar lookups below rely on IDs defined in common_base.
		super.setContentView(R.layout.common_base);
        vg=(ViewGroup)findViewById(R.id.linearlayout_base);  
        getLayoutInflater().inflate(layoutResID, vg);
        // Views are bound after inflation and listeners after binding. Each view that addListener
        // touches must exist in common_base, or it throws NullPointerException.
        setupView();
		addListener();
        
	}
	private void setupView(){
		mTitle=(TextView)findViewById(R.id.tv_titles);
		mBack=(ImageView)findViewById(R.id.iv_back);
		mEdit=(TextView)findViewById(R.id.tv_edit);
		mCancel=(TextView)findViewById(R.id.tv_cancel);
		mTrSearch=(TableRow)findViewById(R.id.tr_search);
		mTrHomeSearch=(TableRow)findViewById(R.id.tr_home_search_result);
		mIvOther=(ImageView)findViewById(R.id.iv_other);
		mIvClassify=(ImageView)findViewById(R.id.iv_classify);
		mIvDel=(ImageView)findViewById(R.id.iv_del);
	}
	private void addListener(){
		mBack.setOnClickListener(this);
		mEdit.setOnClickListener(this);
		mCancel.setOnClickListener(this);
		mIvClassify.setOnClickListener(this);
		mIvOther.setOnClickListener(this);
		mTrSearch.setOnClickListener(this);
		mIvDel.setOnClickListener(this);
	}
	
	public void requestWindowNoTitle(int num){
		
	}
	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		// mTitle is bound only in setContentView, so calling setTitle before that throws
		// NullPointerException.
		mTitle.setText(title);
	}
	@Override
	public void onClick(View v) {
		if(R.id.iv_back==v.getId()){
			finish();
		}
		
	}
	public void showEdit(String text){
		mEdit.setText(text);
		mEdit.setVisibility(View.VISIBLE);
	}
	
	public void showHomeSearchResult(){
		mTrHomeSearch.setVisibility(View.VISIBLE);
	}
	
	public void showOther(){
		mIvOther.setVisibility(View.VISIBLE);
	}
	
	public void showCancel(String text){
		mCancel.setText(text);
	}
	public void showSearch(){
		mTitle.setVisibility(View.GONE);
		mTrSearch.setVisibility(View.VISIBLE);
		mIvClassify.setVisibility(View.VISIBLE);
	}
	public void showDel(){
		mIvDel.setVisibility(View.VISIBLE);
	}
}
