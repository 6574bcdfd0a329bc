/*
 * Runs the member centre's list screens end to end against the test server. Each test first seeds
 * users, requirements and applications through the server's own calls. It then logs in on the real
 * login screen, opens one list from the centre and checks its rows, the detail screen a row opens,
 * or what a deletion leaves behind. The helpers are used in a fixed order: user and post build the
 * data, centre logs in and opens the centre, entry opens a list screen from it, and list waits for
 * that screen's rows. Deletions are checked on the server through server.find and server.tables.
 */
package com.velderel.fjhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import com.velderel.fjhealth.login.LoginHealthActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

/** The member centre's lists (my releases, my applications, applications to my releases, inside messages). */
public class MemberListsTest extends ServerTestBase {

	@Test
	public void myReleaseOpensItsRequirementAndTheApplicationsToIt() throws Exception {
		// The poster registers with city 3501 and the applicant with 3502. That is why the detail
		// shows 福州市 and the application row below reads 厦门市.
		String id = post(user("13800007001", "3501"), "1", "内科医生");
		// The apply call carries the applicant's token, so the application belongs to 13800007002,
		// whose nickname is 医生02.
		call("apply&action=add", "token", user("13800007002", "3502"), "requirement_id", id);
		Activity releases = entry(centre("13800007001"), R.id.lin_my_release);
		ListView lv = list(releases, R.id.lv_my_release, 1);
		// Type "1" is shown as [出诊]. post sends no title, so the row's title line shows the
		// content text 周末坐诊.
		assertEquals("[出诊]", row(lv, 0, R.id.tv_type));
		assertEquals("周末坐诊", row(lv, 0, R.id.tv_need_title));
		shadowOf(lv).performItemClick(0);
		Activity detail = follow(releases);
		assertEquals("分类: 出诊", text(detail, R.id.fenlei));
		assertEquals("时间: 按天", text(detail, R.id.time));
		assertEquals("地点: 福建省 福州市", text(detail, R.id.didian));
		// post sends 100 to 200 with unit_money 1, which shows as 元/天; its time_type 2 shows as
		// 按天.
		assertEquals("费用: 100-200 元/天", text(detail, R.id.feiyong));
		assertEquals("职位: 内科医生", text(detail, R.id.zhiwei));
		// This link opens the applications made to this release; when the detail is opened from my
		// applications, the test further down expects it to be hidden.
		detail.findViewById(R.id.tv_others_apply).performClick();
		Activity others = follow(detail);
		ListView applies = list(others, R.id.lv_others_apply_record, 1);
		assertEquals("来自福建省厦门市的医生02申请了您发布的出诊需求", row(applies, 0, R.id.tv_apply_content));
	}

	@Test
	public void myApplicationOpensTheRequirementWithoutItsApplications() throws Exception {
		String id = post(user("13800007011", "3501"), "2", "外科医生");
		call("apply&action=add", "token", user("13800007012", "3502"), "requirement_id", id);
		Activity applies = entry(centre("13800007012"), R.id.lin_apply_record);
		ListView lv = list(applies, R.id.lv_apply_record, 1);
		// Type "2" reads as 手术 here. The nickname 医生11 is 医生 plus mobile.substring(9) of
		// 13800007011.
		assertEquals("我申请了来自福建省福州市的医生11发布的手术需求", row(lv, 0, R.id.tv_apply_content));
		// Only the prefix is compared, so the assertion does not depend on the posting date.
		assertTrue(row(lv, 0, R.id.tv_add_time).startsWith("需求发布时间：20"));
		shadowOf(lv).performItemClick(0);
		Activity detail = follow(applies);
		assertEquals("职位: 外科医生", text(detail, R.id.zhiwei));
		assertEquals(View.GONE, detail.findViewById(R.id.tv_others_apply).getVisibility());
	}

	@Test
	public void insideMessageOpensItsDetails() throws Exception {
		// No message is created here, so the two messages the list waits for come from the
		// server's own data.
		user("13800007021", "3501");
		Activity news = entry(centre("13800007021"), R.id.tv_inside_info);
		ListView lv = list(news, R.id.lv_inside_information, 2);
		assertEquals("欢迎加入安康示例", row(lv, 0, R.id.tv_title));
		// This clicks the second row, so the detail shows the second message's title, time and
		// content.
		shadowOf(lv).performItemClick(1);
		Activity detail = follow(news);
		assertEquals("系统维护通知", text(detail, R.id.tv_title));
		assertEquals("2015-01-01 10:00:00", text(detail, R.id.tv_add_time));
		assertTrue(text(detail, R.id.tv_content).startsWith("本周六凌晨"));
	}

	@Test
	public void swipeDeletesMyReleaseWithItsApplicationsMyApplicationAndAMessageLocally() throws Exception {
		String mine = user("13800007031", "3501");
		String other = user("13800007032", "3502");
		String myPost = post(mine, "1", "内科医生");
		call("apply&action=add", "token", other, "requirement_id", myPost);
		// After this, the server holds two requirements and two applications: other's application
		// to myPost and mine to other's 护士 post.
		call("apply&action=add", "token", mine, "requirement_id", post(other, "3", "护士"));
		Activity centre = centre("13800007031");

		ListView releases = list(entry(centre, R.id.lin_my_release), R.id.lv_my_release, 1);
		swipeMenu(releases, 0).performClick();
		// The negative button keeps the row; the same swipe then confirmed with the positive
		// button removes it.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, releases.getAdapter().getCount());
		swipeMenu(releases, 0).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, releases.getAdapter().getCount());
		idleUntil(() -> server.find("requirements", "id", myPost) == null);
		// The remaining application is mine to other's post, so deleting myPost also removed the
		// application made to it.
		assertEquals(1, server.tables.get("applies").size());

		ListView applies = list(entry(centre, R.id.lin_apply_record), R.id.lv_apply_record, 1);
		swipeMenu(applies, 0).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, applies.getAdapter().getCount());
		idleUntil(() -> server.tables.get("applies").isEmpty());
		// Only other's requirement is left, because deleting my application does not touch the
		// requirement it was made to.
		assertEquals(1, server.tables.get("requirements").size());

		ListView news = list(entry(centre, R.id.tv_inside_info), R.id.lv_inside_information, 2);
		swipeMenu(news, 0).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		// After the first message is removed, the second moves up to row 0.
		assertEquals("系统维护通知", row(news, 0, R.id.tv_title));
		// Reopening the list still waits for two rows, so the message deletion stays on this
		// screen and does not reach the server.
		list(entry(centre, R.id.tv_inside_info), R.id.lv_inside_information, 2);
	}

	@Test
	public void deleteAllEmptiesMyApplicationsAndTheMessagesShown() throws Exception {
		String mine = user("13800007041", "3501");
		String other = user("13800007042", "3502");
		call("apply&action=add", "token", mine, "requirement_id", post(other, "1", "内科医生"));
		call("apply&action=add", "token", mine, "requirement_id", post(other, "3", "护士"));
		Activity centre = centre("13800007041");
		// Each pair is a centre entry id followed by the id of the list it opens. The first pair
		// covers my two applications, the second the two server messages.
		for (int[] ids : new int[][] { { R.id.lin_apply_record, R.id.lv_apply_record }, { R.id.tv_inside_info, R.id.lv_inside_information } }) {
			Activity a = entry(centre, ids[0]);
			ListView lv = list(a, ids[1], 2);
			assertEquals(View.VISIBLE, a.findViewById(R.id.iv_del).getVisibility());
			a.findViewById(R.id.iv_del).performClick();
			answer(DialogInterface.BUTTON_POSITIVE);
			assertEquals(0, lv.getAdapter().getCount());
		}
		// Only the applications list writes to the server, so this confirms that delete-all
		// removed both applications there.
		idleUntil(() -> server.tables.get("applies").isEmpty());
	}

	/** Registers a user of 福建省 and the given city through the server's own calls; gives back a token. */
	private String user(String mobile, String shi) throws Exception {
		// The code returned by getcode is passed straight into register. The nickname takes the
		// last two digits, so 13800007021 becomes 医生21.
		call("register", "mobile", mobile, "passwd", "abc123", "code", (String) call("getcode", "mobile", mobile).get("resultCode"),
				"member_type", "1", "nickname", "医生" + mobile.substring(9), "sheng", "35", "shi", shi);
		return token(mobile, "abc123");
	}

	/** Posts a requirement through the server's own call; gives back its id. */
	@SuppressWarnings("unchecked")
	private String post(String tok, String type, String profession) throws Exception {
		call("requirement&action=add", "token", tok, "type", type, "profession", profession, "time_type", "2",
				"money_type", "0", "start_money", "100", "end_money", "200", "unit_money", "1", "fuli", "五险一金",
				"work_unit", "协和门诊部", "sheng", "35", "shi", "3501", "member_count", "2", "content", "周末坐诊");
		// The id is read from the first row of remaining_jobs, which these tests take to be the
		// requirement just posted.
		return (String) ((List<Map<String, Object>>) call("remaining_jobs").get("resultCode")).get(0).get("id");
	}

	/** Logs in on the login screen and opens the member centre from the main screen's 我的 tab. */
	private Activity centre(String mobile) throws Exception {
		// setup() drives the login screen through create, start and resume, so its views are ready
		// to be filled.
		LoginHealthActivity login = Robolectric.buildActivity(LoginHealthActivity.class).setup().get();
		((EditText) login.findViewById(com.velderel.login.R.id.edt_user_name)).setText(mobile);
		((EditText) login.findViewById(com.velderel.login.R.id.edt_passwd)).setText("abc123");
		login.findViewById(com.velderel.login.R.id.iv_login).performClick();
		// The test waits for the login screen to finish before reading the main screen it started.
		idleUntil(login::isFinishing);
		Activity main = follow(login);
		((TabHost) main.findViewById(com.common.R.id.tabhost)).getTabWidget().getChildAt(3).performClick();
		return follow(main);
	}

	/**
	 * Clicks a centre item and gives back the screen it opened. The centre itself is reused, so
	 * one login can serve several lists.
	 */
	private Activity entry(Activity centre, int id) throws Exception {
		centre.findViewById(id).performClick();
		return follow(centre);
	}

	/** Waits until the list holds count rows, then lays it out. */
	private static ListView list(Activity a, int id, int count) throws Exception {
		ListView lv = (ListView) a.findViewById(id);
		// Rows arrive after the screen opens, so the check polls until an adapter with exactly
		// count rows is set.
		idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == count);
		// Without a measure and layout pass, the ListView creates no child row views to read or
		// click; the fixed 480 by 800 size gives it room for the rows.
		lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, 480, 800);
		return lv;
	}

}
