/*
 * Pager adapter that gives each page a pre-built ImageView and loads that page's ad picture into
 * it when the pager creates the page. The view list and the ad list are matched by index, so the
 * ad list needs at least as many entries as there are views. The page count comes from the view
 * list alone.
 */
package com.common.ctrl.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.R;
import com.common.db.ADbarInfo;
import com.common.util.BitmapHelp;

import java.util.List;

/**
 * 广告轮转的页面：每条广告一页，显示它的图片 pic
 */
public class ADViewPagerAdapter extends PagerAdapter {
	private List<ImageView> mViews;
	private Activity mActivity;
	private List<ADbarInfo> mADinfos;

	public ADViewPagerAdapter(List<ImageView> views, Activity activity, List<ADbarInfo> ADinfos) {
		mViews = views;
		mActivity = activity;
		mADinfos = ADinfos;
	}

	@Override
	public int getCount() {
		return mViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page object is its own ImageView, so comparing identity is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView view = mViews.get(position);
		container.addView(view);
		// The picture is loaded again each time the page is instantiated, and a blank drawable
		// shows while it loads or if it fails.
		BitmapHelp.displayOnImageView(mActivity, view, mADinfos.get(position).pic, R.drawable.ic_kongbai, R.drawable.ic_kongbai);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
