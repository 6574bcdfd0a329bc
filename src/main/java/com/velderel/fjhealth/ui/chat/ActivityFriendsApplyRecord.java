/*
 * Lists pending friend requests. It reads the stored invite messages from the application and,
 * when there is at least one, posts all applicants' ids in one request. The returned profiles are
 * then shown together with the messages in the list.
 */
package com.velderel.fjhealth.ui.chat;

import android.os.Bundle;
import android.widget.ListView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.view.BaseActivity;
import com.lidroid.xutils.http.RequestParams;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.adapter.AdapterFriendsApplyRecord;
import com.velderel.fjhealth.model.MyFriendsInfo;
import com.velderel.fjhealth.ui.chat.domain.InviteMessage;

import java.util.List;

/**
 * 好友申请记录
 */
public class ActivityFriendsApplyRecord extends BaseActivity {

	private ListView lvNewContacts;
	private AdapterFriendsApplyRecord adapterNewContacts;
	private List<InviteMessage> list;
	private List<MyFriendsInfo> friendsInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friends_apply_record);
		setTitle("好友申请纪录");
		lvNewContacts = (ListView) findViewById(R.id.lv_new_contacts);
		list = HealthApplication.getInstance().getInviteMessage();
		// The non-empty check keeps the trailing-comma trim below in range: with no invites
		// userId() returns "" and substring(0, -1) would throw.
		if (list.size() != 0) {
			getServiceDataUserInfo();
		}
	}

	/**
	 * 拼接所有申请人的用户ID，每个ID后带逗号
	 */
	public String userId() {
		// Removes every occurrence of the chat prefix from each sender account; for example,
		// senders "fukang12" and "fukang34" give "12,34,".
		String userId = "";
		for (int i = 0; i < list.size(); i++) {
			String id = list.get(i).from.replaceAll("fukang", "");
			userId = userId + id + ",";
		}
		return userId;
	}

	/**
	 * @Title: getServiceDataUserInfo
	 * @Description: 获取申请人的用户信息并显示在列表中
	 * @return void
	 */
	private void getServiceDataUserInfo() {
		/**
		 * 拼写请求参数
		 */
		RequestParams params = new RequestParams();

		// Dropping the last character removes the trailing comma, so the example is sent as
		// "12,34"; userId() is rebuilt for each of the two calls.
		params.addBodyParameter("id", userId().substring(0,
				userId().length() - 1));

		new HttpPost<GsonObjModel<List<MyFriendsInfo>>>(
				"/service/index.php?controller=friend", params,
				ActivityFriendsApplyRecord.this) {

			@SuppressWarnings("unchecked")
			@Override
			public void onParseSuccess(
					GsonObjModel<List<MyFriendsInfo>> response, String result) {
				// On code "10000" the adapter receives both the invite list and the returned
				// profiles; matching them up is left to the adapter.
				if ("10000".equalsIgnoreCase(response.code)) {
					friendsInfo = response.resultCode;
					adapterNewContacts = new AdapterFriendsApplyRecord(
							ActivityFriendsApplyRecord.this, list, friendsInfo);
					lvNewContacts.setAdapter(adapterNewContacts);
				}
			}

			@Override
			public void onParseError(GsonObjModel<String> response, String result) {
				super.onParseError(response, result);
			}

		};

	}
}
