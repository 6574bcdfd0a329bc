/*
 * Runs the requirement screens end to end: posting, the home list, search, job detail pages and
 * applying. Each test seeds a poster and requirements through the server's calls with poster. It
 * then optionally registers and logs in a second user with login and builds the screens under
 * Robolectric to check texts, rows and toasts. search drives the search page, back relays a
 * finished screen's result to the screen that started it for a result, and list and toast poll
 * until the expected state appears.
 */
package com.velderel.fjhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.velderel.fjhealth.login.LoginHealthActivity;
import com.velderel.fjhealth.login.LoginInfo;
import com.velderel.fjhealth.ui.ActivityHomeSearchResult;
import com.velderel.fjhealth.ui.DetailInfoActivity;
import com.velderel.fjhealth.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


public class RequirementTest extends ServerTestBase {

	/** Logs in through the login screen. */
	private void login(String mobile) throws Exception {
		LoginHealthActivity a = Robolectric.buildActivity(LoginHealthActivity.class).setup().get();
		((EditText) a.findViewById(com.velderel.login.R.id.edt_user_name)).setText(mobile);
		((EditText) a.findViewById(com.velderel.login.R.id.edt_passwd)).setText("abc123");
		a.findViewById(com.velderel.login.R.id.iv_login).performClick();
		// Waits until the token is stored in LoginInfo, so the screens each test builds afterwards
		// see a logged-in user.
		idleUntil(() -> LoginInfo.getToken() != null);
	}

	/** Registers a poster and posts requirements through the server's own call; kv overrides the defaults. */
	private String poster(String mobile, String[]... jobs) throws Exception {
		call("register", "mobile", mobile, "passwd", "abc123", "code", (String) call("getcode", "mobile", mobile).get("resultCode"),
				"member_type", "1", "nickname", "医生" + mobile.substring(9), "sheng", "35", "shi", "3501", "hospital_id", "2");
		String tok = token(mobile, "abc123");
		for (String[] kv : jobs) {
			// These are the defaults for every posted requirement, laid out as key, value pairs;
			// each job array overrides some of them.
			String[] all = { "token", tok, "type", "1", "title", "专家讲座", "profession", "内科医生", "time_type", "1",
					"start_time", "2026-12-20 08:30:00", "end_time", "2026-12-22 17:00:00", "money_type", "0",
					"start_money", "100", "end_money", "200", "unit_money", "1", "fuli", "五险一金", "work_unit", "协和门诊部",
					"hospital_id", "1", "division_id", "1", "sheng", "35", "shi", "3501", "member_count", "2", "content", "坐诊" };
			// For each key in kv, the value is replaced wherever that key appears in all. Keys not
			// in all are ignored, and a key given twice keeps its later value. For example,
			// {"type","2"} turns all[3] from "1" into "2". An odd-length kv throws on kv[i + 1].
			for (int i = 0; i < kv.length; i += 2) {
				for (int j = 0; j < all.length; j += 2) {
					all[j + 1] = all[j].equals(kv[i]) ? kv[i + 1] : all[j + 1];
				}
			}
			// One add call is made per job array, so an empty array posts one job with all the
			// defaults.
			call("requirement&action=add", all);
		}
		return tok;
	}

	/** Hands the finished screen's result back to the screen that started it for a result. */
	private void back(Activity from, Intent request, Activity done) {
		assertTrue(done.isFinishing());
		// Delivers the finished screen's result code and intent to from's onActivityResult,
		// together with the request it was started with.
		shadowOf(from).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
	}

	private ListView list(Activity a, int id, int count) throws Exception {
		// The view is looked up inside the poll because some lists only exist once the screen has
		// built that page. Unlike the member lists helper, no layout is done here.
		idleUntil(() -> {
			ListView lv = (ListView) a.findViewById(id);
			return lv != null && lv.getAdapter() != null && lv.getAdapter().getCount() == count;
		});
		return (ListView) a.findViewById(id);
	}

	private void toast(String text) throws Exception {
		// Only the latest toast is compared, so the wait still ends if a later toast repeats the
		// same text.
		idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private Activity search(Activity from, String type, String keyword, int count) throws Exception {
		// A null type keeps whatever search type the page already has.
		if (type != null) {
			from.findViewById(R.id.lin_type).performClick();
			// Opens the type popup. 科室 picks tv_keshi, 职位 picks tv_job, and any other text picks
			// tv_hospital.
			shadowOf(from.getApplication()).getLatestPopupWindow().getContentView().findViewById(type.equals("科室")
					? R.id.tv_keshi : type.equals("职位") ? R.id.tv_job : R.id.tv_hospital).performClick();
			assertEquals(type, text(from, R.id.tv_search_type));
		}
		((EditText) from.findViewById(R.id.edt_search_input_box)).setText(keyword);
		from.findViewById(R.id.tv_edit).performClick();
		// A count of 0 skips opening a row and gives back null; callers use it when nothing is
		// expected or when they check the list themselves.
		if (count > 0) {
			ListView lv = list(from, R.id.lv_home_search_result, count);
			shadowOf(lv).performItemClick(0);
			return follow(from);
		}
		return null;
	}

	@Test
	public void homeRowOpensJobPagesAppliesAndShowsPosterAndOtherJobs() throws Exception {
		poster("13800000041", new String[] { "type", "2", "profession", "外科医生" }, new String[] { "profession", "儿科医生" },
				new String[] { "unit_money", "2" });
		register("13800000042", "abc123");
		login("13800000042");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Row 0 shows 元/月, the unit of the last posted job (unit_money 2), so the home list puts
		// the newest job first.
		shadowOf(list(main, R.id.lv_job_list, 3)).performItemClick(0);
		Activity detail = follow(main);
		idleUntil(() -> detail.findViewById(R.id.btn_apply) != null);
		assertEquals("费用: 100-200 元/月", text(detail, R.id.feiyong));
		// Default time_type 1 with times from 08:30 to 17:00 shows only the clock times.
		assertEquals("工作时间：08:30 - 17:00", text(detail, R.id.time));
		detail.findViewById(R.id.btn_apply).performClick();
		toast("申请成功");
		assertFalse(detail.findViewById(R.id.btn_apply).isEnabled());

		// The poster's card fills in after the page opens, so this waits for the nickname 医生41.
		idleUntil(() -> "姓名：医生41".equals(text(detail, R.id.tv_name)));
		assertEquals("个人名片", text(detail, R.id.id_friend_tv));
		assertEquals("医院名称：福州市第一医院", text(detail, R.id.tv_01));
		assertEquals("地区：福建省 福州市", text(detail, R.id.tv_02));

		detail.findViewById(R.id.rl_qitazhiwei).performClick();
		ListView others = list(detail, R.id.lv_detail02, 2);
		assertEquals("招聘职位： 儿科医生", row(others, 1, R.id.tv_state));
		shadowOf(others).performItemClick(1);
		Activity demand = follow(detail);
		assertEquals("职位: 儿科医生", text(demand, R.id.zhiwei));

		detail.findViewById(R.id.iv_title_right).performClick();
		Activity other = follow(detail);
		assertEquals(3, list(other, R.id.lv_detail_other, 3).getAdapter().getCount());
	}

	@Test
	public void jobPagesComeBackWhenTheScreenIsRecreated() throws Exception {
		poster("13800000101", new String[] {}, new String[] {});
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(list(main, R.id.lv_job_list, 2)).performItemClick(0);
		// The detail screen is built from the intent that main started, through a controller so
		// that the test can recreate it.
		ActivityController<DetailInfoActivity> ctrl = Robolectric.buildActivity(DetailInfoActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		ctrl.get().findViewById(R.id.rl_qitazhiwei).performClick();
		list(ctrl.get(), R.id.lv_detail02, 2);
		// recreate destroys and rebuilds the screen. The checks after it show that the card, the
		// other-jobs tab and the description tab all come back.
		ctrl.recreate();
		Activity detail = ctrl.get();
		idleUntil(() -> "姓名：医生01".equals(text(detail, R.id.tv_name)));
		detail.findViewById(R.id.rl_qitazhiwei).performClick();
		assertEquals("招聘职位： 内科医生", row(list(detail, R.id.lv_detail02, 2), 0, R.id.tv_state));
		detail.findViewById(R.id.rl_xiangximaioshu).performClick();
		assertEquals("费用: 100-200 元/天", text(detail, R.id.feiyong));
	}

	@Test
	public void searchRowsShowTheirOwnSalary() throws Exception {
		// The first job has an empty unit, the second a 300 to 500 range, and the third money_type
		// 1, which shows as 面议.
		poster("13800000111", new String[] { "unit_money", "" }, new String[] { "start_money", "300", "end_money", "500" },
				new String[] { "money_type", "1" });
		Activity page = Robolectric.buildActivity(ActivityHomeSearchResult.class).setup().get();
		search(page, "医院", "协和", 0);
		ListView found = list(page, R.id.lv_home_search_result, 3);
		assertEquals("薪水  面议 ", row(found, 0, R.id.tv_salary));
		// Row 1's view is reused as the convertView for row 2. Row 2 is the first job, whose empty
		// unit leaves the text ending in 元/, so the recycled view must not keep row 1's 300 - 500.
		View recycled = found.getAdapter().getView(2, found.getAdapter().getView(1, null, found), found);
		assertEquals("薪水 100 - 200 元/", ((TextView) recycled.findViewById(R.id.tv_salary)).getText().toString());
	}

	@Test
	public void searchFromHomeFindsJobByDivisionAndApplies() throws Exception {
		// Only the first job has division 2, so a 科室 search for 外科 finds exactly one row.
		poster("13800000051", new String[] { "division_id", "2", "profession", "外科医生" }, new String[] {});
		register("13800000052", "abc123");
		login("13800000052");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.tv_home_search).performClick();
		Activity demand = search(follow(main), "科室", "外科", 1);
		assertEquals("职位: 外科医生", text(demand, R.id.zhiwei));
		// time_type 1 is shown as 不重复 on this page.
		assertEquals("时间: 不重复", text(demand, R.id.time));
		demand.findViewById(R.id.btn_apply).performClick();
		toast("申请成功");
		assertFalse(demand.findViewById(R.id.btn_apply).isEnabled());
	}

	@Test
	public void releasedRequirementShowsInTheLists() throws Exception {
		register("13800000061", "abc123");
		login("13800000061");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.tv_release_demand).performClick();
		Activity release = follow(main);

		release.findViewById(R.id.tv_demand_detail).performClick();
		// The started intent is kept so that back can return the detail screen's result to release
		// under the same request.
		Intent req = shadowOf(release).getNextStartedActivity();
		Activity detail = follow(release, req);
		((EditText) detail.findViewById(R.id.ed_demand_title)).setText("门诊坐诊");
		((EditText) detail.findViewById(R.id.ed_demand_content)).setText("周末门诊");
		detail.findViewById(R.id.btn_demand_detail).performClick();
		back(release, req, detail);

		release.findViewById(R.id.tv_service_time).performClick();
		Intent timeReq = shadowOf(release).getNextStartedActivity();
		Activity time = follow(release, timeReq);
		for (int id : new int[] { R.id.tv_start_date, R.id.tv_end_date }) {
			time.findViewById(id).performClick();
			Intent dayReq = shadowOf(time).getNextStartedActivity();
			Activity days = follow(time, dayReq);
			GridView g = (GridView) days.findViewById(R.id.gridview_user_sign);
			int pos = 0;
			// Scans the calendar grid until it finds day 20 for the start and day 22 for the end.
			// A missing day runs past the adapter's end.
			while (!(id == R.id.tv_start_date ? "20" : "22").equals(g.getAdapter().getItem(pos))) {
				pos++;
			}
			shadowOf(g).performItemClick(pos);
			back(time, dayReq, days);
		}
		assertTrue(text(time, R.id.tv_start_date).endsWith("-20"));
		((NumberPicker) time.findViewById(R.id.np_end_min)).setValue(30);
		((NumberPicker) time.findViewById(R.id.np_hour02)).setValue(17);
		time.findViewById(R.id.tv_title_right4).performClick();
		back(release, timeReq, time);
		String day = text(time, R.id.tv_start_date);
		// The end day is built from the start text by replacing -20 with -22, so both days fall in
		// the same month. Minutes are shown unpadded, as in 17:0.
		assertEquals("服务时间：" + day + "~8:30 到 " + day.replace("-20", "-22") + "~17:0 不重复", text(release, R.id.tv_service_time));

		release.findViewById(R.id.tv_address).performClick();
		Intent placeReq = shadowOf(release).getNextStartedActivity();
		Activity place = follow(release, placeReq);
		// The department spinner fills in after the screen opens, so the selection waits for its
		// adapter.
		idleUntil(() -> ((Spinner) place.findViewById(R.id.sp_department)).getAdapter() != null);
		((Spinner) place.findViewById(R.id.sp_department)).setSelection(1);
		place.findViewById(R.id.btn_address).performClick();
		back(release, placeReq, place);
		assertEquals("工作地点：福建省 福州市 福州协和医院 外科", text(release, R.id.tv_address));

		((EditText) release.findViewById(R.id.edt_profession)).setText("外科医生");
		((EditText) release.findViewById(R.id.edt_start_money)).setText("300");
		((EditText) release.findViewById(R.id.edt_end_money)).setText("500");
		((Spinner) release.findViewById(R.id.sp_unit_money)).setSelection(3);
		((EditText) release.findViewById(R.id.edt_work_unit)).setText("协和门诊部");
		release.findViewById(R.id.tv_edit).performClick();
		toast("发布成功");
		assertTrue(release.isFinishing());

		ListView home = list(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.lv_job_list, 1);
		// Spinner position 3 is shown as 元/年 in the home row.
		assertEquals("薪水 300 - 500 元/年", row(home, 0, R.id.tv_salary));
		// Pads a one-digit month, for example 2026-3-20 becomes 2026-03-20. The home row shows
		// padded dates while the release screen does not.
		String ymd = day.replaceAll("-(\\d)-", "-0$1-");
		assertEquals("工作时间：" + ymd + " 08:30 ~ 17:00", row(home, 0, R.id.tv_work_time));
		Activity found = search(Robolectric.buildActivity(ActivityHomeSearchResult.class).setup().get(), "科室", "外科", 1);
		assertEquals("职位: 外科医生", text(found, R.id.zhiwei));
	}

	@Test
	public void applyingTwiceIsRefusedAndTheJobPageShowsApplied() throws Exception {
		poster("13800000071", new String[] {});
		register("13800000072", "abc123");
		login("13800000072");
		Activity page = Robolectric.buildActivity(ActivityHomeSearchResult.class).setup().get();
		// Each search opens a fresh job page. The first apply succeeds and the second is refused
		// by the server.
		search(page, null, "协和", 1).findViewById(R.id.btn_apply).performClick();
		toast("申请成功");
		search(page, null, "协和", 1).findViewById(R.id.btn_apply).performClick();
		toast("您已申请过该需求");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(list(main, R.id.lv_job_list, 1)).performItemClick(0);
		Activity detail = follow(main);
		idleUntil(() -> detail.findViewById(R.id.btn_apply) != null);
		assertEquals("已申请", text(detail, R.id.btn_apply));
		assertFalse(detail.findViewById(R.id.btn_apply).isEnabled());
	}

	@Test
	public void emptySearchIsRefusedOrFindsNothing() throws Exception {
		poster("13800000081", new String[] {});
		Activity page = Robolectric.buildActivity(ActivityHomeSearchResult.class).setup().get();
		// A blank keyword is refused before any search, so the toast is read right away without
		// polling.
		search(page, null, "  ", 0);
		assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
		search(page, "职位", "牙科", 0);
		toast("没有您需要的内容");
		// A search with no results leaves the result list without an adapter.
		assertNull(((ListView) page.findViewById(R.id.lv_home_search_result)).getAdapter());
	}

	@Test
	public void listsShowMoneyUnitAndTimeTexts() throws Exception {
		// The first job has unit 3 and time_type 0 with empty times, which shows as 00:00 ~ 24:00
		// at home and 全天 in search. The second is 面议, and the third keeps the defaults.
		poster("13800000091", new String[] { "unit_money", "3", "time_type", "0", "start_time", "", "end_time", "" },
				new String[] { "money_type", "1" }, new String[] {});
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView home = list(main, R.id.lv_job_list, 3);
		assertEquals("薪水 100 - 200 元/天", row(home, 0, R.id.tv_salary));
		assertEquals("工作时间：2026-12-20 08:30 ~ 17:00", row(home, 0, R.id.tv_work_time));
		assertEquals("薪水  面议 ", row(home, 1, R.id.tv_salary));
		assertEquals("薪水 100 - 200 元/年", row(home, 2, R.id.tv_salary));
		assertEquals("工作时间： 00:00 ~ 24:00", row(home, 2, R.id.tv_work_time));

		Activity page = Robolectric.buildActivity(ActivityHomeSearchResult.class).setup().get();
		search(page, "医院", "协和", 0);
		ListView found = list(page, R.id.lv_home_search_result, 3);
		assertEquals("薪水 100 - 200 元/天", row(found, 0, R.id.tv_salary));
		// Search rows show the date range as month and day, while home rows show the full start
		// date and clock times.
		assertEquals("工作时间：12月20日 - 12月22日", row(found, 0, R.id.tv_work_time));
		assertEquals("薪水 100 - 200 元/年", row(found, 2, R.id.tv_salary));
		assertEquals("工作时间：全天", row(found, 2, R.id.tv_work_time));

		shadowOf(home).performItemClick(0);
		Activity detail = follow(main);
		detail.findViewById(R.id.rl_qitazhiwei).performClick();
		ListView others = list(detail, R.id.lv_detail02, 3);
		// In the other-jobs list, 面议 is labelled 费用 rather than 薪水.
		assertEquals("费用: 面议", row(others, 1, R.id.tv_salary));
		assertEquals("工作时间：12月20日 - 12月22日", row(others, 0, R.id.tv_work_time));
		assertEquals("薪水 100 - 200 元/年", row(others, 2, R.id.tv_salary));
	}
}
