/*
 * Main screen with a bottom tab bar. Four parallel arrays give each tab its fragment, icon and
 * title. Tabs without a fragment name an activity class that is opened when the tab is clicked.
 */
package com.velderel.fjhealth.ui;

import android.content.Intent;
import android.os.Bundle;

import com.common.ctrl.MyTabActivity;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.fragment.HomeFragment;

/**
 * 主界面：底部切换栏。首页是 Fragment，其余各栏打开各自的界面
 */
public class MainActivity extends MyTabActivity {
	/**
	 * Index i in all four arrays describes tab i; only index 0 has a fragment, and only index 0
	 * has no activity.
	 */
	private Class<?>[] fragment = { HomeFragment.class, null, null, null };
	private String[] title = { "首页", "消息", "好友", "我的" };
	private int[] icon = { R.drawable.ic_tab_home, R.drawable.ic_tab_message, R.drawable.ic_tab_friends,
			R.drawable.ic_tab_member };
	private String[] activity = { null, "com.velderel.fjhealth.ui.chat.IMActivity",
			"com.velderel.fjhealth.ui.chat.ActivityMyFriends", "com.velderel.fjhealth.ui.ActivityMemberCenter" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The tab data is handed to MyTabActivity before its onCreate runs.
		setFragments(fragment, icon, title);

		super.onCreate(savedInstanceState);
	}

	@Override
	public void fragmentClick(int idx) {
		// Clicking the home tab starts nothing here. The other tabs start the named class, which
		// must exist under that exact name in this package.
		if (activity[idx] != null) {
			Intent intent = new Intent();
			intent.setClassName(this, activity[idx]);
			startActivity(intent);
		}
	}
}
