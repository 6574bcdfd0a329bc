/*
 * Five-page welcome pager built from inflated item layouts, with images loaded by ViewPagerAdapter
 * by position. On the last page, the login and register buttons both start the activity class
 * passed in the "main_class" extra and finish this screen. A page-change listener moves the
 * highlighted state among five dot ImageViews.
 */
package com.common.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.common.R;
import com.common.view.adapter.ViewPagerAdapter;

import java.util.ArrayList;

/**
 * 欢迎页面
 * 
 */
@SuppressWarnings("rawtypes")
public class WelcomeActivity extends Activity {

	/**
	 * Target activity read from the serialized "main_class" intent extra; both buttons launch it.
	 */
	private Class mMainClass;
	private ViewPager mViewPager;// 用来放置界面切换
    
    private View.OnClickListener mClickListener; 


	private ImageView mPage0;
	private ImageView mPage1;
	private ImageView mPage2;
	private ImageView mPage3;
	private ImageView mPage4;

	@SuppressLint("InflateParams")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Window features must be requested before setContentView, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.common_welcome);
		mMainClass = (Class)getIntent().getSerializableExtra("main_class");
		mViewPager = (ViewPager) findViewById(R.id.vp_welcome);
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		mPage0 = (ImageView) findViewById(R.id.page0);
		mPage1 = (ImageView) findViewById(R.id.page1);
		mPage2 = (ImageView) findViewById(R.id.page2);
		mPage3 = (ImageView) findViewById(R.id.page3);
		mPage4 = (ImageView) findViewById(R.id.page4);

		LayoutInflater mLi = getLayoutInflater();
		// Inflated with no parent so the pager can add them. The first four share one layout; the
		// fifth uses the end layout that holds the buttons.
		View view1 = mLi.inflate(R.layout.common_welcome_item, null);
		View view2 = mLi.inflate(R.layout.common_welcome_item, null);
		View view3 = mLi.inflate(R.layout.common_welcome_item, null);
		View view4 = mLi.inflate(R.layout.common_welcome_item, null);
		View view5 = mLi.inflate(R.layout.common_welcome_item_end, null);
		

		// The list order is the page order, and the adapter picks each asset image by this
		// position.
		ArrayList<View> views = new ArrayList<View>();
		views.add(view1);
		views.add(view2);
		views.add(view3);
		views.add(view4);
		views.add(view5);

		
		// Both buttons currently do the same thing: open mMainClass and close the welcome screen.
		mClickListener = new View.OnClickListener() {  
	        @Override  
	        public void onClick(View v) {  
	            if (v.getId() == R.id.btn_login) {
	            	// The application context only builds the Intent; startActivity is still
	            	// called on the activity.
	            	Intent intent = new Intent(WelcomeActivity.this.getApplicationContext(), mMainClass);
					WelcomeActivity.this.startActivity(intent);
					WelcomeActivity.this.finish();
	            } else if (v.getId() == R.id.btn_regist) {
	            	Intent intent = new Intent(WelcomeActivity.this.getApplicationContext(), mMainClass);
					WelcomeActivity.this.startActivity(intent);
					WelcomeActivity.this.finish();
	            }  
	        }  
	    };
	    
	    view5.findViewById(R.id.btn_login).setOnClickListener(mClickListener);
	    view5.findViewById(R.id.btn_regist).setOnClickListener(mClickListener);
	    
	    ViewPagerAdapter mPagerAdapter = new ViewPagerAdapter(views, getApplicationContext());
	    mViewPager.setAdapter(mPagerAdapter);
	}

	public class MyOnPageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageSelected(int page) {
			// Each case highlights the new page's dot and resets only its neighbours. For example,
			// selecting page 2 sets dot 2 to ic_page_now and dots 1 and 3 to ic_page.
			switch (page) {
			case 0:
				mPage0.setImageResource(R.drawable.ic_page_now);
				mPage1.setImageResource(R.drawable.ic_page);
				break;

			case 1:
				mPage1.setImageResource(R.drawable.ic_page_now);
				mPage0.setImageResource(R.drawable.ic_page);
				mPage2.setImageResource(R.drawable.ic_page);
				break;

			case 2:
				mPage2.setImageResource(R.drawable.ic_page_now);
				mPage1.setImageResource(R.drawable.ic_page);
				mPage3.setImageResource(R.drawable.ic_page);
				break;

			case 3:
				mPage3.setImageResource(R.drawable.ic_page_now);
				mPage2.setImageResource(R.drawable.ic_page);
				mPage4.setImageResource(R.drawable.ic_page);
				break;

			case 4:
				mPage4.setImageResource(R.drawable.ic_page_now);
				mPage3.setImageResource(R.drawable.ic_page);
				break;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg) {
		}
	}
}
