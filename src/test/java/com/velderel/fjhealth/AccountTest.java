/*
 * Robolectric end-to-end tests of the account flows reached from the login screen, run against the
 * server that ServerTestBase exposes through server, codes and find. Screens are driven by
 * clicking views. next() builds the activity a screen last started, and unwind() hands results
 * back up the chain with receiveResult. The helpers build on each other: loginScreen,
 * registerScreen, firstStep (which reads the SMS code from a toast), then personalInfo or
 * organisationInfo. Inherited helpers such as type, text, answer and idleUntil fill in fields,
 * read them and wait.
 */
package com.velderel.fjhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velderel.fjhealth.login.LoginHealthActivity;
import com.velderel.fjhealth.login.LoginInfo;
import com.velderel.fjhealth.ui.MainActivity;
import com.velderel.fjhealth.ui.StartActivity;
import com.velderel.login.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Agreement, registration, forgotten password and the pickers, from the login screen. */
public class AccountTest extends ServerTestBase {
	/**
	 * Maps each screen built by next() to the screen that started it; unwind walks this chain
	 * upward.
	 */
	private final Map<Activity, Activity> mParent = new HashMap<Activity, Activity>();
	/**
	 * The intent each screen was started with, handed back with its result so the parent sees the
	 * same request.
	 */
	private final Map<Activity, Intent> mStarted = new HashMap<Activity, Intent>();
	/**
	 * Set by loginScreen, either directly or through registerScreen. Later steps reuse it to log
	 * in again or to open the forgotten-password screen.
	 */
	private LoginHealthActivity mLogin;

	@Before
	public void mounted() {
		// External storage is reported as mounted before every test, because the picture steps
		// write there; one test creates "fujia/pic" itself.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void personalRegistrationEndsAtLoginAndTheNewAccountLogsIn() throws Exception {
		// A null code means firstStep types the code it read from the toast.
		RegisterSteps s = personalInfo("13800000031", null);
		Activity edit = s.edit;
		edit.findViewById(R.id.tr_choose_head).performClick();
		// The gallery choice is answered with an image, and the crop request is then answered with
		// a 150 × 150 bitmap.
		popup(R.id.tv_mobile_get_pic).performClick();
		answer(edit, Intent.ACTION_PICK, new Intent().setData(image("head.png")));
		answer(edit, "com.android.camera.action.CROP", cropped());
		type(edit, R.id.edt_name, "张医生");
		edit.findViewById(R.id.tv_sex).performClick();
		edit.findViewById(R.id.tv_man).performClick();
		// Each picker has to finish with the given result code (7000, 6000, 5000, 4000) before
		// pick hands its answer back to the form.
		pick(edit, R.id.tv_myinfo_location, 1, 7000);
		pick(edit, R.id.tv_hospital, 0, 6000);
		pick(edit, R.id.tv_department, 1, 5000);
		pick(edit, R.id.tv_profession, 1, 4000);
		// All four picks must show in their rows: location index 1, hospital 0, department 1,
		// profession 1.
		assertEquals("福建省福州市 福州协和医院 外科 药师", text(edit, R.id.tv_myinfo_location) + " " + text(edit, R.id.tv_hospital)
				+ " " + text(edit, R.id.tv_department) + " " + text(edit, R.id.tv_profession));
		type(edit, R.id.edt_profession_number, "ZY001");
		type(edit, R.id.edt_profession_card, "ZJ002");
		type(edit, R.id.edt_email, "zhang@example.com");
		edit.findViewById(R.id.tv_finish).performClick();

		// The commit screen has to show the number typed on the previous screen.
		Activity commit = next(edit);
		assertEquals("ZY001", text(commit, R.id.tv_zhiyezheng_num));
		// Registration is still expected to finish after one picture added with a comma and one
		// that cannot be read.
		addPictureWithComma(commit, R.id.gv_yiliao);
		addUnreadablePicture(commit, R.id.gv_yiliao);
		commit.findViewById(R.id.tv_finish).performClick();
		// Confirming the popup finishes the chain, and unwind carries the results back until
		// registration closes with 100 while login stays open.
		popup(R.id.tv_confirm_logout).performClick();
		unwind(commit);
		assertTrue(s.register.isFinishing());
		assertEquals(100, shadowOf(s.register).getResultCode());
		assertFalse(mLogin.isFinishing());

		// The new account logs in, and the values stored by the server are checked on mUserInfo.
		logIn("13800000031", "abc123");
		assertEquals("1", LoginInfo.mUserInfo.member_type);
		assertEquals("ZY001", LoginInfo.mUserInfo.profession_number);
		assertTrue(LoginInfo.mUserInfo.personal_certificate.startsWith("/upload/"));
		assertEquals("福州协和医院", LoginInfo.mUserInfo.hospital_name);
	}

	@Test
	public void organisationRegistrationEndsAtLoginAndTheNewAccountLogsIn() throws Exception {
		RegisterSteps s = organisationInfo("13800000032");
		Activity info = s.edit;
		assertEquals("公立医院", text(info, R.id.tv_hospital_classfy));
		assertEquals("13800000032", text(info, R.id.edt_mobile));
		info.findViewById(R.id.tr_choose_head).performClick();
		popup(R.id.tv_take_photo).performClick();
		// The camera is answered with null data and then the crop with a bitmap.
		answer(info, MediaStore.ACTION_IMAGE_CAPTURE, null);
		answer(info, "com.android.camera.action.CROP", cropped());
		type(info, R.id.tv_hospital_name, "厦门仁爱医院");
		pick(info, R.id.tv_myinfo_location, 2, 7000);
		type(info, R.id.edt_contacts_name, "李院长");
		type(info, R.id.edt_email, "li@example.com");
		info.findViewById(R.id.tv_finish).performClick();

		Activity commit = next(info);
		type(commit, R.id.edt_yiliao_num, "YL100");
		type(commit, R.id.edt_weisheng_num, "WS200");
		addPictureWithComma(commit, R.id.gv_yiliao);
		addPictureWithComma(commit, R.id.gv_weisheng);
		commit.findViewById(R.id.tv_commit_info).performClick();
		popup(R.id.tv_confirm_logout).performClick();
		unwind(commit);
		// The organisation flow ends registration with result code 100, the same as the personal
		// one.
		assertEquals(100, shadowOf(s.register).getResultCode());

		logIn("13800000032", "abc123");
		assertEquals("2", LoginInfo.mUserInfo.member_type);
		assertEquals("YL100", LoginInfo.mUserInfo.exequatur_id);
		assertTrue(LoginInfo.mUserInfo.exequatur_img.startsWith("/upload/"));
		assertTrue(LoginInfo.mUserInfo.ws_jigou_img.startsWith("/upload/"));
	}

	@Test
	public void aLogoThatCannotBeSavedLeavesTheFormIncomplete() throws Exception {
		Activity info = organisationInfo("13800000042").edit;
		// The file exists while the photo is taken and cropped and is deleted right after.
		// Finishing then has to be refused with the empty-field toast and must start no screen.
		File pic = new File(Environment.getExternalStorageDirectory(), "fujia/pic");
		pic.getParentFile().mkdirs();
		assertTrue(pic.createNewFile());
		info.findViewById(R.id.tr_choose_head).performClick();
		popup(R.id.tv_take_photo).performClick();
		answer(info, MediaStore.ACTION_IMAGE_CAPTURE, null);
		answer(info, "com.android.camera.action.CROP", cropped());
		pic.delete();
		type(info, R.id.tv_hospital_name, "厦门仁爱医院");
		pick(info, R.id.tv_myinfo_location, 2, 7000);
		type(info, R.id.edt_contacts_name, "李院长");
		type(info, R.id.edt_email, "li@example.com");
		info.findViewById(R.id.tv_finish).performClick();
		assertEquals("以上基本资料不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(info).getNextStartedActivity());
	}

	@Test
	public void skipRegistersWithTheFirstStepAndEndsAtLogin() throws Exception {
		RegisterSteps s = personalInfo("13800000033", null);
		// Skipping registers with only the first step's data, which the later login shows as
		// profession_type "1".
		s.edit.findViewById(R.id.tv_skip).performClick();
		popup(R.id.iv_go_login).performClick();
		unwind(s.edit);
		assertEquals(100, shadowOf(s.register).getResultCode());
		logIn("13800000033", "abc123");
		assertEquals("1", LoginInfo.mUserInfo.profession_type);
	}

	@Test
	public void haveAnAccountLinkLogsInAndClosesRegistration() throws Exception {
		register("13800000034", "abc123");
		Activity reg = registerScreen();
		reg.findViewById(R.id.iv_login).performClick();
		Activity login = next(reg);
		// Marks the login screen as started for a result by registration, so the result code 700
		// and registration finishing can be checked.
		shadowOf(login).setCallingActivity(reg.getComponentName());
		type(login, R.id.edt_user_name, "13800000034");
		type(login, R.id.edt_passwd, "abc123");
		login.findViewById(R.id.iv_login).performClick();
		idleUntil(() -> login.isFinishing());
		unwind(login);
		assertEquals(700, shadowOf(login).getResultCode());
		assertTrue(reg.isFinishing());
		Intent main = shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// The main screen must be started with FLAG_ACTIVITY_CLEAR_TASK.
		assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
	}

	@Test
	public void forgottenPasswordNewOneLogsInAndTheOldOneNoLonger() throws Exception {
		register("13800000035", "abc123");
		mLogin = loginScreen();
		mLogin.findViewById(R.id.tv_forgot_pwd).performClick();
		Activity found = next(mLogin);
		type(found, R.id.edt_user_name, "13800000035");
		found.findViewById(R.id.tv_obtain_auth_code).performClick();
		// The code is read from server.codes, keyed by mobile, instead of from a toast.
		idleUntil(() -> server.codes.containsKey("13800000035"));
		type(found, R.id.edt_auth_code, server.codes.get("13800000035"));
		type(found, R.id.edt_new_pwd, "xyz789");
		type(found, R.id.edt_new_pwds, "xyz789");
		found.findViewById(R.id.tv_commit).performClick();
		idleUntil(() -> found.isFinishing());
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

		type(mLogin, R.id.edt_user_name, "13800000035");
		type(mLogin, R.id.edt_passwd, "abc123");
		mLogin.findViewById(R.id.iv_login).performClick();
		// After the reset the old password must be refused, and then the new one logs in.
		idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		logIn("13800000035", "xyz789");
	}

	@Test
	public void hospitalsFollowTheCityAndTheSearchNarrowsAsYouType() throws Exception {
		Activity edit = personalInfo("13800000036", null).edit;
		edit.findViewById(R.id.tv_hospital).performClick();
		// Opening hospitals before a location is chosen must only show a toast.
		assertEquals("请先选择地区", ShadowToast.getTextOfLatestToast());
		pick(edit, R.id.tv_myinfo_location, 2, 7000);
		// Location index 2 offers one hospital and index 1 offers two.
		assertEquals(1, list(open(edit, R.id.tv_hospital), R.id.lv_hospital).getCount());
		pick(edit, R.id.tv_myinfo_location, 1, 7000);
		Activity hospitals = open(edit, R.id.tv_hospital);
		AdapterView<?> lv = list(hospitals, R.id.lv_hospital);
		assertEquals(2, lv.getCount());
		type(hospitals, R.id.etSearch, "福");
		// Each main-looper idle lets the list filter catch up with the typed text: "福" keeps 2
		// rows, and "福州协" keeps 1.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, lv.getCount());
		type(hospitals, R.id.etSearch, "福州协");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, lv.getCount());
		type(hospitals, R.id.etSearch, "");
		// Clearing the search waits until no client request is running before the full list of 2
		// is expected back, looked up again.
		idleUntil(() -> busyClients() == 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list(hospitals, R.id.lv_hospital).getCount());
		type(hospitals, R.id.etSearch, "福州协");
		shadowOf(Looper.getMainLooper()).idle();
		// Clicking the first filtered row must return "福州协和医院" as hospitalName.
		lv.performItemClick(null, 0, 0);
		assertEquals("福州协和医院", shadowOf(hospitals).getResultIntent().getStringExtra("hospitalName"));
		unwind(hospitals);
		// Once a hospital is chosen, its department list has two rows.
		assertEquals(2, list(open(edit, R.id.tv_department), R.id.lv_department).getCount());
	}

	@Test
	public void emptyOrMalformedPhoneIsRefused() throws Exception {
		Activity reg = registerScreen();
		// Each phone check has its own toast: empty, then the malformed "12345678901" for the code
		// button and for register, then empty passwords once the phone is cleared.
		reg.findViewById(R.id.tv_obtain_auth_code).performClick();
		assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.edt_user_name, "12345678901");
		reg.findViewById(R.id.tv_obtain_auth_code).performClick();
		assertEquals("手机号有误", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.edt_one_pwd, "abc123");
		type(reg, R.id.edt_two_pwds, "abc123");
		reg.findViewById(R.id.tv_register).performClick();
		assertEquals("手机号输入有误", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.edt_user_name, "");
		reg.findViewById(R.id.tv_register).performClick();
		assertEquals("账户密码不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(reg).getNextStartedActivity());

		// mLogin was set by registerScreen above, so the forgotten-password screen opens from the
		// same login screen.
		mLogin.findViewById(R.id.tv_forgot_pwd).performClick();
		Activity found = next(mLogin);
		// "1380000" is too short for the code button, and an empty phone is refused on commit.
		type(found, R.id.edt_user_name, "1380000");
		found.findViewById(R.id.tv_obtain_auth_code).performClick();
		assertEquals("手机号为空或格式有误", ShadowToast.getTextOfLatestToast());
		type(found, R.id.edt_user_name, "");
		found.findViewById(R.id.tv_commit).performClick();
		assertEquals("手机号或验证码不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void passwordsThatDifferAreRefused() throws Exception {
		Activity reg = registerScreen();
		type(reg, R.id.edt_user_name, "13800000037");
		type(reg, R.id.edt_one_pwd, "abc123");
		type(reg, R.id.edt_two_pwds, "abc124");
		reg.findViewById(R.id.tv_register).performClick();
		assertEquals("密码输入有误", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(reg).getNextStartedActivity());

		mLogin.findViewById(R.id.tv_forgot_pwd).performClick();
		Activity found = next(mLogin);
		type(found, R.id.edt_user_name, "13800000037");
		// The password mismatch is reported even with a code that was never sent, and the screen
		// stays open.
		type(found, R.id.edt_auth_code, "123456");
		type(found, R.id.edt_new_pwd, "xyz789");
		type(found, R.id.edt_new_pwds, "xyz788");
		found.findViewById(R.id.tv_commit).performClick();
		assertEquals("密码输入有误", ShadowToast.getTextOfLatestToast());
		assertFalse(found.isFinishing());
	}

	@Test
	public void aWrongCodeIsRefusedOnRegisterAndOnReset() throws Exception {
		// "000000" is typed in place of the code that was sent, so skipping must show the code
		// error and keep the form open.
		RegisterSteps s = personalInfo("13800000038", "000000");
		s.edit.findViewById(R.id.tv_skip).performClick();
		idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(s.edit.isFinishing());

		register("13800000039", "abc123");
		mLogin.findViewById(R.id.tv_forgot_pwd).performClick();
		Activity found = next(mLogin);
		type(found, R.id.edt_user_name, "13800000039");
		type(found, R.id.edt_auth_code, "000000");
		type(found, R.id.edt_new_pwd, "xyz789");
		type(found, R.id.edt_new_pwds, "xyz789");
		found.findViewById(R.id.tv_commit).performClick();
		idleUntil(() -> "修改密码失败，请重新输入！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(found.isFinishing());
		// The stored password must still be the old one after the refused reset.
		assertEquals("abc123", server.find("users", "mobile", "13800000039").get("passwd"));
	}

	@Test
	public void codeButtonCountsDownDisabledThenComesBack() throws Exception {
		Activity reg = registerScreen();
		TextView button = (TextView) reg.findViewById(R.id.tv_obtain_auth_code);
		askCode(reg, "13800000041");
		assertFalse(button.isEnabled());
		assertEquals("60秒后重发", button.getText().toString());
		// One second moves 60 to 59, and sixty more bring back the enabled button and its label.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("59秒后重发", button.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(button.isEnabled());
		assertEquals("获取验证码", button.getText().toString());
	}

	/** The screens of the first registration steps. */
	private static class RegisterSteps {
		/**
		 * The registration screen, the type chooser and the profile screen reached from them.
		 */
		Activity register, type, edit;
	}

	/** The launcher's screen, tapped on to the login screen. */
	private LoginHealthActivity loginScreen() throws Exception {
		// Saves the first-run flag as false so that tapping image_BG on StartActivity leads to the
		// login screen.
		RuntimeEnvironment.getApplication().getSharedPreferences(StartActivity.App_Setting, Context.MODE_PRIVATE).edit()
				.putBoolean(StartActivity.Setting_Is_First, false).commit();
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		start.findViewById(com.velderel.fjhealth.R.id.image_BG).performClick();
		return (LoginHealthActivity) next(start);
	}

	/** Login → 注册账号 → agreement → 同意并注册. */
	private Activity registerScreen() throws Exception {
		mLogin = loginScreen();
		mLogin.findViewById(R.id.tv_register).performClick();
		Activity agreement = next(mLogin);
		// The agreement must have text, and its next button must finish it and start registration.
		assertTrue(text(agreement, com.velderel.fjhealth.R.id.textView).length() > 0);
		agreement.findViewById(R.id.tv_next).performClick();
		assertTrue(agreement.isFinishing());
		return next(agreement);
	}

	/** Types the phone, asks for the SMS code and reads it from the toast. */
	private String askCode(Activity reg, String mobile) throws Exception {
		type(reg, R.id.edt_user_name, mobile);
		reg.findViewById(R.id.tv_obtain_auth_code).performClick();
		// String.valueOf keeps a missing toast from throwing. The code is whatever follows the
		// prefix, so "获得验证码成功123456" gives "123456".
		idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("获得验证码成功"));
		return ShadowToast.getTextOfLatestToast().substring("获得验证码成功".length());
	}

	/** The first step with password abc123 (and the SMS code unless code is given), on to the type screen. */
	private RegisterSteps firstStep(String mobile, String code) throws Exception {
		RegisterSteps s = new RegisterSteps();
		s.register = registerScreen();
		String sms = askCode(s.register, mobile);
		type(s.register, R.id.edt_one_pwd, "abc123");
		type(s.register, R.id.edt_two_pwds, "abc123");
		// A code passed in replaces the one that was received, so wrong codes can be tested.
		type(s.register, R.id.edt_auth_code, code == null ? sms : code);
		s.register.findViewById(R.id.tv_register).performClick();
		s.type = next(s.register);
		return s;
	}

	/** The first step, 个人注册, 主治医师: the personal profile screen. */
	private RegisterSteps personalInfo(String mobile, String code) throws Exception {
		RegisterSteps s = firstStep(mobile, code);
		s.type.findViewById(R.id.tv_personage).performClick();
		Activity child = next(s.type);
		child.findViewById(R.id.tv_zhuzhi_doctor).performClick();
		s.edit = next(child);
		return s;
	}

	/** The first step, 机构注册, 公立医院: the organisation info screen, as edit. */
	private RegisterSteps organisationInfo(String mobile) throws Exception {
		RegisterSteps s = firstStep(mobile, null);
		s.type.findViewById(R.id.tv_enterprice).performClick();
		Activity classfy = next(s.type);
		classfy.findViewById(R.id.tv_public_hospital).performClick();
		s.edit = next(classfy);
		return s;
	}

	/** Builds the screen that from started last, found through the manifest as the system would. */
	private Activity next(Activity from) throws Exception {
		// follow receives a new copy of the started intent, while mStarted keeps the intent that
		// was actually started for receiveResult.
		Intent i = shadowOf(from).getNextStartedActivity();
		Activity a = follow(from, new Intent(i));
		mParent.put(a, from);
		mStarted.put(a, i);
		return a;
	}

	/** Hands the results of finished screens back to the screens that started them, down the chain. */
	private void unwind(Activity a) {
		// Example: a finished picker gives its result to the form, and the walk stops because the
		// form is still open. It also stops at a screen with no recorded parent.
		while (a.isFinishing() && mParent.containsKey(a) && !mParent.get(a).isFinishing()) {
			shadowOf(mParent.get(a)).receiveResult(mStarted.get(a), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
			a = mParent.get(a);
		}
	}

	/** Answers what a started outside the app (gallery, camera, cropper). */
	private Activity open(Activity form, int viewId) throws Exception {
		// Clicks the view and builds the screen that the click started.
		form.findViewById(viewId).performClick();
		return next(form);
	}

	private static AdapterView<?> list(Activity picker, int listId) throws Exception {
		AdapterView<?> lv = (AdapterView<?>) picker.findViewById(listId);
		// Waits until the list has an adapter, which happens once its data has loaded.
		idleUntil(() -> lv.getAdapter() != null);
		return lv;
	}

	/** Picks a row in the picker that viewId opens (for places: the group is opened first) and hands it back. */
	private void pick(Activity form, int viewId, int position, int resultCode) throws Exception {
		Activity picker = open(form, viewId);
		// The list id follows the view id; any other view id is treated as the profession list.
		int listId = viewId == R.id.tv_myinfo_location ? R.id.lv_location : viewId == R.id.tv_hospital ? R.id.lv_hospital
				: viewId == R.id.tv_department ? R.id.lv_department : R.id.lv_profession;
		AdapterView<?> lv = list(picker, listId);
		if (listId == R.id.lv_location) {
			// In the location picker the first click on row 0 opens the group, and the second
			// click picks the place.
			lv.performItemClick(null, 0, 0);
		}
		lv.performItemClick(null, position, 0);
		assertEquals(resultCode, shadowOf(picker).getResultCode());
		unwind(picker);
	}

	private static Intent cropped() {
		// Stands in for a cropper's answer: a 150 × 150 bitmap under "data".
		return new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888));
	}

	/** Waits for the popup that holds the view id and gives back that view. */
	private static View popup(int id) throws Exception {
		// Polls until the latest popup is showing and holds the view; a popup without that view
		// keeps the wait going.
		idleUntil(() -> {
			PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			return p != null && p.isShowing() && p.getContentView().findViewById(id) != null;
		});
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	/** Logs in on the login screen and checks that the main screen opens. */
	private void logIn(String mobile, String pwd) throws Exception {
		type(mLogin, R.id.edt_user_name, mobile);
		type(mLogin, R.id.edt_passwd, pwd);
		mLogin.findViewById(R.id.iv_login).performClick();
		idleUntil(() -> mLogin.isFinishing());
		// A successful login must close the login screen and start MainActivity.
		assertEquals(MainActivity.class.getName(), shadowOf(mLogin).getNextStartedActivity().getComponent().getClassName());
	}

}
