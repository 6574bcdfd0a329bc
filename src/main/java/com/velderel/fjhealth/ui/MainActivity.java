package com.velderel.fjhealth.ui;

import android.os.Bundle;

import com.common.ctrl.MyTabActivity;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.fragment.HomeFragment;

/**
 * 主界面：底部切换栏
 */
public class MainActivity extends MyTabActivity {
	private Class<?>[] fragment = { HomeFragment.class };
	private String[] title = { "首页" };
	private int[] icon = { R.drawable.ic_tab_home };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setFragments(fragment, icon, title);

		super.onCreate(savedInstanceState);
	}
}
