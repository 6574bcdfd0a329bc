/*
 * End-to-end tests of the member centre: each one starts at the launcher, logs in as a user
 * registered on the test server and opens the 我的 tab, then follows screens by reading each next
 * started intent. next builds that screen from the intent and records the intent and its
 * controller in two maps, so back can hand a result to the screen that started it and resume can
 * bring an earlier screen back to the front. Results are checked on screen, in toasts and in the
 * server's rows, which reflect what the app sent. Some tests end the login on the server alone, so
 * the app still holds a token that the server refuses.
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
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.ToggleButton;

import com.easemob.chat.EMChatManager;
import com.velderel.fjhealth.login.LoginHealthActivity;
import com.velderel.fjhealth.login.LoginInfo;
import com.velderel.fjhealth.ui.ActivityDesrib;
import com.velderel.fjhealth.ui.ActivityMemberCenter;
import com.velderel.fjhealth.ui.ActivitySetMyServiceData;
import com.velderel.fjhealth.ui.MainActivity;
import com.velderel.fjhealth.ui.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The member centre and the screens it opens, reached from the launcher as a logged-in user. */
public class MemberCenterTest extends ServerTestBase {
	/** The intent each screen was started with, to hand its result back. */
	protected final Map<Activity, Intent> started = new HashMap<Activity, Intent>();
	/**
	 * Lets resume pause and resume the same instance that next built, rather than a new one.
	 */
	protected final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<Activity, ActivityController<? extends Activity>>();

	@Before
	public void mounted() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void avatarTapPicksCropsAndUploadsAndBackReturnsToMain() throws Exception {
		ActivityMemberCenter c = openCenter("13800006001");
		c.findViewById(R.id.iv_head).performClick();
		popup(R.id.tv_mobile_get_pic).performClick();
		answer(c, Intent.ACTION_PICK, new Intent().setData(image("head.png")));
		answer(c, "com.android.camera.action.CROP", new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
		idleUntil(() -> "更改头像成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(user("13800006001").get("pic").toString().startsWith("/upload/"));
		c.findViewById(R.id.iv_back).performClick();
		assertTrue(c.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void infoChangeWithoutTheProfileDoesNothing() throws Exception {
		ActivityMemberCenter c = openCenter("13800006019");
		// The login ends on the server only, so the app still holds a token the server now
		// refuses.
		call("logout", "token", LoginInfo.getToken());
		c.findViewById(R.id.iv_back).performClick();
		MainActivity main = (MainActivity) next(c);
		((TabHost) main.findViewById(com.common.R.id.tabhost)).getTabWidget().getChildAt(3).performClick();
		Activity again = next(main);
		// The new centre's profile request is refused, which gives the 请先登录 toast.
		idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		again.findViewById(R.id.lin_personal_info_change).performClick();
		// Without a profile the info-change row starts no screen.
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void loggedOutCentreOffersLoginAndRegisterAndRefusesEntries() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabWidget tabs = ((TabHost) main.findViewById(com.common.R.id.tabhost)).getTabWidget();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, tabs.getChildCount());
		assertTrue(tabs.getWidth() > 0);
		for (int i = 0; i < 4; i++) {
			// Each tab is a quarter of the bar, within 1 pixel for rounding.
			assertEquals(tabs.getWidth() / 4, tabs.getChildAt(i).getWidth(), 1);
		}
		tabs.getChildAt(3).performClick();
		ActivityMemberCenter c = (ActivityMemberCenter) next(main);
		assertEquals(View.VISIBLE, c.findViewById(R.id.tr_login_register).getVisibility());
		assertEquals("欢迎来到安康示例", text(c, R.id.tv_name));
		for (int id : new int[] { R.id.lin_my_release, R.id.lin_apply_record, R.id.lin_personal_info_change,
				R.id.tv_identification_change, R.id.tv_feedback, R.id.tv_inside_info }) {
			// The toast record is cleared before each click so the check sees only that click's
			// toast.
			ShadowToast.reset();
			c.findViewById(id).performClick();
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您未登录"));
			assertNull(shadowOf(c).getNextStartedActivity());
		}
		c.findViewById(R.id.tv_login_in).performClick();
		assertEquals(LoginHealthActivity.class, next(c).getClass());
		c.findViewById(R.id.tv_register).performClick();
		// The register button opens the agreement screen, named here by string.
		assertEquals("com.velderel.fjhealth.login.UserAgreement", next(c).getClass().getName());
	}

	@Test
	public void personalCertificatePhotosAreReplacedAndShown() throws Exception {
		ActivityMemberCenter c = openCenter("13800006002");
		c.findViewById(R.id.tv_identification_change).performClick();
		Activity show = next(c);
		idleUntil(() -> text(show, R.id.tv_zhiyezheng_num).startsWith("职业证编号："));
		show.findViewById(R.id.tv_edit).performClick();
		Activity change = next(show);
		addPicture(change, R.id.gv_yiliao);
		addPictureWithComma(change, R.id.gv_yiliao);
		addUnreadablePicture(change, R.id.gv_yiliao);
		change.findViewById(R.id.tv_finish).performClick();
		idleUntil(change::isFinishing);
		assertEquals(2, user("13800006002").get("personal_certificate").toString().split(",").length);
		// The show screen is paused and resumed so it reloads and displays the new photos.
		resume(show);
		// 标题一行加两张照片
		idleUntil(() -> ((LinearLayout) show.findViewById(R.id.lin_rongqi)).getChildCount() == 3);
	}

	@Test
	public void organisationLicencesAreChangedAndShown() throws Exception {
		registerOrganisation("13800006003");
		ActivityMemberCenter c = openCenter("13800006003");
		c.findViewById(R.id.tv_identification_change).performClick();
		Activity show = next(c);
		idleUntil(() -> text(show, R.id.tv_exequatur_id).startsWith("医疗机构许可证编号："));
		show.findViewById(R.id.tv_edit).performClick();
		Activity change = next(show);
		type(change, R.id.edt_yiliao_num, "YL-001");
		type(change, R.id.edt_weisheng_num, "WS-002");
		addPictureWithComma(change, R.id.gv_yiliao);
		addUnreadablePicture(change, R.id.gv_yiliao);
		addPicture(change, R.id.gv_weisheng);
		change.findViewById(R.id.tv_finish).performClick();
		idleUntil(change::isFinishing);
		resume(show);
		// Both numbers are shown after their fixed labels once the show screen has reloaded.
		idleUntil(() -> text(show, R.id.tv_exequatur_id).endsWith("YL-001") && text(show, R.id.tv_ws_jigou_id).endsWith("WS-002"));
		assertEquals(1, ((LinearLayout) show.findViewById(R.id.lin_exequatur_img)).getChildCount());
		assertTrue(user("13800006003").get("ws_jigou_img").toString().startsWith("/upload/"));
	}

	@Test
	public void organisationInfoIsEditedWithTypeAndDescription() throws Exception {
		registerOrganisation("13800006004");
		ActivityMemberCenter c = openCenter("13800006004");
		c.findViewById(R.id.lin_personal_info_change).performClick();
		Activity form = next(c);
		idleUntil(() -> "公立医院".equals(text(form, R.id.tv_hospital_classfy)));
		assertEquals("福州协和医院", text(form, R.id.tv_hospital_name));
		form.findViewById(R.id.tv_hospital_classfy).performClick();
		popup(R.id.tv_sili).performClick();
		describe(form, "民营综合医院，欢迎合作。");
		type(form, R.id.edt_email, "bad-mail");
		form.findViewById(R.id.tv_finish).performClick();
		assertEquals("您输入的邮箱地址不正确", ShadowToast.getTextOfLatestToast());
		type(form, R.id.edt_email, "hr@example.com");
		form.findViewById(R.id.tv_finish).performClick();
		idleUntil(form::isFinishing);
		Map<String, Object> u = user("13800006004");
		assertEquals("7 民营综合医院，欢迎合作。 hr@example.com", u.get("profession_type") + " " + u.get("describes") + " " + u.get("email"));
	}

	@Test
	public void organisationDescriptionRowOpensWithoutProfile() throws Exception {
		registerOrganisation("13800006013");
		Activity form = formWithoutProfile(openCenter("13800006013"));
		form.findViewById(R.id.tv_describ_msg).performClick();
		assertEquals(ActivityDesrib.class, next(form).getClass());
	}

	@Test
	public void feedbackIsSent() throws Exception {
		ActivityMemberCenter c = openCenter("13800006005");
		c.findViewById(R.id.tv_feedback).performClick();
		Activity fb = next(c);
		type(fb, R.id.edt_idea_content, "希望增加按科室筛选的功能。");
		fb.findViewById(R.id.tv_commit).performClick();
		idleUntil(fb::isFinishing);
		assertEquals("希望增加按科室筛选的功能。", server.tables.get("feedback").get(0).get("content"));
	}

	@Test
	public void feedbackEmptyOrUnderTenCharactersIsRefused() throws Exception {
		ActivityMemberCenter c = openCenter("13800006006");
		c.findViewById(R.id.tv_feedback).performClick();
		Activity fb = next(c);
		fb.findViewById(R.id.tv_commit).performClick();
		assertEquals("反馈的信息不能为空哦...", ShadowToast.getTextOfLatestToast());
		type(fb, R.id.edt_idea_content, "一二三四五六七八九");
		fb.findViewById(R.id.tv_commit).performClick();
		assertEquals("反馈的信息不能小于十个字哦...", ShadowToast.getTextOfLatestToast());
		assertFalse(fb.isFinishing());
		assertTrue(server.tables.get("feedback").isEmpty());
	}

	@Test
	public void personalInfoIsEditedWithServiceTimeAndDescription() throws Exception {
		Activity form = personalForm("13800006007");
		assertEquals("", text(form, R.id.edt_profession_number));
		form.findViewById(R.id.tv_sex).performClick();
		form.findViewById(R.id.tv_man).performClick();
		form.findViewById(R.id.tv_myinfo_location).performClick();
		// The location picker is started by action; its answer is handed back with result code
		// 7000 and the province and city ids and names as extras.
		Intent picker = shadowOf(form).getNextStartedActivity();
		assertEquals("com.velderel.fjhealth.login.ActivityChooseLocation", picker.getAction());
		shadowOf(form).receiveResult(picker, 7000, new Intent().putExtra("provinceId", "35").putExtra("provinceName", "福建省")
				.putExtra("cityId", "3502").putExtra("cityName", "厦门市"));
		form.findViewById(R.id.tv_servicing_time).performClick();
		Activity times = next(form);
		times.findViewById(R.id.tv_edit).performClick();
		Activity thing = next(times);
		((CheckBox) thing.findViewById(R.id.cb_day)).setChecked(true);
		thing.findViewById(R.id.tv_title_right4).performClick();
		// The service-time result goes to the times screen, which then shows one row.
		back(times, thing);
		idleUntil(() -> ((LinearLayout) times.findViewById(R.id.lin_service_time)).getChildCount() == 1);
		describe(form, "擅长心血管内科。");
		type(form, R.id.edt_email, "li@example.com");
		form.findViewById(R.id.tv_finish).performClick();
		idleUntil(form::isFinishing);
		Map<String, Object> u = user("13800006007");
		// The fields are joined with spaces, so the empty profession number shows as two spaces in
		// a row.
		assertEquals("0 3502 擅长心血管内科。 li@example.com  全天", u.get("sex") + " " + u.get("shi") + " " + u.get("describes") + " "
				+ u.get("email") + " " + u.get("profession_number") + " " + ((Map<?, ?>) ((List<?>) u.get("serve")).get(0)).get("time"));
	}

	@Test
	public void personalDescriptionRowOpensWithoutProfile() throws Exception {
		Activity form = formWithoutProfile(openCenter("13800006014"));
		form.findViewById(R.id.tv_describ_msg).performClick();
		assertEquals(ActivityDesrib.class, next(form).getClass());
		form.findViewById(R.id.tv_servicing_time).performClick();
		assertEquals(ActivitySetMyServiceData.class, next(form).getClass());
	}

	@Test
	public void malformedEmailIsRefused() throws Exception {
		Activity form = personalForm("13800006008");
		type(form, R.id.edt_email, "li@example");
		form.findViewById(R.id.tv_finish).performClick();
		assertEquals("您输入的邮箱格式不正确", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
	}

	@Test
	public void harassmentToggleIsSavedAndSent() throws Exception {
		Activity settings = settings(openCenter("13800006009"));
		settings.findViewById(R.id.tv_harassment).performClick();
		Activity h = next(settings);
		h.findViewById(R.id.tb_pass_mobile_find).performClick();
		idleUntil(() -> "2".equals(user("13800006009").get("mobile_search")));
		assertEquals("1", user("13800006009").get("nickname_search"));
		// turned on again from another phone: reopening the screen must not send the local "off"
		call("harass", "token", LoginInfo.getToken(), "mobile_search", "1");
		settings.findViewById(R.id.tv_harassment).performClick();
		assertFalse(((ToggleButton) next(settings).findViewById(R.id.tb_pass_mobile_find)).isChecked());
		// Waits for every client request to end before reading the server, so a late request could
		// not change the result.
		idleUntil(() -> busyClients() == 0);
		assertEquals("1", user("13800006009").get("mobile_search"));
		settings.findViewById(R.id.tv_about_us).performClick();
		assertEquals("关于我们", text(next(settings), com.common.R.id.tv_titles));
	}

	@Test
	public void passwordChangeEndsAtLoginWhereTheNewPasswordWorks() throws Exception {
		Activity pwd = changePwd("13800006010", "abc123");
		idleUntil(pwd::isFinishing);
		assertNull(LoginInfo.getToken());
		LoginHealthActivity login = (LoginHealthActivity) next(pwd);
		type(login, com.velderel.login.R.id.edt_user_name, "13800006010");
		type(login, com.velderel.login.R.id.edt_passwd, "xyz789");
		login.findViewById(com.velderel.login.R.id.iv_login).performClick();
		idleUntil(login::isFinishing);
		assertEquals("xyz789", LoginInfo.mUserInfo.password);
	}

	@Test
	public void wrongOldPasswordIsRefused() throws Exception {
		Activity pwd = changePwd("13800006011", "abc124");
		assertEquals("登录密码有误", ShadowToast.getTextOfLatestToast());
		assertFalse(pwd.isFinishing());
		assertEquals("abc123", user("13800006011").get("passwd"));
	}

	@Test
	public void logoutClearsTheTokenAndTheCentreOffersLoginAgain() throws Exception {
		ActivityMemberCenter c = openCenter("13800006012");
		String token = LoginInfo.getToken();
		// getConversation creates the conversation, so there is one for logout to clear.
		EMChatManager.getInstance().getConversation("fukang1");
		assertTrue(EMChatManager.getInstance().getAllConversations().containsKey("fukang1"));
		Activity settings = settings(c);
		settings.findViewById(R.id.tv_logout).performClick();
		idleUntil(settings::isFinishing);
		assertNull(LoginInfo.getToken());
		assertFalse(EMChatManager.getInstance().getAllConversations().containsKey("fukang1"));
		assertEquals("20000", call("member", "token", token).get("code"));
		resume(c);
		assertEquals(View.VISIBLE, c.findViewById(R.id.tr_login_register).getVisibility());
	}

	// ---- helpers ----

	/** The member centre's 信息修改 for a personal member, once its form is filled from the server. */
	protected Activity personalForm(String mobile) throws Exception {
		ActivityMemberCenter c = openCenter(mobile);
		c.findViewById(R.id.lin_personal_info_change).performClick();
		Activity form = next(c);
		idleUntil(() -> ("用户" + mobile.substring(7)).equals(text(form, R.id.edt_name)));
		return form;
	}

	/** 信息修改 after the login has ended on the server, once the form's profile request was refused. */
	protected Activity formWithoutProfile(ActivityMemberCenter c) throws Exception {
		// Only the server ends the login; the app keeps its token, so the form's profile request
		// is refused.
		call("logout", "token", LoginInfo.getToken());
		c.findViewById(R.id.lin_personal_info_change).performClick();
		Activity form = next(c);
		idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("请先登录"));
		return form;
	}

	/**
	 * The settings screen opened from the centre.
	 */
	protected Activity settings(ActivityMemberCenter c) throws Exception {
		c.findViewById(R.id.tv_settings).performClick();
		return next(c);
	}

	/** Settings → 修改密码: asks for the code, then submits it with the old password and xyz789 twice. */
	protected Activity changePwd(String mobile, String oldPwd) throws Exception {
		Activity pwd = next(settingsOf(mobile));
		type(pwd, com.velderel.login.R.id.edt_user_name, mobile);
		pwd.findViewById(com.velderel.login.R.id.tv_obtain_auth_code).performClick();
		// The code sent for this mobile is read from the server's records, which fill in after the
		// request is handled.
		idleUntil(() -> server.codes.containsKey(mobile));
		type(pwd, com.velderel.login.R.id.edt_auth_code, server.codes.get(mobile));
		type(pwd, com.velderel.login.R.id.edt_login_pwd, oldPwd);
		type(pwd, com.velderel.login.R.id.edt_new_pwd, "xyz789");
		type(pwd, com.velderel.login.R.id.edt_new_pwds, "xyz789");
		pwd.findViewById(com.velderel.login.R.id.tv_commit).performClick();
		return pwd;
	}

	/**
	 * Returns settings after clicking 修改密码, so the caller's next builds the password screen.
	 */
	private Activity settingsOf(String mobile) throws Exception {
		Activity settings = settings(openCenter(mobile));
		settings.findViewById(R.id.tv_change_pwd).performClick();
		return settings;
	}


	/** From the launcher: the poster, the login screen, the main screen's 我的 tab; waits for the user's mobile. */
	protected ActivityMemberCenter openCenter(String mobile) throws Exception {
		if (server.find("users", "mobile", mobile) == null) {
			register(mobile, "abc123");
		}
		RuntimeEnvironment.getApplication().getSharedPreferences(StartActivity.App_Setting, Context.MODE_PRIVATE).edit()
				.putBoolean(StartActivity.Setting_Is_First, false).commit();
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		start.findViewById(R.id.image_BG).performClick();
		LoginHealthActivity login = (LoginHealthActivity) next(start);
		type(login, com.velderel.login.R.id.edt_user_name, mobile);
		type(login, com.velderel.login.R.id.edt_passwd, "abc123");
		login.findViewById(com.velderel.login.R.id.iv_login).performClick();
		idleUntil(login::isFinishing);
		MainActivity main = (MainActivity) next(login);
		((TabHost) main.findViewById(com.common.R.id.tabhost)).getTabWidget().getChildAt(3).performClick();
		final ActivityMemberCenter c = (ActivityMemberCenter) next(main);
		// The centre shows the mobile in tv_name once its profile has loaded, and with a login its
		// login and register row is hidden.
		idleUntil(() -> mobile.equals(text(c, R.id.tv_name)));
		assertEquals(View.GONE, c.findViewById(R.id.tr_login_register).getVisibility());
		assertTrue(LoginInfo.getToken() != null);
		return c;
	}

	/** Builds the screen that from's next started intent resolves to, by class or by action. */
	protected Activity next(Activity from) throws Exception {
		Intent i = shadowOf(from).getNextStartedActivity();
		String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(i, 0).activityInfo.name;
		// A copy of the intent starts the screen, while the original is stored so back can match
		// the result to the start that asked for it.
		ActivityController<? extends Activity> ac = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), new Intent(i)).setup();
		started.put(ac.get(), i);
		controllers.put(ac.get(), ac);
		return ac.get();
	}

	/** The user comes back to a screen. */
	protected void resume(Activity a) {
		controllers.get(a).pause().resume();
	}

	/** Hands a finished screen's result back to the screen that started it. */
	protected void back(Activity from, Activity a) {
		assertTrue(a.isFinishing());
		shadowOf(from).receiveResult(started.get(a), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
	}

	/** Fills the description through ActivityDesrib and hands it back. */
	protected void describe(Activity form, String s) throws Exception {
		form.findViewById(R.id.tv_describ_msg).performClick();
		Activity d = next(form);
		type(d, R.id.ed_describ, s);
		d.findViewById(R.id.btn_submit).performClick();
		back(form, d);
		assertEquals(s, text(form, R.id.tv_describ_msg));
	}

	/**
	 * Finds a view in the most recently shown popup window.
	 */
	protected static View popup(int id) {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	/** An organisation registered through the server's own calls. */
	protected void registerOrganisation(String mobile) throws Exception {
		String code = (String) call("getcode", "mobile", mobile).get("resultCode");
		call("register", "mobile", mobile, "passwd", "abc123", "code", code, "member_type", "2", "profession_type", "6",
				"organization_name", "福州协和医院", "nickname", "王主任", "email", "wang@example.com", "sheng", "35", "shi", "3501");
	}

	/**
	 * The server's row for this mobile, or null when none exists, which openCenter uses to decide
	 * whether to register.
	 */
	protected Map<String, Object> user(String mobile) {
		return server.find("users", "mobile", mobile);
	}

}
