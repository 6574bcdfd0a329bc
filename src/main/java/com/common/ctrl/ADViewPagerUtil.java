package com.common.ctrl;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.R;
import com.common.ctrl.adapter.ADViewPagerAdapter;
import com.common.db.ADbarInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮转控件辅助类
 * @example
 * {@code
 * <LinearLayout
 *    xmlns:android="http://schemas.android.com/apk/res/android"
 *    android:layout_width="fill_parent"
 *    android:layout_height="fill_parent"
 *	  android:orientation="vertical" >
 *    <android.support.v4.view.ViewPager
 *        android:id="@+id/vp_ad"
 *        android:layout_width="fill_parent"
 *        android:layout_height="180dp"/>
 *    <LinearLayout
 *        android:id="@+id/ll_ad"
 *        android:orientation="horizontal"
 *        android:layout_width="wrap_content"
 *        android:layout_height="wrap_content" 
 *        android:layout_weight="1"
 *        android:layout_gravity="center_horizontal"
 *        android:padding="8dp"/>
 * </LinearLayout>
 * }
 * @example
 * new ADViewPagerUtil(this, R.id.vp_ad, R.id.ll_ad).initViewPager(list);
 * 
 * or
 * 
 * new ADViewPagerUtil(this, R.id.vp_ad, R.id.ll_ad, pagerAdapter).initViewPager(list);
 */
public class ADViewPagerUtil {
	private ViewPager mViewPager;
	private LinearLayout mLinearLayout;
	private List<ImageView> mViews;
	private List<ImageView> mPages;
	private Handler mHandler;
	private Activity mActivity;
	private int mCurrentPage = 0;
	private PagerAdapter mPagerAdapter;
	private Thread mThread;
	
	/**
	 * Get a ADViewPagerUtil
	 * @param activity the activity of the ViewPager is on top of
	 * @param viewpagerID the ViewPager id in activity's xml
	 * @param linearLayoutID the LinearLayout id include image view in the ViewPager's xml
	 */
	public ADViewPagerUtil(Activity activity, int viewpagerID, int linearLayoutID) {
		mActivity = activity;
		
		// With a null activity both views stay null, and initViewPager then does nothing.
		if (null != mActivity) {
			mViewPager = (ViewPager)activity.findViewById(viewpagerID);
			mLinearLayout = (LinearLayout)mActivity.findViewById(linearLayoutID);
		}
	}
	
	/**
	 * Get a ADViewPagerUtil
	 * @param activity the activity of the ViewPager is on top of
	 * @param viewpagerID the ViewPager id in activity's xml
	 * @param linearLayoutID the LinearLayout id include image view in the ViewPager's xml
	 * @param pagerAdapter the adapter used instead of the default ADViewPagerAdapter
	 */
	public ADViewPagerUtil(Activity activity, int viewpagerID, int linearLayoutID, PagerAdapter pagerAdapter) {
		mActivity = activity;
		mPagerAdapter = pagerAdapter;
		if (null != mActivity) {
			mViewPager = (ViewPager)activity.findViewById(viewpagerID);
			mLinearLayout = (LinearLayout)mActivity.findViewById(linearLayoutID);
		}
	}
	
	/**
	 * init and control ViewPager list will be used on ViewPager
	 * 1.Add ImageView to ViewPager;
	 * 2.Add ImageView point to LinearLayout;
	 * 3.Set PagerAdapter
	 * 
	 * @param ADinfos list will be used on ViewPager
	 */
	public void initViewPager(List<ADbarInfo> ADinfos) {
		if ((null != mActivity) && (null != mViewPager) && (null != mLinearLayout)) {
			// ADinfos must not be null. One full-size background ImageView and one indicator dot
			// are made per entry, so mViews, mPages and ADinfos have the same length.
			AddImgView(ADinfos.size());
			
			mViewPager.setOnPageChangeListener(new ADOnPageChangeListener());
			
			// This Handler is bound to the thread that calls initViewPager, normally the UI
			// thread, so setCurrentItem runs there even though the page index comes from the
			// background thread.
			mHandler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					mViewPager.setCurrentItem(msg.what);
					super.handleMessage(msg);
				}
			};
			// The auto-swipe thread starts before the adapter is set. It posts the next page index
			// every 2000 ms until the activity finishes or is destroyed, or initViewPager runs again.
			if (null != mThread) {
				mThread.interrupt();
			}
			mThread = new Thread(new MyRunnable());
			mThread.start();
			
			// A custom adapter from the four-argument constructor replaces the default one. The
			// ImageViews in mViews are then not passed to any adapter.
			if (null == mPagerAdapter) {
				mViewPager.setAdapter(new ADViewPagerAdapter(mViews, mActivity, ADinfos));
			} else {
				mViewPager.setAdapter(mPagerAdapter);
			}
		}
	}
	
	/**
	 * Add ImageView to ViewPager
	 */
	private void AddImgView(int count) {
		mViews = new ArrayList<ImageView>();  
		mPages = new ArrayList<ImageView>();
        for(int i=0; i<count; i++){  
        	ImageView ivBG = new ImageView(mActivity);  
        	LinearLayout.LayoutParams paramsImg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        	ivBG.setScaleType(ImageView.ScaleType.FIT_XY);
        	ivBG.setLayoutParams(paramsImg);
            mViews.add(ivBG);
          
            ImageView iv = new ImageView(mActivity);  
            // Dot size and margins are raw pixels, not dp: 16x16 with 10 px on the left and 5 px
            // on the right.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
            params.setMargins(10, 0, 5, 0);
            iv.setLayoutParams(params);
            
            mLinearLayout.addView(iv);
            mPages.add(iv);
        }  
	}
	
	/**
	 * class ADOnPageChangeListener will be used on ViewPager
	 */
	public class ADOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int selectedPage) {
			// Only the dot whose index equals the selected page gets the current-page image, and
			// every other dot is reset. Before the first selection, no dot has an image.
			for(int i=0; i<mPages.size(); i++){
				if(selectedPage == i){
					mPages.get(i).setImageResource(R.drawable.ic_page_now);  
				}else{
					mPages.get(i).setImageResource(R.drawable.ic_page);  
				}
			}
		}
	}
	
	/**
	 * class MyRunnable will be used on ViewPager for auto swipe
	 */
	public class MyRunnable implements Runnable{

		@Override
		public void run() {
			while(!mActivity.isFinishing() && !mActivity.isDestroyed()){
				try {
					Thread.sleep(2000);
					// mCurrentPage is written only on this thread. Its value reaches the UI thread
					// as msg.what.
					mCurrentPage++;
					if(mCurrentPage >= mViews.size()){
						mCurrentPage = 0;
					}

					mHandler.sendEmptyMessage(mCurrentPage);
				} catch (InterruptedException e) {
					return;
				}  
			}  
		}

	}
}
