/*
 * Robolectric tests of the com.common helpers, run against the in-process server that
 * ServerTestBase shares as `server`. DB tests open one DBbean per user id and check that ordering,
 * filtering and deletion stay inside that user's records. The view tests build a bare Activity,
 * attach the helper's views to it and drive them with clicks or the back key. Work that ends off
 * the main thread, such as HTTP answers or pager ticks, is awaited with idleUntil conditions
 * rather than fixed sleeps. The remaining tests call the static checkers and lookups directly, or
 * feed broadcast intents to a receiver found through the manifest.
 */
package com.velderel.fjhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.ctrl.ADViewPagerUtil;
import com.common.ctrl.popwindow.ListviewMenuPopwindow;
import com.common.ctrl.popwindow.PopMenuInfo;
import com.common.db.ADbarInfo;
import com.common.db.DBbean;
import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.StringUtils;
import com.common.util.UrlMgr;
import com.lidroid.xutils.http.RequestParams;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/** The com.common helpers and the rules they rest on. */
public class CommonPartsTest extends ServerTestBase {

	/**
	 * Keeps list order, so assertions built on it check the order of the rows as well as which
	 * rows came back.
	 */
	private static List<String> titles(List<ADbarInfo> ads) {
		List<String> t = new ArrayList<String>();
		for (ADbarInfo ad : ads) {
			t.add(ad.title);
		}
		return t;
	}

	/**
	 * Only title and pic are set; every other field keeps its default until DBbean fills it, as
	 * insert does with mUserID.
	 */
	private static ADbarInfo ad(String title, String pic) {
		ADbarInfo ad = new ADbarInfo();
		ad.title = title;
		ad.pic = pic;
		return ad;
	}

	/**
	 * Two beans over the same entity class differ only in the user id string, and every query
	 * below must see only its own user's rows.
	 */
	@Test
	public void dbBeanKeepsEachUsersRecordsApart() {
		// External storage is reported as mounted before either DBbean is constructed.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context app = RuntimeEnvironment.getApplication();
		DBbean<ADbarInfo> u1 = new DBbean<ADbarInfo>(app, ADbarInfo.class, "u1");
		DBbean<ADbarInfo> u2 = new DBbean<ADbarInfo>(app, ADbarInfo.class, "u2");
		// On a fresh store the first selectAll gives null and the next one an empty list, so
		// callers that read a store straight after creating it must handle both.
		assertNull(u1.selectAll());
		assertEquals(0, u1.selectAll().size());
		for (String t : new String[] { "甲", "乙", "丙" }) {
			assertTrue(u1.insert(ad(t, "/upload/ad1.png")));
		}
		ADbarInfo other = ad("丁", null);
		// insert writes the bean's user id into the object it is given, so the caller's instance
		// changes.
		u2.insert(other);
		assertEquals("u2", other.mUserID);
		// With "id" and true the rows come newest first: inserted 甲, 乙, 丙, they return as 丙, 乙, 甲;
		// a null column keeps insertion order.
		assertEquals(Arrays.asList("丙", "乙", "甲"), titles(u1.selectAll("id", true)));
		assertEquals(Arrays.asList("甲", "乙", "丙"), titles(u1.selectAll(null, true)));
		assertEquals(Arrays.asList("乙"), titles(u1.select("title", "=", "乙")));
		// A filter with no match gives an empty list, not null, since titles would throw while
		// iterating a null list.
		assertEquals(Collections.emptyList(), titles(u1.select("title", "=", "丁")));

		// Ascending order puts 甲 first, so ticking row 0 marks 甲 as the one row to delete.
		List<ADbarInfo> rows = u1.selectAll("id", false);
		rows.get(0).mCheck = true;
		// The list overload deletes only rows whose mCheck is true; 乙 and 丙 are passed in too but
		// survive.
		assertTrue(u1.deleteRecord(rows));
		assertEquals(Arrays.asList("乙", "丙"), titles(u1.selectAll("id", false)));
		// The condition overload removes every u2 row with id above 0 and leaves u1's two rows
		// alone.
		assertTrue(u2.deleteRecord("id", ">", 0));
		assertEquals(0, u2.selectAll().size());
		assertEquals(2, u1.selectAll().size());
	}

	@Test
	public void adPagerAdvancesByItselfAndWrapsAfterTheLastPage() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		final List<Integer> asked = new ArrayList<Integer>();
		// Records each page the util asks for, and still calls super so the pager really moves.
		final ViewPager vp = new ViewPager(a) {
			@Override
			public void setCurrentItem(int item) {
				asked.add(item);
				super.setCurrentItem(item);
			}
		};
		// The screen is set up first because the util is given the view ids 1 and 2, not the views
		// themselves.
		LinearLayout dots = adPagerScreen(a, vp);
		new ADViewPagerUtil(a, 1, 2).initViewPager(Arrays.asList(ad("一", "/upload/ad1.png"), ad("二", "/upload/guide1.png")));
		// Two ads give two pages and one dot per page.
		assertEquals(2, vp.getAdapter().getCount());
		assertEquals(2, dots.getChildCount());
		// the tick after the last page brings the first page back, asking for no page past it
		idleUntil(() -> asked.contains(0));
		assertEquals(Arrays.asList(1, 0), asked);
		ImageView first = (ImageView) dots.getChildAt(0);
		// Drawables are compared by ConstantState because each getDrawable call returns a new
		// Drawable instance.
		assertEquals(first.getResources().getDrawable(com.common.R.drawable.ic_page_now, null).getConstantState(),
				first.getDrawable().getConstantState());
	}

	/** Makes a's screen the ad pager (id 1) above its row of dots (id 2), and gives the dots. */
	private static LinearLayout adPagerScreen(Activity a, ViewPager vp) {
		LinearLayout root = new LinearLayout(a);
		root.setOrientation(LinearLayout.VERTICAL);
		// Ids 1 and 2 are the ones passed to ADViewPagerUtil's constructor, which uses them to
		// find the pager and the dot row.
		vp.setId(1);
		LinearLayout dots = new LinearLayout(a);
		dots.setId(2);
		root.addView(vp, new LinearLayout.LayoutParams(480, 200));
		root.addView(dots);
		a.setContentView(root);
		return dots;
	}

	/** Waits for an ad pager auto-swipe thread that is not among known, and gives it. */
	private static Thread swipeThreadBesides(Set<Thread> known) throws InterruptedException {
		// A list holds the result because the lambda can only capture effectively final locals.
		final List<Thread> found = new ArrayList<Thread>();
		idleUntil(() -> {
			for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
				// The swipe thread is recognised by its stack containing the util's MyRunnable
				// frame, and threads in known are skipped so an older one is not returned again.
				if (!known.contains(e.getKey()) && Arrays.toString(e.getValue()).contains("ADViewPagerUtil$MyRunnable")) {
					// add returns true, which ends the wait as soon as one new thread is found.
					return found.add(e.getKey());
				}
			}
			return false;
		});
		return found.get(0);
	}

	/**
	 * Each initViewPager call starts a new swipe thread, and the one it replaces must stop;
	 * finishing the activity must stop the last one.
	 */
	@Test
	public void adPagerThreadEndsWhenSetUpAgainOrItsActivityFinishes() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		adPagerScreen(a, new ViewPager(a));
		ADViewPagerUtil util = new ADViewPagerUtil(a, 1, 2);
		List<ADbarInfo> ads = Arrays.asList(ad("一", "/upload/ad1.png"), ad("二", "/upload/guide1.png"));
		// Threads alive before the first set-up are recorded so they are never mistaken for a
		// swipe thread.
		Set<Thread> known = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		util.initViewPager(ads);
		Thread first = swipeThreadBesides(known);
		// The first swipe thread joins known so the next search returns only the thread started by
		// the second set-up.
		known.add(first);
		util.initViewPager(ads);
		Thread second = swipeThreadBesides(known);
		// Re-initialising the pager is what ends the first thread; the activity is still open
		// here.
		idleUntil(() -> !first.isAlive());
		a.finish();
		idleUntil(() -> !second.isAlive());
	}

	@Test
	public void progressDialogShowsAgainAfterTheUserCancelsOne() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		// Two rounds are run because the second one checks that a dialog appears again after the
		// first was cancelled.
		for (int i = 0; i < 2; i++) {
			// A one-element array lets the anonymous callback set a flag the loop can still read.
			final boolean[] done = { false };
			// the held server answers only after the dialog, shown two seconds on, is cancelled with the back key
			synchronized (server) {
				new HttpPost<GsonObjModel<List<ADbarInfo>>>("/service/index.php?controller=guidance", new RequestParams(), a) {
					@Override
					public void onParseSuccess(GsonObjModel<List<ADbarInfo>> response, String result) {
						done[0] = true;
					}
				};
				// The dialog is waited for while the server is still held, so no answer can close
				// it first.
				idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
				// The back key cancels the dialog while the request keeps going; its answer must
				// still reach onParseSuccess.
				ShadowDialog.getLatestDialog().onBackPressed();
			}
			// Leaving the synchronized block releases the server, which then answers the request.
			idleUntil(() -> done[0]);
		}
	}

	@Test
	public void popupMenuHandsBackTheClickedItemsKey() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		ListviewMenuPopwindow menu = new ListviewMenuPopwindow(a,
				Arrays.asList(new PopMenuInfo("photo", "拍照"), new PopMenuInfo("album", "从相册选择")));
		menu.onCreate();
		final List<Object> clicked = new ArrayList<Object>();
		menu.setOnPopMenuClick((v, idx, key) -> {
			clicked.add(idx);
			clicked.add(key);
		});
		menu.openPopWindow(a.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The second item's TextView carries view id 2001, which is how the test reaches it
		// without a list adapter.
		TextView second = (TextView) pw.getContentView().findViewById(2001);
		assertEquals("从相册选择", second.getText().toString());
		second.performClick();
		// The clicked row is index 1, and the key given is its PopMenuInfo key, "album", not its
		// label.
		assertEquals(Arrays.asList((Object) 1, "album"), clicked);
		assertFalse(pw.isShowing());

		menu.openPopWindow(a.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		pw.getContentView().findViewById(com.common.R.id.tv_dlg_cancel).performClick();
		assertFalse(pw.isShowing());
	}

	@Test
	public void bodyThatParsesNeitherWayReachesOnParseErrorWith30000() throws Exception {
		final AtomicReference<GsonObjModel<String>> got = new AtomicReference<GsonObjModel<String>>();
		// guidance answers a list, which fits neither a String payload nor the String envelope
		new HttpPost<GsonObjModel<String>>("/service/index.php?controller=guidance", new RequestParams(),
				RuntimeEnvironment.getApplication()) {
			@Override
			public void onParseError(GsonObjModel<String> response, String result) {
				// super runs first so the base class's own error handling is kept before the model
				// is captured.
				super.onParseError(response, result);
				got.set(response);
			}
		};
		idleUntil(() -> got.get() != null);
		assertEquals("30000", got.get().code);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BeanBase");
		// Only the newest BeanBase entry is checked, as earlier tests in the run may have logged
		// under the same tag.
		assertEquals("数据转换错误", logs.get(logs.size() - 1).msg);
	}

	@Test
	public void stringChecks() {
		// Phone numbers must be 11 digits starting with 1 and an accepted second digit: 138 and
		// 179 pass, 148 and a leading 2 fail, 10 digits fail, and null gives false rather than
		// throwing.
		assertTrue(StringUtils.CheckIsPhone("13800000000"));
		assertTrue(StringUtils.CheckIsPhone("17912345678"));
		assertFalse(StringUtils.CheckIsPhone("14800000000"));
		assertFalse(StringUtils.CheckIsPhone("1380000000"));
		assertFalse(StringUtils.CheckIsPhone("23800000000"));
		assertFalse(StringUtils.CheckIsPhone(null));
		// An address needs a domain after @; "li.ming@" and the empty string both fail.
		assertTrue(StringUtils.CheckIsEmail("li.ming-1@fj-health.com.cn"));
		assertFalse(StringUtils.CheckIsEmail("li.ming@"));
		assertFalse(StringUtils.CheckIsEmail(""));
		// Passwords are 6 to 20 letters or digits: abc123 (6) and a 20-character string pass, 5
		// and 21 characters fail, an underscore fails, and null gives false.
		assertTrue(StringUtils.CheckIsPwd("abc123"));
		assertTrue(StringUtils.CheckIsPwd("ABCDEFGHIJ0123456789"));
		assertFalse(StringUtils.CheckIsPwd("abc12"));
		assertFalse(StringUtils.CheckIsPwd("ABCDEFGHIJ01234567890"));
		assertFalse(StringUtils.CheckIsPwd("abc_123"));
		assertFalse(StringUtils.CheckIsPwd(null));
	}

	@Test
	public void urlsAreFoundByFieldName() {
		assertEquals("/service/index.php?controller=login", UrlMgr.getJsonUrlByName("LOGIN"));
		assertEquals("/service/index.php?controller=guidance", UrlMgr.getJsonUrlByName("ServiceYiDaoYe"));
		assertNull(UrlMgr.getJsonUrlByName("login"));
		assertNull(UrlMgr.getJsonUrlByName("mMap"));
		assertNull(UrlMgr.getJsonUrlByName(""));
		assertNull(UrlMgr.getJsonUrlByName(null));
	}

	@Test
	public void sdCardReceiverIsRegisteredAndLogsOnlyChanges() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent unmounted = new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.parse("file:///sdcard"));
		Intent mounted = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///sdcard"));
		// The receiver class is read from the package manager, so the manifest registration is
		// checked as well as the class.
		String name = app.getPackageManager().queryBroadcastReceivers(mounted, 0).get(0).activityInfo.name;
		assertEquals(name, app.getPackageManager().queryBroadcastReceivers(unmounted, 0).get(0).activityInfo.name);
		BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(name).newInstance();
		for (Intent i : new Intent[] { unmounted, unmounted, mounted, mounted }) {
			receiver.onReceive(app, i);
		}
		List<String> msgs = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LogService")) {
			msgs.add(item.msg);
		}
		// Four broadcasts give two LogService lines, as a repeat of the last state writes nothing.
		assertEquals(Arrays.asList("SDcar is UNMOUNTED", "SDcar is MOUNTED"), msgs);
	}
}
