/*
 * Stand-in for the support library's FragmentTabHost, which support-v4 r7 lacks: a TabHost whose
 * tabs show Fragments in a container, swapped on r7's FragmentManager when the tab changes. A tab
 * added with a null fragment class shows nothing of its own.
 */
package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the support library's FragmentTabHost, this stub keeps no saved state, so the current tab
 * is not restored when the activity is recreated.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
	private final Map<String, Class<?>> mClasses = new HashMap<String, Class<?>>();
	private final Map<String, Bundle> mArgs = new HashMap<String, Bundle>();
	private Context mContext;
	private FragmentManager mManager;
	private int mContainerId;
	private Fragment mShown;
	private OnTabChangeListener mListener;
	private boolean mChanged;

	public FragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setup(Context context, FragmentManager manager, int containerId) {
		super.setup();
		mContext = context;
		mManager = manager;
		mContainerId = containerId;
		super.setOnTabChangedListener(this);
	}

	@Override
	public void setOnTabChangedListener(OnTabChangeListener l) {
		mListener = l;
	}

	public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
		tabSpec.setContent(new TabContentFactory() {
			@Override
			public View createTabContent(String tag) {
				return new View(mContext);
			}
		});
		mClasses.put(tabSpec.getTag(), clss);
		mArgs.put(tabSpec.getTag(), args);
		int tabs = getTabWidget().getChildCount();
		addTab(tabSpec);
		// Robolectric's TabHost keeps the indicator in the host instead of its TabWidget, reports
		// no change for the first tab and leaves the TabWidget's selection unset: do all three as
		// the platform's TabHost does for an indicator given as a View, with the share of the
		// width that its TabWidget gives a tab and no strips.
		if (getTabWidget().getChildCount() == tabs) {
			View indicator = getChildAt(getChildCount() - 1);
			removeView(indicator);
			getTabWidget().addView(indicator, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
			getTabWidget().setStripEnabled(false);
		}
		if (!mChanged) {
			onTabChanged(tabSpec.getTag());
		}
	}

	@Override
	public void onTabChanged(String tabId) {
		mChanged = true;
		getTabWidget().setCurrentTab(getCurrentTab());
		Class<?> clss = mClasses.get(tabId);
		if (clss != null) {
			FragmentTransaction ft = mManager.beginTransaction();
			if (mShown != null) {
				ft.detach(mShown);
			}
			mShown = mManager.findFragmentByTag(tabId);
			if (mShown == null) {
				mShown = Fragment.instantiate(mContext, clss.getName(), mArgs.get(tabId));
				ft.add(mContainerId, mShown, tabId);
			} else {
				ft.attach(mShown);
			}
			ft.commit();
		}
		if (mListener != null) {
			mListener.onTabChanged(tabId);
		}
	}
}
