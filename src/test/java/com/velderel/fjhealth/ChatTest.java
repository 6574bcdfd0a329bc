/*
 * Robolectric tests drive the main screen's 消息 and 好友 tabs, the friend, search, phone-contact and
 * chat screens they open, and assert on list rows, toasts, dialogs and whether a screen finishes.
 * Each test first registers accounts through the server base class. It seeds chat data by logging
 * EMChatManager in directly as the acting user, then logs in through LoginHealthActivity and walks
 * the screens. Navigation goes through next, which takes the intent the current screen last
 * started, resolves its class and builds that activity, keeping the controller in mLast. Loads
 * that finish later are awaited by passing conditions on adapter counts or view visibility to
 * idleUntil.
 */
package com.velderel.fjhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.activity.GroupsActivity;
import com.velderel.fjhealth.login.LoginHealthActivity;
import com.velderel.fjhealth.ui.MainActivity;
import com.velderel.fjhealth.ui.chat.ActivityPhoneContact;
import com.velderel.fjhealth.ui.chat.ActivitySearchFriends;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Friends and chat, on the Easemob stand-in, from the main screen's 消息 and 好友 tabs. */
public class ChatTest extends ServerTestBase {
	/**
	 * Controller of the activity most recently built by next, and so also by tab. It is
	 * overwritten on every call, so a test that must later pause, resume or destroy a screen
	 * copies it right after opening that screen.
	 */
	private ActivityController<? extends Activity> mLast;

	@Test
	public void friendInfoFromTheListBlocksAndDeletesAndTheListFollows() throws Exception {
		users("13800000051", "13800000052");
		befriend("13800000051", "13800000052");
		login("13800000051");
		final Activity friends = tab(2);
		// Copied now because the next call to next replaces mLast.
		ActivityController<? extends Activity> friendsCtrl = mLast;
		// count gives -1 while no adapter is set, so this waits for the loaded list rather than an
		// empty one.
		idleUntil(() -> count(friends, R.id.lv_my_contacts) == 1);
		assertEquals("好友人数(1)", text(friends, R.id.tv_contacts_num));
		friends.findViewById(R.id.tr_my_groups).performClick();
		// Consuming the groups intent here keeps it from being the one the later next(friends)
		// picks up after the item click.
		assertEquals(GroupsActivity.class, next(friends).getClass());
		ListView lv = (ListView) friends.findViewById(R.id.lv_my_contacts);
		lv.performItemClick(row(friends, R.id.lv_my_contacts, 0), 0, 0);
		Activity info = next(friends);
		assertEquals("用户0052", text(info, R.id.tv_nickname));

		info.findViewById(R.id.iv_other).performClick();
		// popup returns the latest popup window, so each click reads the menu that the previous
		// click opened.
		popup().findViewById(R.id.tv_shielding_friend).performClick();
		popup().findViewById(R.id.tv_confirm_shielding).performClick();
		assertEquals("不再接收好友的消息", ShadowToast.getTextOfLatestToast());
		// The chat service drops the login: the deletion fails and the screen stays.
		EMChatManager.getInstance().logout();
		info.findViewById(R.id.iv_other).performClick();
		popup().findViewById(R.id.tv_del_friend).performClick();
		popup().findViewById(R.id.tv_confirm).performClick();
		assertEquals("删除好友失败", ShadowToast.getTextOfLatestToast());
		assertFalse(info.isFinishing());
		// Restores the chat login as the same user so the second delete can succeed.
		chatLogin("13800000051");
		info.findViewById(R.id.iv_other).performClick();
		popup().findViewById(R.id.tv_del_friend).performClick();
		popup().findViewById(R.id.tv_confirm).performClick();
		assertEquals("删除好友成功", ShadowToast.getTextOfLatestToast());
		assertTrue(info.isFinishing());

		// Pausing and resuming the saved controller reloads the screen; with no friends left the
		// list ends with no adapter at all and the header shows zero.
		friendsCtrl.pause().resume();
		assertNull(lv.getAdapter());
		assertEquals("好友人数(0)", text(friends, R.id.tv_contacts_num));
	}

	@Test
	public void addedFriendAcceptsTheRequestAndBothListEachOther() throws Exception {
		users("13800000061", "13800000062");
		login("13800000061");
		Activity friends = tab(2);
		friends.findViewById(R.id.iv_classify).performClick();
		final Activity add = next(friends);
		idleUntil(() -> count(add, R.id.lv_new_contacts) == 1);
		// The only other registered user fills row 0, and its add button opens the add-friend
		// screen.
		row(add, R.id.lv_new_contacts, 0).findViewById(R.id.add_new_contacts).performClick();
		Activity addNew = next(add);
		assertEquals("用户0062", text(addNew, R.id.tv_nickname));
		addNew.findViewById(R.id.tv_add_friend).performClick();
		assertEquals("添加好友成功，等待好友确认", ShadowToast.getTextOfLatestToast());

		// The second login switches both the app session and, per login's note, the chat login, so
		// the request is seen from the receiver's side.
		login("13800000062");
		final Activity friendsB = tab(2);
		ActivityController<? extends Activity> friendsBCtrl = mLast;
		assertEquals("新的好友(1)", text(friendsB, R.id.tv_new_friend_num));
		friendsB.findViewById(R.id.tr_friends_apply_record).performClick();
		final Activity apply = next(friendsB);
		idleUntil(() -> count(apply, R.id.lv_new_contacts) == 1);
		View request = row(apply, R.id.lv_new_contacts, 0);
		assertEquals("用户0061", text(request, R.id.tv_nickname));
		request.findViewById(R.id.add_new_contacts).performClick();
		assertEquals(View.VISIBLE, request.findViewById(R.id.tv_added).getVisibility());
		// The accepted friend only shows after the friends screen reloads on resume.
		friendsBCtrl.pause().resume();
		idleUntil(() -> count(friendsB, R.id.lv_my_contacts) == 1);
		assertEquals("用户0061", text(row(friendsB, R.id.lv_my_contacts, 0), R.id.tv_nickname));

		login("13800000061");
		final Activity friendsA = tab(2);
		idleUntil(() -> count(friendsA, R.id.lv_my_contacts) == 1);
		assertEquals("用户0062", text(row(friendsA, R.id.lv_my_contacts, 0), R.id.tv_nickname));
		// With no pending request left, the header shows the label without a count.
		assertEquals("新的好友", text(friendsA, R.id.tv_new_friend_num));
	}

	@Test
	public void searchByMobileFindsTheUserToAdd() throws Exception {
		users("13800000071", "13800000072");
		login("13800000071");
		Activity friends = tab(2);
		Activity search = search(friends, "13800000072", 1);
		// lin_hide_gray is visible in the no-result case of a later test, so GONE here goes with a
		// found result.
		assertEquals(View.GONE, search.findViewById(R.id.lin_hide_gray).getVisibility());
		row(search, R.id.lv_search_friends_result, 0).findViewById(R.id.add_new_contacts).performClick();
		assertEquals("用户0072", text(next(search), R.id.tv_nickname));
	}

	@Test
	public void phoneContactsWithAccountsShowSortedByPinyinAndTheSideBarShowsTheLetter() throws Exception {
		users("13800000081", "13800000082", "13800000083");
		// The first number carries a dash and a space yet must still match account 0082, because
		// phoneContacts waits for exactly two rows.
		contacts(new Object[][] { { "张三", "138-0000 0082" }, { "李四", "13800000083" } });
		login("13800000081");
		Activity friends = tab(2);
		Activity phone = phoneContacts(friends, 2);
		View first = row(phone, R.id.country_lvcountry, 0);
		View second = row(phone, R.id.country_lvcountry, 1);
		// 李四 comes first since its initial L sorts before 张三's Z; catalog shows each row's initial
		// letter.
		assertEquals("李四 L 张三 Z", text(first, R.id.tv_nickname) + " " + text(first, R.id.catalog) + " "
				+ text(second, R.id.tv_nickname) + " " + text(second, R.id.catalog));

		View sideBar = phone.findViewById(R.id.sidrbar);
		// Nothing lays the side bar out in this test, so it is given a 30×540 frame by hand before
		// touching it.
		sideBar.layout(0, 0, 30, 540);
		// A touch down at x=10, y=510 falls near the bottom of that 540-pixel bar, which the
		// assertion shows selects Z.
		sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 510, 0));
		assertEquals("Z", text(phone, R.id.dialog));

		second.findViewById(R.id.add_new_contacts).performClick();
		// The opened profile shows the phone contact's name, not the account nickname.
		assertEquals("张三", text(next(phone), R.id.tv_nickname));
	}

	@Test
	public void newContactsOpenFromTheFriendsScreen() throws Exception {
		users("13800000091", "13800000092");
		login("13800000091");
		Activity friends = tab(2);
		friends.findViewById(R.id.tr_new_contacts).performClick();
		final Activity contacts = next(friends);
		idleUntil(() -> count(contacts, R.id.lv_new_contacts) == 1);
		row(contacts, R.id.lv_new_contacts, 0).findViewById(R.id.add_new_contacts).performClick();
		assertEquals("用户0092", text(next(contacts), R.id.tv_nickname));
	}

	@Test
	public void messagesListNewestFirstOpensTheChatAndDeletesBySwipe() throws Exception {
		users("13800000101", "13800000102", "13800000103");
		// 0103 sends last, so its conversation is the newest and must list first.
		send("13800000102", "13800000101", "你好");
		send("13800000103", "13800000101", "在吗");
		login("13800000101");
		final Activity im = tab(1);
		final ListView lv = (ListView) im.findViewById(R.id.lv_new_contacts);
		idleUntil(() -> count(im, R.id.lv_new_contacts) == 2);
		// Layout creates the child views that getChildAt reads; the returned row count is not
		// needed here.
		laidOut(lv);
		// The nickname is filled in after the row appears, so the test waits on it.
		idleUntil(() -> "用户0103".equals(text(lv.getChildAt(0), R.id.tv_nick)));
		assertEquals("在吗 你好", text(lv.getChildAt(0), R.id.tv_content) + " " + text(lv.getChildAt(1), R.id.tv_content));

		lv.performItemClick(lv.getChildAt(0), 0, 0);
		// The chat screen is started later, so peek waits for it without consuming it;
		// getNextStartedActivity then takes it.
		idleUntil(() -> shadowOf(im).peekNextStartedActivity() != null);
		Intent chat = shadowOf(im).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		// userId carries the chat id that hx reads from the server login; username carries the
		// display name.
		assertEquals(hx("13800000103") + " 用户0103", chat.getStringExtra("userId") + " " + chat.getStringExtra("username"));

		swipeMenu(lv, 1).performClick();
		// The negative answer keeps both conversations; the positive one below removes row 1,
		// which holds 0102's older conversation.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, lv.getAdapter().getCount());
		swipeMenu(lv, 1).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, lv.getAdapter().getCount());
		assertFalse(EMChatManager.getInstance().getAllConversations().containsKey(hx("13800000102")));
	}

	@Test
	public void chatTextReachesTheOtherUsersMessages() throws Exception {
		users("13800000111", "13800000112");
		befriend("13800000111", "13800000112");
		login("13800000111");
		final Activity friends = tab(2);
		idleUntil(() -> count(friends, R.id.lv_my_contacts) == 1);
		((ListView) friends.findViewById(R.id.lv_my_contacts)).performItemClick(row(friends, R.id.lv_my_contacts, 0), 0, 0);
		Activity info = next(friends);
		info.findViewById(R.id.tv_send_msg).performClick();
		Activity chat = next(info);
		// The chat screen is built in code, so its input and send button are found by type rather
		// than by id.
		first(chat, EditText.class).setText("明天值班吗");
		first(chat, Button.class).performClick();

		login("13800000112");
		final Activity im = tab(1);
		final ListView lv = (ListView) im.findViewById(R.id.lv_new_contacts);
		idleUntil(() -> count(im, R.id.lv_new_contacts) == 1);
		laidOut(lv);
		idleUntil(() -> "用户0111".equals(text(lv.getChildAt(0), R.id.tv_nick)));
		assertEquals("明天值班吗", text(lv.getChildAt(0), R.id.tv_content));
	}

	@Test
	public void loggedOutScreensAskForLoginAndChangeNothing() throws Exception {
		users("13800000121");
		Activity im = tab(1);
		// Opening 消息 without a login shows this dialog, and its positive button leads to the login
		// screen.
		assertEquals("您还未登录", shadowOf(dialog()).getMessage().toString());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(LoginHealthActivity.class, next(im).getClass());

		Activity friends = tab(2);
		idleUntil(() -> true);
		assertNull(((ListView) friends.findViewById(R.id.lv_my_contacts)).getAdapter());
	}

	@Test
	public void searchWithNoResultAndPhoneContactWithoutAccountShowNobody() throws Exception {
		// Both registered nicknames start with 用户01, so the partial text finds two rows, the
		// searching user included.
		users("13800000131", "13800000132");
		login("13800000131");
		final Activity search = Robolectric.buildActivity(ActivitySearchFriends.class).setup().get();
		((EditText) search.findViewById(R.id.edt_name_or_mobile)).setText("用户01");
		search.findViewById(R.id.tv_confirm_search).performClick();
		idleUntil(() -> count(search, R.id.lv_search_friends_result) == 2);
		((EditText) search.findViewById(R.id.edt_name_or_mobile)).setText("张医生");
		search.findViewById(R.id.tv_confirm_search).performClick();
		idleUntil(() -> search.findViewById(R.id.lin_hide_gray).getVisibility() == View.VISIBLE);
		// A search with no match clears the adapter and shows lin_hide_gray.
		assertNull(((ListView) search.findViewById(R.id.lv_search_friends_result)).getAdapter());

		contacts(new Object[][] { { "陌生人", "13900000000" } });
		final Activity phone = Robolectric.buildActivity(ActivityPhoneContact.class).setup().get();
		// A contact whose number has no account leaves an adapter with zero rows, not -1, which
		// would mean no adapter.
		idleUntil(() -> count(phone, R.id.country_lvcountry) == 0);
	}

	@Test
	public void recycledApplyRowOffersAcceptToANonContactAndAFailedAcceptKeepsIt() throws Exception {
		users("13800000141", "13800000142", "13800000143");
		// Each of the two users sends a request under its own chat login before 0141 opens the
		// app.
		for (String from : new String[] { "13800000142", "13800000143" }) {
			chatLogin(from);
			EMContactManager.getInstance().addContact(hx("13800000141"), "");
		}
		login("13800000141");
		Activity friends = tab(2);
		friends.findViewById(R.id.tr_friends_apply_record).performClick();
		final Activity apply = next(friends);
		idleUntil(() -> count(apply, R.id.lv_new_contacts) == 2);
		ListView lv = (ListView) apply.findViewById(R.id.lv_new_contacts);
		View row = row(apply, R.id.lv_new_contacts, 0);
		row.findViewById(R.id.add_new_contacts).performClick();
		assertEquals(View.VISIBLE, row.findViewById(R.id.tv_added).getVisibility());
		// Reusing the accepted row as convertView for position 1 checks that getView resets
		// tv_added and the add button for a request still pending.
		row = lv.getAdapter().getView(1, row, lv);
		assertEquals("用户0143", text(row, R.id.tv_nickname));
		assertEquals(View.GONE, row.findViewById(R.id.tv_added).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.add_new_contacts).getVisibility());

		// Without a chat login, accepting fails, and the add button must stay visible so the
		// request can be accepted again.
		EMChatManager.getInstance().logout();
		row.findViewById(R.id.add_new_contacts).performClick();
		assertEquals("同意好友申请失败", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, row.findViewById(R.id.add_new_contacts).getVisibility());
	}

	@Test
	public void recycledSearchAndPhoneContactRowsOfferAddToANonContact() throws Exception {
		users("13800000151", "13800000152", "13800000153");
		befriend("13800000151", "13800000152");
		contacts(new Object[][] { { "张三", "13800000152" }, { "李四", "13800000153" } });
		login("13800000151");
		Activity friends = tab(2);
		// 用户015 matches all three nicknames.
		Activity search = search(friends, "用户015", 3);
		ListView found = (ListView) search.findViewById(R.id.lv_search_friends_result);
		View row = row(search, R.id.lv_search_friends_result, 1);
		assertEquals(View.GONE, row.findViewById(R.id.add_new_contacts).getVisibility());
		// Reusing row 1, whose add button is hidden, for row 2 must show the button again.
		row = found.getAdapter().getView(2, row, found);
		assertEquals(View.VISIBLE, row.findViewById(R.id.add_new_contacts).getVisibility());

		Activity phone = phoneContacts(friends, 2);
		ListView lv = (ListView) phone.findViewById(R.id.country_lvcountry);
		// 张三 sorts after 李四 and carries the number of the existing friend 0152, so it is marked as
		// added.
		row = row(phone, R.id.country_lvcountry, 1);
		assertEquals("张三", text(row, R.id.tv_nickname));
		assertEquals(View.VISIBLE, row.findViewById(R.id.tv_added).getVisibility());
		// Reused for 李四, whose account is not a friend, the row must hide tv_added and show add
		// again.
		row = lv.getAdapter().getView(0, row, lv);
		assertEquals(View.GONE, row.findViewById(R.id.tv_added).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.add_new_contacts).getVisibility());
	}

	@Test
	public void loggedOutAddFriendIsRefusedEvenWhileTheChatServiceHoldsALogin() throws Exception {
		users("13800000161", "13800000162");
		// Only the chat service is logged in; the app itself has no login.
		chatLogin("13800000161");
		Activity friends = tab(2);
		Activity search = search(friends, "13800000162", 1);
		row(search, R.id.lv_search_friends_result, 0).findViewById(R.id.add_new_contacts).performClick();
		Activity addNew = next(search);
		addNew.findViewById(R.id.tv_add_friend).performClick();
		assertEquals("请先登录后，才可添加好友", ShadowToast.getTextOfLatestToast());
		assertFalse(addNew.isFinishing());
	}

	@Test
	public void closedFriendsScreensLeaveNoConnectionListener() throws Exception {
		users("13800000171");
		login("13800000171");
		// Two full open and destroy cycles; each friends screen must remove any connection
		// listener it added before it is destroyed.
		for (int i = 0; i < 2; i++) {
			tab(2);
			mLast.pause().stop().destroy();
		}
		// connectionListeners is private, so reflection reads it off the EMChatManager singleton.
		Field listeners = EMChatManager.class.getDeclaredField("connectionListeners");
		listeners.setAccessible(true);
		assertTrue(((List<?>) listeners.get(EMChatManager.getInstance())).isEmpty());
	}

	@Test
	public void aMessageRowRecycledBeforeItsNameArrivesKeepsTheOtherName() throws Exception {
		users("13800000181", "13800000182");
		send("13800000182", "13800000181", "你好");
		// A chat user the server no longer knows, so no name ever comes for that conversation.
		chatUser("fukang999999");
		// This message is sent later than 0182's, so the unknown user's conversation lists at
		// position 0.
		EMChatManager.getInstance().sendMessage(EMMessage.createTxtSendMessage("在吗", hx("13800000181")));
		login("13800000181");
		final Activity im = tab(1);
		final ListView lv = (ListView) im.findViewById(R.id.lv_new_contacts);
		// busyClients() == 0 also waits until no requests are left in flight, so the name loads
		// start from a settled list.
		idleUntil(() -> count(im, R.id.lv_new_contacts) == 2 && busyClients() == 0);
		// The row is built for position 1, 0182's conversation, whose name loads later, and is
		// reused at once for position 0.
		View row = lv.getAdapter().getView(1, null, lv);
		lv.getAdapter().getView(0, row, lv);
		// After the pending name load for position 1 completes, it must not write 0182's name into
		// the reused row, whose name stays empty.
		idleUntil(() -> busyClients() == 0);
		assertEquals("在吗", text(row, R.id.tv_content));
		assertEquals("", text(row, R.id.tv_nick));
	}

	// ---- helpers ----

	private void users(String... mobiles) throws Exception {
		// Every account uses the password abc123, which hx, login and chatUser repeat.
		for (String m : mobiles) {
			register(m, "abc123");
		}
	}

	@SuppressWarnings("unchecked")
	private String hx(String mobile) throws Exception {
		// Logs in through the server call and reads hx_username from the resultCode map, so each
		// use costs a server round trip.
		return (String) ((Map<String, Object>) call("login", "uname", mobile, "passwd", "abc123").get("resultCode"))
				.get("hx_username");
	}

	/** Logs in through the login screen, which also logs into the chat service. */
	private void login(String mobile) throws Exception {
		final LoginHealthActivity a = Robolectric.buildActivity(LoginHealthActivity.class).setup().get();
		((EditText) a.findViewById(com.velderel.login.R.id.edt_user_name)).setText(mobile);
		((EditText) a.findViewById(com.velderel.login.R.id.edt_passwd)).setText("abc123");
		a.findViewById(com.velderel.login.R.id.iv_login).performClick();
		// The login screen finishes once the login is done, so its finishing is the signal to go
		// on.
		idleUntil(() -> a.isFinishing());
		// Reads and drops the screen the login started; tests reach screens through tab instead.
		shadowOf(a).getNextStartedActivity();
	}

	/** The chat service's own login, for data made before the app is used. */
	private void chatLogin(String mobile) throws Exception {
		chatUser(hx(mobile));
	}

	/**
	 * The callback ignores every outcome, so a failed chat login shows only through later
	 * assertions.
	 */
	private static void chatUser(String hxid) {
		EMChatManager.getInstance().login(hxid, "abc123", new EMCallBack() {
			public void onSuccess() {
			}

			public void onProgress(int progress, String status) {
			}

			public void onError(int code, String message) {
			}
		});
	}

	/**
	 * a sends the request and b accepts it, which leaves the chat service logged in as b.
	 */
	private void befriend(String a, String b) throws Exception {
		chatLogin(a);
		EMContactManager.getInstance().addContact(hx(b), "");
		chatLogin(b);
		EMChatManager.getInstance().acceptInvitation(hx(a));
	}

	/**
	 * Leaves the chat service logged in as the sender.
	 */
	private void send(String from, String to, String text) throws Exception {
		chatLogin(from);
		EMChatManager.getInstance().sendMessage(EMMessage.createTxtSendMessage(text, hx(to)));
	}

	private static void contacts(Object[][] rows) {
		// Each row is {display name, number}; the columns are the Phone table's display_name and
		// data1.
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList("display_name", "data1"));
		cursor.setResults(rows);
		// The cursor is set for the phone content URI, so it replaces any cursor an earlier call
		// set there.
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
				.setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, cursor);
	}

	/** Opens a tab of a new main screen: 1 消息, 2 好友. */
	/** 好友 → 搜索: searches for the text and waits for that many results. */
	private Activity search(Activity friends, String text, int found) throws Exception {
		friends.findViewById(R.id.tr_search).performClick();
		final Activity search = next(friends);
		type(search, R.id.edt_name_or_mobile, text);
		search.findViewById(R.id.tv_confirm_search).performClick();
		idleUntil(() -> count(search, R.id.lv_search_friends_result) == found);
		return search;
	}

	/** 好友 → 添加 → 手机联系人: waits for that many listed contacts. */
	private Activity phoneContacts(Activity friends, int shown) throws Exception {
		friends.findViewById(R.id.iv_classify).performClick();
		Activity add = next(friends);
		add.findViewById(R.id.lin_from_contacts_friends).performClick();
		final Activity phone = next(add);
		idleUntil(() -> count(phone, R.id.country_lvcountry) == shown);
		return phone;
	}

	private Activity tab(int idx) throws Exception {
		// A fresh MainActivity each call; idx is the child index in the tab widget.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((TabHost) main.findViewById(com.common.R.id.tabhost)).getTabWidget().getChildAt(idx).performClick();
		return next(main);
	}

	private Activity next(Activity from) throws Exception {
		// If the screen started nothing, the intent is null and the lookup below fails.
		Intent i = shadowOf(from).getNextStartedActivity();
		String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(i, 0).activityInfo.name;
		// setup takes the activity through create, start and resume, so its views and first loads
		// are ready on return.
		mLast = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), i).setup();
		return mLast.get();
	}

	private static int count(Activity a, int listId) {
		ListView lv = (ListView) a.findViewById(listId);
		// -1 tells a list with no adapter from one with zero rows.
		return lv.getAdapter() == null ? -1 : lv.getAdapter().getCount();
	}

	private static View row(Activity a, int listId, int position) {
		ListView lv = (ListView) a.findViewById(listId);
		// A fresh row with no convertView, detached from the list and its visible children.
		return lv.getAdapter().getView(position, null, lv);
	}

	/** Lays the list out and gives the number of rows shown. */
	private static int laidOut(ListView lv) {
		// Exact 480×800 specs give the list a fixed size, so layout creates the rows that fit.
		lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, 480, 800);
		return lv.getChildCount();
	}

	private static View popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	private static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/**
	 * findViewById also checks v itself, so v may be the TextView.
	 */
	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The first view of this type on a screen built in code. */
	private static <T extends View> T first(Activity a, Class<T> type) {
		return first(a.getWindow().getDecorView(), type);
	}

	/**
	 * Depth-first and in child order, returning the first match found, or null when the tree has
	 * none.
	 */
	private static <T extends View> T first(View v, Class<T> type) {
		if (type.isInstance(v)) {
			return type.cast(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T found = first(((ViewGroup) v).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
