/*
 * Registers a user on the server, then builds each screen from the intent the previous one
 * started. It waits on the main looper wherever a screen fills in only after a server reply. Each
 * screen's visible texts are printed in tree order.
 */
package com.velderel.fjhealth;


import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Not part of the suite: starts the app in Robolectric from its launcher screen with the stand-in
 * server, follows the screens a user reaches (guidance, login, main) and prints each with its texts.
 * Run: see README.md.
 */
public class Tour extends ServerTestBase {

	@Test
	public void tour() throws Exception {
		// The login step below posts these same credentials, so the account must exist on the
		// server first.
		register("13800000000", "abc123");
		Activity a = Robolectric.buildActivity(com.velderel.fjhealth.ui.StartActivity.class).setup().get();
		print(a);
		final Activity splash = follow(a);
		// The pager's adapter is set only after the app's request is answered, and collect reads
		// its page count.
		idleUntil(() -> ((ViewPager) splash.findViewById(com.common.R.id.vp)).getAdapter() != null);
		print(splash);
		splash.findViewById(com.common.R.id.login).performClick();
		a = follow(splash);
		print(a);
		((EditText) a.findViewById(com.velderel.login.R.id.edt_user_name)).setText("13800000000");
		((EditText) a.findViewById(com.velderel.login.R.id.edt_passwd)).setText("abc123");
		a.findViewById(com.velderel.login.R.id.iv_login).performClick();
		final Activity login = a;
		// The login screen finishes only after the server accepts the login, and by then it has
		// started the main screen that follow reads.
		idleUntil(() -> login.isFinishing());
		final Activity main = follow(a);
		idleUntil(() -> ((ListView) main.findViewById(R.id.lv_job_list)).getAdapter() != null);
		print(main);
	}

	private static void print(Activity a) {
		StringBuilder texts = new StringBuilder();
		collect(a.getWindow().getDecorView(), texts);
		System.out.println("== " + a.getClass().getName() + ":" + texts);
	}

	private static void collect(View v, StringBuilder out) {
		// A hidden view is skipped together with everything under it.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof ViewPager) {
			out.append(" [").append(((ViewPager) v).getAdapter().getCount()).append(" pages]");
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.append(" [").append(((TextView) v).getText()).append(']');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
