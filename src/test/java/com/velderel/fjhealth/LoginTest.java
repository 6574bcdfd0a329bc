/*
 * Login-screen tests: a user registered on the test server signs in through the real form, and
 * malformed input is refused before any request is sent. A successful login finishes the screen,
 * opens MainActivity, and keeps the token, the password and the saved credentials in LoginInfo and
 * the App_Setting preferences.
 */
package com.velderel.fjhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.velderel.fjhealth.login.LoginHealthActivity;
import com.velderel.fjhealth.login.LoginInfo;
import com.velderel.fjhealth.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ServerTestBase {

	/**
	 * Builds a fresh login screen each time, so every call starts from empty fields.
	 */
	private LoginHealthActivity typeAndLogin(String mobile, String pwd) {
		LoginHealthActivity a = Robolectric.buildActivity(LoginHealthActivity.class).setup().get();
		((EditText) a.findViewById(com.velderel.login.R.id.edt_user_name)).setText(mobile);
		((EditText) a.findViewById(com.velderel.login.R.id.edt_passwd)).setText(pwd);
		a.findViewById(com.velderel.login.R.id.iv_login).performClick();
		return a;
	}

	@Test
	public void registeredUserLogsInToMainScreen() throws Exception {
		register("13800000001", "abc123");
		final LoginHealthActivity a = typeAndLogin("13800000001", "abc123");
		// The screen finishes only once the server's answer has been handled, so the test waits
		// for that.
		idleUntil(() -> a.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertNotNull(LoginInfo.getToken());
		assertEquals("abc123", LoginInfo.mUserInfo.password);
		SharedPreferences prefs = a.getSharedPreferences(LoginInfo.App_Setting, Context.MODE_PRIVATE);
		// The mobile and password are stored in the App_Setting preferences under UserName and
		// UserPwd.
		assertEquals("13800000001", prefs.getString("UserName", null));
		assertEquals("abc123", prefs.getString("UserPwd", null));
	}

	@Test
	public void emptyOrMalformedFieldsAreRefusedBeforeAnyCall() {
		// An empty password is refused first; then a five-digit number is refused as a phone
		// number, and the screen stays open.
		LoginHealthActivity a = typeAndLogin("13800000003", "");
		assertEquals("账户密码不能为空", ShadowToast.getTextOfLatestToast());
		a = typeAndLogin("12345", "abc123");
		assertEquals("手机号输入有误", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
	}
}
