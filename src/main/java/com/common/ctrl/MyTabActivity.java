/*
 * A FragmentActivity base class that builds a bottom tab bar from three parallel arrays of
 * fragment classes, icon resources and titles. A subclass must call one of the setFragments
 * overloads before super.onCreate, because onCreate inflates the tab layout and setupTabView reads
 * the arrays right away. Each title serves both as the tab tag and as the key into mTabs, which
 * the tab-change listener uses to recolor the tab labels. Each tab click switches to that tab and
 * then calls fragmentClick, which subclasses can override.
 */
package com.common.ctrl;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.common.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 屏幕底部的切换栏基类
 * @example
 * {@code
 * public class MainActivity extends MyTabActivity {
 *     private Class<?>[] fragment = {
 *        Fragment.class};
 *     private String[] title = {"首页"};
 *     private int[] icon = { R.drawable.ic_location};
 *     
 *     @Override
 *     protected void onCreate(Bundle savedInstanceState) {
 *         setFragments(fragment, icon, title);
 *
 *         super.onCreate(savedInstanceState);
 *     }
 * }
 * 
 * or
 * 
 * public class MainActivity extends MyTabActivity {
 *     @Override
 *     protected void onCreate(Bundle savedInstanceState) {
 *         List<Class<?>> listFragments = new ArrayList<Class<?>>();
 *         listFragments.add(HomepageFragment.class);
 * 
 *         List<String> listTabNames = new ArrayList<String>();
 * 	  listTabNames.add("主页");
 * 	
 *         List<Integer> listTabIcons = new ArrayList<Integer>();
 *         listTabIcons.add(R.drawable.ic_location);
 * 
 *         setFragments(listFragments, listTabIcons, listTabNames);
 *
 *         super.onCreate(savedInstanceState);
 *     }
 * }
 * }
 */
public class MyTabActivity extends FragmentActivity {
	private FragmentTabHost mTabHost;
	private Class<?>[] mFragmentArray = null;
	private String[] mTitleArray = null;
	private int[] mIconArray = null;
	
	/**
	 * Maps each title to its inflated indicator view. If two titles are the same, the later view
	 * replaces the earlier one, so only the last tab with that title is recolored.
	 */
	private Map<String, View> mTabs = new HashMap<String, View>();
	
	/**
	 * Copies the three lists into the member arrays and returns false if any list is null. The
	 * arrays are stored before the length check, so a false result still leaves them set.
	 */
	public boolean setFragments(List<Class<?>> listFragments, List<Integer> listTabIcons, List<String> listTabNames){
		if (null == listFragments) {
			return false;
		}
		if (null == listTabIcons) {
			return false;
		}
		if (null == listTabNames) {
			return false;
		}
		
		mFragmentArray = new Class<?>[listFragments.size()];
		listFragments.toArray(mFragmentArray);
		
		mTitleArray = new String[listTabNames.size()];
		listTabNames.toArray(mTitleArray);
		
		mIconArray = new int[listTabIcons.size()];
		for (int i=0; i<listTabIcons.size(); i++) {
			mIconArray[i] = listTabIcons.get(i);
		}
		
		// The result depends only on equal lengths: for example, 3 fragments, 3 titles and 2 icons
		// gives false.
		if ((mFragmentArray.length == mTitleArray.length) && (mTitleArray.length == mIconArray.length)) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Stores the caller's arrays by reference without copying them, so later changes to those
	 * arrays show up when the tabs are built.
	 */
	public boolean setFragments(Class<?> fragmentArray[], int[] iconArray, String[] titleArray){
		if (null == fragmentArray) {
			return false;
		}
		if (null == iconArray) {
			return false;
		}
		if (null == titleArray) {
			return false;
		}
		
		mFragmentArray = fragmentArray;		
		mTitleArray = titleArray;
		mIconArray = iconArray;
		
		if ((mFragmentArray.length == mTitleArray.length) && (mTitleArray.length == mIconArray.length)) {
			return true;
		}
		return false;
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_tab);
        mTabHost = (FragmentTabHost)findViewById(R.id.tabhost);
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// tabId is the tag given to newTabSpec, which is the title. The matching tab's
				// text gets the highlight color and all the others get black.
				for (int i = 0; i < mTitleArray.length; i++) {
					View v = mTabs.get(mTitleArray[i]);
					if (v != null) {
						TextView tvTextView = (TextView) v.findViewById(R.id.tv_icon);
						if (tvTextView != null) {
							if (mTitleArray[i].compareTo(tabId) == 0) {
								tvTextView.setTextColor(0xff72c6f7);
							}
							else
							{
								tvTextView.setTextColor(0xff000000);
							}
						}
					}
				}
			}
		});
        // The listener is registered before any tab is added. This call throws a
        // NullPointerException if setFragments was never called, because mFragmentArray is still
        // null.
        setupTabView();
    }
    
    private void setupTabView() {
        // setup has to run before addTab, and it names the container view that holds the selected
        // fragment.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        mTabHost.getTabWidget().setDividerDrawable(null);
        
        // The loop count comes from the fragment array only. A shorter title or icon array throws
        // ArrayIndexOutOfBoundsException when the same index is read from it.
        final int count = mFragmentArray.length;
        for (int i = 0; i < count; i++){
        	View tabView = getTabItemView(i);
            final int idx = i;
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTitleArray[i]).setIndicator(tabView);
            mTabs.put(mTitleArray[i], tabView);
            mTabHost.addTab(tabSpec, mFragmentArray[i], null);
            
            // Replaces the tab's default click handling. A null fragment class skips the tab
            // switch, but fragmentClick is still called with the index.
            mTabHost.getTabWidget().getChildAt(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(mFragmentArray[idx] != null){
						mTabHost.setCurrentTab(idx);
					}
					
					fragmentClick(idx);
				}
			});
        }
    }

    @SuppressLint("InflateParams")
	private View getTabItemView(int index){
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view;
        // A null or empty title uses the icon-only layout common_tab_nav2. That layout has no text
        // set here, and the change listener skips any tab whose tv_icon is not found.
        if (null != mTitleArray[index] && mTitleArray[index].length() != 0) {
		view = layoutInflater.inflate(R.layout.common_tab_nav, null);

		ImageView imageView = (ImageView)view.findViewById(R.id.iv_icon);
		imageView.setImageResource(mIconArray[index]);

		TextView textView = (TextView)view.findViewById(R.id.tv_icon);
		textView.setText(mTitleArray[index]);
		} else {
			view = layoutInflater.inflate(R.layout.common_tab_nav2, null);

			ImageView imageView = (ImageView)view.findViewById(R.id.iv_icon);
			imageView.setImageResource(mIconArray[index]);
			}

        return view;
    }
    
    /*Tab点击事件*/
    public void fragmentClick(int idx){
    	
    }
}
