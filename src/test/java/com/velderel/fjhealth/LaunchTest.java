/*
 * Launch flow from StartActivity, decided by the Setting_Is_First flag in the App_Setting
 * preferences. With no flag stored, StartActivity starts SplashActivity, whose guidance pages come
 * from the server and whose login button leads on to the login screen. With the flag false, login
 * opens once, either after two seconds of main-looper time or straight away on a tap of the
 * background image.
 */
package com.velderel.fjhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.common.view.SplashActivity;
import com.velderel.fjhealth.login.LoginHealthActivity;
import com.velderel.fjhealth.ui.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class LaunchTest extends ServerTestBase {

	@Test
	public void firstRunShowsGuidancePagesThenLogin() throws Exception {
		// The launcher's first start, with nothing stored, goes to SplashActivity.
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		Intent splashIntent = shadowOf(start).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());

		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
		// The guidance pages arrive from the server after set-up, so the pager's adapter may still
		// be null when the test starts waiting.
		idleUntil(() -> {
			ViewPager vp = (ViewPager) splash.findViewById(com.common.R.id.vp);
			return vp.getAdapter() != null && vp.getAdapter().getCount() == 3;
		});
		splash.findViewById(com.common.R.id.login).performClick();
		Intent login = shadowOf(splash).getNextStartedActivity();
		// The target is resolved through the package manager, so the check holds whether the
		// intent names a class or an action.
		assertEquals(LoginHealthActivity.class.getName(),
				RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(login, 0).activityInfo.name);
	}

	@Test
	public void laterRunOpensLoginOnceAfterTwoSecondsOrOnTap() {
		// commit writes the flag before StartActivity is built and reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences(StartActivity.App_Setting, Context.MODE_PRIVATE).edit()
				.putBoolean(StartActivity.Setting_Is_First, false).commit();
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// Nothing is started until the two-second delay has passed.
		assertNull(shadowOf(start).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(LoginHealthActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

		StartActivity tapped = Robolectric.buildActivity(StartActivity.class).setup().get();
		tapped.findViewById(R.id.image_BG).performClick();
		assertEquals(LoginHealthActivity.class.getName(), shadowOf(tapped).getNextStartedActivity().getComponent().getClassName());
		// After a tap, the pending delay must not start login a second time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(shadowOf(tapped).getNextStartedActivity());
	}
}
