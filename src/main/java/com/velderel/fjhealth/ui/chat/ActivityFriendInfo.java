/*
 * Shows a friend's profile from the "friendsInfo" extra and offers three actions: start a chat,
 * delete the friend, or shield them. Three popup layouts are inflated once in initView. The
 * title-bar icon opens a settings popup whose entries dismiss it and open the delete or the shield
 * confirmation popup. All clicks, from the page and from the popup views, go to the single
 * onClick, which routes by view id. Each popup dims the window to half opacity while shown and
 * restores full opacity when dismissed.
 */
package com.velderel.fjhealth.ui.chat;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.common.util.BitmapHelp;
import com.common.util.DlgUtil;
import com.common.view.BaseActivity;
import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.adapter.AdapterNewContacts;
import com.velderel.fjhealth.login.LoginInfo;
import com.velderel.fjhealth.model.MyFriendsInfo;

/**
 * 好友个人信息
 */
public class ActivityFriendInfo extends BaseActivity {

	private MyFriendsInfo friendsInfo;
	private ImageView ivHead;
	private TextView tvName;
	private TextView tvLocation;
	private TextView tvHospitalName;
	private TextView tvProfessionName;
	private AdapterNewContacts adapterNewContacts;
	private TextView tvSendMsg;
	// =====================================================
	private PopupWindow mPopWindow;
	private PopupWindow mPopDelFriend;
	private PopupWindow mPopShieldingFriend;
	private View mPopWindowView;
	private View mPopDelFriendView;
	private View mPopShieldingFriendView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend_info);
		friendsInfo = (MyFriendsInfo) getIntent().getSerializableExtra(
				"friendsInfo");
		initView();
	}

	/**
	 * @Title: initView
	 * @Description: 初始化
	 * @return void
	 */
	private void initView() {
		setTitle("好友资料");
		showOther();

		// Inflated with no parent, so the views stay detached until a PopupWindow hosts them; the
		// same view objects are reused each time a popup is rebuilt.
		mPopWindowView = LayoutInflater.from(this).inflate(
				R.layout.pop_other_settings_show, null);
		mPopDelFriendView = LayoutInflater.from(this).inflate(
				R.layout.pop_del_friend, null);
		mPopShieldingFriendView = LayoutInflater.from(this).inflate(
				R.layout.pop_shielding_friend, null);
		// Listeners are set on the inflated views once, so popups rebuilt later on the same views
		// need no new registration.
		mPopWindowView.findViewById(R.id.tv_del_friend).setOnClickListener(
				this);
		mPopWindowView.findViewById(R.id.tv_shielding_friend)
				.setOnClickListener(this);
		mPopDelFriendView.findViewById(R.id.tv_cancel).setOnClickListener(this);
		mPopDelFriendView.findViewById(R.id.tv_confirm).setOnClickListener(this);
		mPopShieldingFriendView.findViewById(R.id.tv_cancel_shielding)
				.setOnClickListener(this);
		mPopShieldingFriendView.findViewById(R.id.tv_confirm_shielding)
				.setOnClickListener(this);

		ivHead = (ImageView) findViewById(R.id.iv_contacts_head);
		tvName = (TextView) findViewById(R.id.tv_nickname);
		tvLocation = (TextView) findViewById(R.id.tv_location);
		tvHospitalName = (TextView) findViewById(R.id.tv_hospital_name);
		tvProfessionName = (TextView) findViewById(R.id.tv_profession_name);
		tvSendMsg = (TextView) findViewById(R.id.tv_send_msg);

		BitmapHelp.displayOnImageView(this, ivHead, friendsInfo.pic,
				R.drawable.umeng_socialize_default_avatar, R.drawable.umeng_socialize_default_avatar);

		tvName.setText(friendsInfo.nickname);
		tvLocation.setText(friendsInfo.sheng + " " + friendsInfo.shi);
		tvHospitalName.setText(friendsInfo.hospital_name);
		tvProfessionName.setText(friendsInfo.profession_name);
		tvSendMsg.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_send_msg:
			if (LoginInfo.checkToken("请先登录后，才可发送消息",
					ActivityFriendInfo.this)) {
				// The chat screen is started by action string and receives the display name,
				// picture and chat account id.
				Intent intent = new Intent(
						"com.easemob.chatuidemo.activity.ChatActivity");
				// it is single chat
				intent.putExtra("username", friendsInfo.nickname);
				intent.putExtra("userpic", friendsInfo.pic);
				intent.putExtra("userId", "fukang"+friendsInfo.id);// 聊天账号 = 前缀 + 用户ID
				startActivity(intent);
			}
			break;

		case R.id.tv_cancel:
			mPopDelFriend.dismiss();
			break;
		case R.id.iv_other: // 右上角 title
			createPopupWindow();
			break;
		case R.id.tv_confirm:
			try {
				// Deletion runs synchronously; on EaseMobException the popup closes, a failure
				// toast shows, and break leaves the screen open.
				EMContactManager.getInstance().deleteContact("fukang"+friendsInfo.id);
			} catch (EaseMobException e) {
				e.printStackTrace();
				mPopDelFriend.dismiss();
				DlgUtil.showToastMessage(this, "删除好友失败");
				break;
			}
			mPopDelFriend.dismiss();
			// On success the confirmation popup is closed, the screen finishes and a success toast
			// is shown with the activity as context.
			finish();
			DlgUtil.showToastMessage(this, "删除好友成功");

			break;
		case R.id.tv_shielding_friend: // 屏蔽朋友
			// Dismissing first fires its listener, which restores full opacity before the next
			// popup dims the window again.
			mPopWindow.dismiss();
			createPopShieldingFriend();
			break;
		case R.id.tv_del_friend: // 删除朋友
			mPopWindow.dismiss();
			createPopDelFriend();
			break;
		case R.id.tv_confirm_shielding: // 确认屏蔽朋友
			mPopShieldingFriend.dismiss();
			// Dismissing fires the listener that restores opacity; the toast follows.
			DlgUtil.showToastMessage(this, "不再接收好友的消息");

			break;
		case R.id.tv_cancel_shielding:
			mPopShieldingFriend.dismiss();
			break;
		}
	}

	/**
	 * @Title: createPopupWindow
	 * @Description: 创建右上角popWindow，显示时背景变暗
	 * @return void
	 */
	private void createPopupWindow() {
		// A new PopupWindow is built on every open; it starts non-focusable and is then made
		// focusable.
		mPopWindow = new PopupWindow(mPopWindowView, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, false);
		// The empty BitmapDrawable background, together with outside-touchable and focusable, lets
		// a tap outside dismiss the popup.
		mPopWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopWindow.setOutsideTouchable(true);
		mPopWindow.setFocusable(true);
		// The dismiss listener captures this same attributes object and resets alpha from 0.5 to
		// 1.0, then reapplies it.
		final WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.5f;
		getWindow().setAttributes(params);
		mPopWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				params.alpha = 1.0f;
				getWindow().setAttributes(params);
			}
		});
		// mIvOther is not declared in this class, so it is the inherited title-bar view that
		// anchors the dropdown.
		mPopWindow.showAsDropDown(mIvOther);
	}

	/**
	 * @Title: createPopDelFriend
	 * @Description: 创建删除朋友popWindow
	 * @return void
	 */
	private void createPopDelFriend() {
		// Built like the settings popup but full width, and centred on screen with no offset
		// instead of dropped below an anchor.
		mPopDelFriend = new PopupWindow(mPopDelFriendView, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT, false);
		mPopDelFriend.setBackgroundDrawable(new BitmapDrawable());
		mPopDelFriend.setOutsideTouchable(true);
		mPopDelFriend.setFocusable(true);
		final WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.5f;
		getWindow().setAttributes(params);
		mPopDelFriend.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				params.alpha = 1.0f;
				getWindow().setAttributes(params);
			}
		});
		mPopDelFriend.showAtLocation(mPopDelFriendView, Gravity.CENTER, 0, 0);
	}
	/**
	 * @Title: createPopShieldingFriend
	 * @Description: 创建屏蔽朋友popWindow
	 * @return void
	 */
	private void createPopShieldingFriend() {
		// Same pattern as the delete popup: full width, dims to 0.5, restores 1.0 on dismissal,
		// centred with no offset.
		mPopShieldingFriend = new PopupWindow(mPopShieldingFriendView, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT, false);
		mPopShieldingFriend.setBackgroundDrawable(new BitmapDrawable());
		mPopShieldingFriend.setOutsideTouchable(true);
		mPopShieldingFriend.setFocusable(true);
		final WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.5f;
		getWindow().setAttributes(params);
		mPopShieldingFriend.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				params.alpha = 1.0f;
				getWindow().setAttributes(params);
			}
		});
		mPopShieldingFriend.showAtLocation(mPopShieldingFriendView, Gravity.CENTER, 0, 0);
	}
}
