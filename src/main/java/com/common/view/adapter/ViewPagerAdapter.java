/*
 * Pager adapter over supplied views. When a page is instantiated, it adds that page's view to the
 * pager and loads a fixed asset image into it, chosen by position, through BitmapUtils from
 * BitmapHelp. Positions 0 to 3 use the image_view_pager image view, and position 4 uses
 * image_view_pager_end.
 */
package com.common.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.R;
import com.common.util.BitmapHelp;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

	private ArrayList<View> views;
    private Context mContext;
 
    public ViewPagerAdapter(ArrayList<View> views, Context context) {
        this.views = views;
        mContext = context;
    }
 
    public int getCount() {
        return views.size();
    }
 
    /**
     * Identity comparison works because instantiateItem returns the page view itself as its key.
     */
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
 
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }
 
    /**
     * The image is reloaded each time a page is instantiated again after being destroyed.
     * Positions above 4 are added with no image loaded.
     */
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position));
        
        BitmapUtils bitmapUtils = BitmapHelp.getBitmapUtils(mContext);
		ImageView imgView; 
        switch (position) {
	        case 0:
	        	imgView = (ImageView) views.get(position).findViewById(R.id.image_view_pager);
	        	bitmapUtils.display(imgView, "assets/img/view_pager1.jpg");
	        	break;
	        case 1:
	        	imgView = (ImageView) views.get(position).findViewById(R.id.image_view_pager);
	        	bitmapUtils.display(imgView, "assets/img/view_pager2.jpg");
	        	break;
	        case 2:
	        	imgView = (ImageView) views.get(position).findViewById(R.id.image_view_pager);
	        	bitmapUtils.display(imgView, "assets/img/view_pager3.jpg");
	        	break;
	        case 3:
	        	imgView = (ImageView) views.get(position).findViewById(R.id.image_view_pager);
	        	bitmapUtils.display(imgView, "assets/img/view_pager4.jpg");
	        	break;
	        case 4:
	        	// The last page comes from a different layout, so its image view has a different
	        	// id.
	        	imgView = (ImageView) views.get(position).findViewById(R.id.image_view_pager_end);
	        	bitmapUtils.display(imgView, "assets/img/view_pager5.jpg");
	        	break;
        }
        
        return views.get(position);
    }
}
