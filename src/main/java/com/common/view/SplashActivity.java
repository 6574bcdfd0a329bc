/*
 * Splash screen that fetches a list of guide entries over HTTP and shows them as swipeable images
 * with a row of position dots. When the response code matches, the callback stores the list in
 * infos and posts FILL_DATA to the Handler, and the Handler builds the pager from infos. onCreate
 * must find mLL before the request is started, because the page listener toggles it. On the last
 * page the dot row is hidden and the login/register row shown. The login button starts the login
 * activity by its action string and finishes this screen.
 */
package com.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.common.R;
import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.BitmapHelp;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 开机界面展示
 */
public class SplashActivity extends Activity {
	/**
	 * Message code telling the Handler that infos has been filled and the pager can be built.
	 */
	protected static final int FILL_DATA = 0;
	private ViewPager mViewPager;
	private LinearLayout mLL;
	private LinearLayout mGroup;
	private List<ImageView> mList;
	private List<ImageView> mPoints;
	private List<Info> infos;

	/**
	 * Created during field initialisation, so it is bound to the thread that constructs the
	 * activity. handleMessage reads the shared infos field, which is written just before the
	 * message is sent.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case FILL_DATA:
				setUpViewPager(infos);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去除标题栏信息
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		mLL = (LinearLayout) findViewById(R.id.ll_registerorlogin);
		setUpView();
		findViewById(R.id.login)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(
								"com.velderel.fjhealth.login.LoginHealthActivity"));
						SplashActivity.this.finish();
					}
				});

	}

	/**
	 * Makes one full-size ImageView per entry, loading its pic with ic_kongbai shown both while
	 * loading and on failure, then one dot per image. An empty list gives a pager with no pages
	 * and no dots.
	 */
	public void setUpViewPager(List<Info> imgs) {
		mViewPager = (ViewPager) findViewById(R.id.vp);
		mGroup = (LinearLayout) findViewById(R.id.ll_point_group);
		mPoints = new ArrayList<ImageView>();
		mList = new ArrayList<ImageView>();
		for (int i = 0; i < imgs.size(); i++) {
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			BitmapHelp.displayOnImageView(this, imageView, imgs.get(i).pic,
					R.drawable.ic_kongbai, R.drawable.ic_kongbai);
			mList.add(imageView);
		}

		LayoutParams layp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Margins are raw pixel values, 5 on each side of every dot.
		layp.setMargins(5, 5, 5, 5);
		// 添加红点和灰点展示当前页面位置
		for (int i = 0; i < mList.size(); i++) {
			ImageView point = new ImageView(this);
			point.setImageResource(R.drawable.ic_page);
			// The first dot starts highlighted to match page 0, which the pager shows first.
			if (i == 0) {
				point.setImageResource(R.drawable.ic_page_now);
			}
			point.setLayoutParams(layp);
			mPoints.add(point);
			mGroup.addView(point);
		}
			
		mViewPager.setAdapter(new AdvAdapter(mList, this));
		mViewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int index) {
				// On every page change the login row is hidden and the dot row shown. Only dots 0
				// to size-2 are refreshed, for example dots 0..2 with 4 images, because the last
				// page hides the dot row below.
				for (int i = 0; i < mList.size() - 1; i++) {
					mLL.setVisibility(View.INVISIBLE);
					mGroup.setVisibility(View.VISIBLE);
					if (i == index) {
						(mPoints.get(i))
								.setImageResource(R.drawable.ic_page_now);
					} else {
						(mPoints.get(i)).setImageResource(R.drawable.ic_page);
					}

				}
				// 最后一页时执行
				if (index == mList.size() - 1) {
					// This runs after the loop, so on the last page it overrides the visibility
					// set there.
					mLL.setVisibility(View.VISIBLE);
					mGroup.setVisibility(View.INVISIBLE);
				}
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}


	private void setUpView() {
		// No parameters are added; the request carries only the endpoint path.
		RequestParams params = new RequestParams();
		
		// Only the parse callback is overridden. setUpView keeps no reference to the request
		// object.
		new HttpPost<GsonObjModel<List<Info>>>("/service/index.php?controller=guidance",
				params, this) {
			
			@Override
			public void onParseSuccess(GsonObjModel<List<Info>> response, String result) {
				super.onParseSuccess(response, result);
				// Only the code "10000", compared without case, fills the pager. Any other code
				// leaves it empty and the login row stays as laid out.
				if ("10000"
						.equalsIgnoreCase(response.code)) {
					infos = response.resultCode;
					Message msg = Message.obtain();
					msg.what = FILL_DATA;
					handler.sendMessage(msg);
					
				}
			}
		};
	}

	/**
	 * Holds the fields parsed from each response entry; only pic is read here.
	 */
	private class Info{
		public String id;
		public String title;
		public String pic;
		public String flag;
		public String add_time;
	}
	
	/**
	 * Pages are the prebuilt ImageViews themselves: instantiateItem returns the view, and
	 * isViewFromObject matches by identity.
	 */
	private class AdvAdapter extends PagerAdapter {
		private List<ImageView> views = null;
		private Context context;

		public AdvAdapter(List<ImageView> views, Context context) {
			super();
			this.views = views;
			this.context = context;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));

		}

		@Override
		public Object instantiateItem(View container, final int position) {
			((ViewPager) container).addView(views.get(position));
			return views.get(position);
		}
	}
}
