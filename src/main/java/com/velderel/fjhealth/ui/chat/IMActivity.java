/*
 * Shows the signed-in user's chat conversations from the Easemob chat SDK, newest first, and opens
 * a chat screen when a row is tapped. A tap on a one-to-one row posts the peer's id to the
 * server's friend controller; a tap on a group row posts the group's member ids instead, and
 * ChatActivity starts only when the reply code is "10000". onResume checks the login token,
 * rebuilds the list and registers for new-message, offline-message and conversation-list-changed
 * events. onStop unregisters, and each of those events rebuilds the list on the UI thread through
 * refresh. Swiping a row shows a delete item that, once confirmed, removes the conversation from
 * both the SDK and the adapter.
 */
package com.velderel.fjhealth.ui.chat;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.DlgUtil;
import com.common.view.BaseActivity;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactListener;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.domain.MyFriendsInfo;
import com.lidroid.xutils.http.RequestParams;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.adapter.ChatHistoryAdapter;
import com.velderel.fjhealth.login.LoginInfo;
import com.velderel.fjhealth.swipemenulistview.SwipeMenu;
import com.velderel.fjhealth.swipemenulistview.SwipeMenuCreator;
import com.velderel.fjhealth.swipemenulistview.SwipeMenuItem;
import com.velderel.fjhealth.swipemenulistview.SwipeMenuListView;
import com.velderel.fjhealth.ui.chat.domain.InviteMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class IMActivity extends BaseActivity implements View.OnClickListener,
		EMEventListener {

	private SwipeMenuListView smlistview;
	/**
	 * Created in setUpListView only when a token exists at creation; refresh later replaces it
	 * with a new adapter each time.
	 */
	private ChatHistoryAdapter adapter;
	public static final String TAG = "IMFragment";
	private String mStr;
	/**
	 * Member names of the last tapped group, read by userId and getServiceMyFriends; null when the
	 * group manager did not return the group.
	 */
	public List<String> userNameSum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_record);
		setTitle("消息记录");
		setUpListView();

		smlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row position indexes the adapter's current list, which refresh may have
				// swapped since the list was last drawn.
				EMConversation em = adapter.getItem(position);
				if(!em.getIsGroup()){
				getUserInfoFromServer(em.getUserName());
				}else if (em.getIsGroup()) {
					EMGroup group = EMGroupManager.getInstance().getGroup(
							em.getUserName());
					// getMembers() is stored so that getServiceMyFriends and userId() can read it; a
					// group the local group manager no longer holds leaves it null, and nothing opens.
					userNameSum = group == null ? null : group.getMembers();
					getServiceMyFriends(em.getUserName());
				}
				
			}
		});
	}

	/**
	 * Joins every member name, with each "fukang" occurrence removed, into one string with a comma
	 * after each id, e.g. ["fukang12","fukang7"] gives "12,7,"; an empty list gives "".
	 */
	public String userId() {
		String userId = "";
		for (int i = 0; i < userNameSum.size(); i++) {
			String id = userNameSum.get(i).replaceAll("fukang", "");
			userId = userId + id + ",";
		}
		return userId;
	}

	private void getServiceMyFriends(final String groupId) {
		if (null == userNameSum) {
			return;
		}
		RequestParams params = new RequestParams();
		// userId() is built twice and the last character, the trailing comma, is cut off, so
		// "12,7," is sent as "12,7".
		params.addBodyParameter("id", userId().substring(0,
				userId().length() - 1));
		new HttpPost<GsonObjModel<ArrayList<MyFriendsInfo>>>(
				"/service/index.php?controller=friend", params, this) {

			@Override
			public void onParseSuccess(
					GsonObjModel<ArrayList<MyFriendsInfo>> response,
					String result) {
				// Only code "10000" opens the group chat (chatType 2), passing the returned member
				// profiles; any other code does nothing.
				if ("10000".equalsIgnoreCase(response.code)) {
					ArrayList<MyFriendsInfo> friendsInfo = response.resultCode;
					Intent in = new Intent(IMActivity.this, ChatActivity.class);
					in.putExtra("groupId", groupId);
					in.putExtra("chatType", 2);
					in.putExtra("userInfoList", friendsInfo);
					IMActivity.this.startActivity(in);
				}
			}

			@Override
			public void onParseError(GsonObjModel<String> response,
					String result) {
				super.onParseError(response, result);
			}

		};
	}

	/**
	 * 设置事件监听
	 */
	private void setListener() {
		EMChatManager.getInstance().addConnectionListener(
				new MyConnectionListener());

		// 注册一个监听联系人状态的listener
		EMContactManager.getInstance().setContactListener(
				new MyContactListener());

		/**
		 * 设置init成功，可以发送信息
		 */
		EMChat.getInstance().setAppInited();
	}

	/**
	 * 设置 listView样式
	 */
	private void setUpListView() {
		// Must run before the item listener in onCreate is attached, since that uses smlistview.
		smlistview = (SwipeMenuListView) findViewById(R.id.lv_new_contacts);

		// Without a token no adapter is set here, so the list stays empty until onResume's refresh
		// after login.
		if (LoginInfo.getToken() != null) {
			conversationList.addAll(loadConversationsWithRecentChat());
			adapter = new ChatHistoryAdapter(this, 1, conversationList);
			smlistview.setAdapter(adapter);
		}

		// 设置侧滑菜单
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			// Every row gets exactly one item, the red delete icon, so menu index 0 is the only
			// case handled below.
			@Override
			public void create(SwipeMenu menu) {
				// create "open" item
				SwipeMenuItem openItem = new SwipeMenuItem(IMActivity.this);
				// set item background
				openItem.setBackground(R.color.red);
				// set item width
				openItem.setWidth(100);
				// set a icon
				openItem.setIcon(R.drawable.ic_del);
				// add to menu
				menu.addMenuItem(openItem);

			}
		};
		// set creator
		smlistview.setMenuCreator(creator);

		smlistview
				.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
					@Override
					public void onMenuItemClick(final int position,
							SwipeMenu menu, int index) {
						switch (index) {
						case 0:
							DlgUtil.showYesNoDlg(IMActivity.this,
									"确定要删除聊天记录吗？",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// 删除和某个user会话
											EMConversation tobeDeleted = adapter
													.getItem(position);
											// The SDK conversation is deleted by user name first,
											// then the same object is removed from the adapter so
											// the screen matches without reloading.
											EMChatManager.getInstance()
													.deleteConversation(
															tobeDeleted
																	.getUserName());
											adapter.remove(tobeDeleted);
											adapter.notifyDataSetChanged();
										}

									});

							break;
						}

					}

				});

	}

	private void getUserInfoFromServer(final String hxid) {
		// Removes every "fukang" occurrence from the chat id to form the server id; the unmodified
		// hxid is still what ChatActivity receives.
		String id = hxid.replaceAll("fukang", "");
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", id);
		new HttpPost<GsonObjModel<List<MyFriendsInfo>>>(
				"/service/index.php?controller=friend", params, this) {

			@Override
			public void onParseSuccess(
					GsonObjModel<List<MyFriendsInfo>> response, String result) {
				if ("10000".equals(response.code)) {
					// Uses only the first returned profile as the peer's nickname and picture for
					// a one-to-one chat (chatType 1).
					MyFriendsInfo info = response.resultCode.get(0);
					Intent in = new Intent(IMActivity.this, ChatActivity.class);
					in.putExtra("userId", hxid);
					in.putExtra("username", info.nickname);
					in.putExtra("userpic", info.pic);
					in.putExtra("chatType", 1);
					IMActivity.this.startActivity(in);
				} else if ("20000".equals(response.code)) {
					DlgUtil.showToastMessage(mContext,
							"错误信息:" + response.message);
				}

			}

			@Override
			public void onParseError(GsonObjModel<String> response,
					String result) {
				// On a parse error the response message is shown as a toast instead of the default
				// handling.
				DlgUtil.showToastMessage(mContext, "错误信息:" + response.message);
			}

		};

	}

	/**
	 * 获取所有会话
	 * 
	 * @return 按最后一条消息时间排序的会话列表
	 */
	private List<EMConversation> loadConversationsWithRecentChat() {
		// 获取所有会话，包括陌生人
		Hashtable<String, EMConversation> conversations = EMChatManager
				.getInstance().getAllConversations();
		// 过滤掉messages size为0的conversation
		/**
		 * 如果在排序过程中有新消息收到，lastMsgTime会发生变化 影响排序过程，Collection.sort会产生异常
		 * 保证Conversation在Sort过程中最后一条消息的时间不变 避免并发问题
		 */
		List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
		// The table is locked while it is copied, and each last-message time is fixed in a Pair,
		// so the sort key cannot change mid-sort.
		synchronized (conversations) {
			for (EMConversation conversation : conversations.values()) {
				// Conversations with no messages are left out, so getLastMessage is only called on
				// non-empty ones.
				if (conversation.getAllMessages().size() != 0) {
					sortList.add(new Pair<Long, EMConversation>(conversation
							.getLastMessage().getMsgTime(), conversation));
				}
			}
		}
		// If sorting throws, the trace is printed and the pairs are returned in the table's
		// iteration order.
		try {
			sortConversationByLastChatTime(sortList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<EMConversation> list = new ArrayList<EMConversation>();
		for (Pair<Long, EMConversation> sortItem : sortList) {
			list.add(sortItem.second);
		}
		return list;
	}

	/**
	 * Builds a fresh list and a new adapter each call rather than updating the old one;
	 * runOnUiThread makes it callable from SDK event threads.
	 */
	public void refresh() {

		try {
			// 可能会在子线程中调到这方法
			runOnUiThread(new Runnable() {
				public void run() {
					conversationList = loadConversationsWithRecentChat();
					adapter = new ChatHistoryAdapter(IMActivity.this, 1,
							conversationList);
					Log.e("conversationList", conversationList.size() + "");
					smlistview.setAdapter(adapter);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 根据最后一条消息的时间排序
	 * 
	 * @param conversationList
	 */
	private void sortConversationByLastChatTime(
			List<Pair<Long, EMConversation>> conversationList) {
		Collections.sort(conversationList,
				new Comparator<Pair<Long, EMConversation>>() {
					@Override
					public int compare(final Pair<Long, EMConversation> con1,
							final Pair<Long, EMConversation> con2) {

						// Orders by descending time: for times 5 and 9, compare(5, 9) returns 1,
						// so the conversation at 9 comes first; equal times keep their relative
						// order.
						if (con1.first.longValue() == con2.first.longValue()) {
							return 0;
						} else if (con2.first > con1.first) {
							return 1;
						} else {
							return -1;
						}
					}

				});
	}

	/**
	 * Filled once by setUpListView, then replaced wholesale by each refresh.
	 */
	private List<EMConversation> conversationList = new ArrayList<EMConversation>();
	Map<String, InviteMessage> map = new HashMap<String, InviteMessage>();

	@Override
	public void onResume() {
		super.onResume();
		// With no token a dialog offers login; confirming starts the login screen by its action
		// name, and no SDK events are registered.
		if (LoginInfo.getToken() == null) {
			DlgUtil.showYesNoDlg(IMActivity.this, "您还未登录",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							startActivity(new Intent(
									"com.velderel.fjhealth.login.LoginHealthActivity"));
						}
					});

		} else {
			Log.e("5", "5");
			// Refreshing on every resume picks up messages that arrived while the screen was
			// stopped and events were unregistered.
			refresh();
			// Registered on each resume and removed in onStop, so events only arrive while the
			// activity is between those two calls.
			EMChatManager.getInstance().registerEventListener(
					this,
					new EMNotifierEvent.Event[] {
							EMNotifierEvent.Event.EventNewMessage,
							EMNotifierEvent.Event.EventOfflineMessage,
							EMNotifierEvent.Event.EventConversationListChanged });

		}
	}

	/**
	 * Both callbacks are empty; connection changes do not touch the list.
	 */
	private class MyConnectionListener implements EMConnectionListener {
		@Override
		public void onConnected() {

		}

		@Override
		public void onDisconnected(final int error) {

		}
	}

	private class MyContactListener implements EMContactListener {

		public void onContactAdded(List<String> usernameList) {
			Log.i(TAG, "onContactAdded ");

		}

		public void onContactDeleted(final List<String> usernameList) {
			Log.i(TAG, "onContactDeleted ");

		}

		public void onContactInvited(String username, String reason) {
			Log.i(TAG, "onContactInvited ");
			// Appends an invite marked BEINVITEED to the application's invite list and stores that
			// list back; the other contact callbacks only log.
			List<InviteMessage> msgs = HealthApplication.getInstance()
					.getInviteMessage();
			InviteMessage msg = new InviteMessage();
			msg.from = username;
			msg.reason = reason;
			msg.status = InviteMessage.InviteMesageStatus.BEINVITEED;
			msgs.add(msg);
			Log.i(TAG, msgs.size() + "");
			HealthApplication.getInstance().setInviteMessage(msgs);
		}

		public void onContactAgreed(String username) {
			Log.i(TAG, "onContactAgreed ");

		}

		public void onContactRefused(String username) {
			Log.i(TAG, "onContactRefused ");

		}

	}

	/*************************** 消息通知 ***********************************/

	@Override
	public void onEvent(EMNotifierEvent event) {

		// All three registered events are handled the same way, by rebuilding the whole list.
		switch (event.getEvent()) {
		case EventNewMessage: // 接收新消息
		{
			Log.e("1", "1");
			refresh();
			break;
		}
		// Offline messages refresh the list too.
		case EventOfflineMessage: {
			Log.e("2", "2");
			refresh();
			break;
		}
		case EventConversationListChanged: {

			Log.e("3", "3");
			refresh();
			break;
		}
		default:
			break;
		}

	}


	 @Override 
	 public void onStop() { 
	 // Unregistering before super.onStop stops event-driven refresh calls while the activity is
	 // not visible.
	 EMChatManager.getInstance().unregisterEventListener(this); 
	 super.onStop(); 
	 }

}
