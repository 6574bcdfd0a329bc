/*
 * Shows a friend-adding screen. On creation it posts the logged-in user's token to ask for
 * suggested contacts and fills the list with them. Two entries open the friend search and
 * phone-contact screens by intent action. Both entries use the activity itself as listener, and
 * onClick forwards every click to the base class before handling these two ids.
 */
package com.velderel.fjhealth.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.view.BaseActivity;
import com.lidroid.xutils.http.RequestParams;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.adapter.AdapterNewContacts;
import com.velderel.fjhealth.adapter.AdapterSearchFriendsResult;
import com.velderel.fjhealth.login.LoginInfo;
import com.velderel.fjhealth.model.EntityNewContacts;

import java.util.List;

/**
 * 添加好友
 */
public class ActivityAddFriends extends BaseActivity {

	private ListView lvNewContacts;
	private AdapterNewContacts adapterNewContacts;
	private TextView tvSearchFriends;
	private LinearLayout linFromContactsFriends;
	private EditText edtNameOrMobile;
	private AdapterSearchFriendsResult adapterSearchFriendsResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_friends);
		initView();
	}

	/**
	 * @Title: initView
	 * @Description: 初始化
	 * @return void
	 */
	private void initView() {
		setTitle("添加好友");
		lvNewContacts = (ListView) findViewById(R.id.lv_new_contacts);
		tvSearchFriends = (TextView) findViewById(R.id.tv_search_friends);
		linFromContactsFriends = (LinearLayout) findViewById(R.id.lin_from_contacts_friends);
		// Passing this as listener compiles only because BaseActivity implements
		// View.OnClickListener, which is also why onClick here is an override.
		linFromContactsFriends.setOnClickListener(this);
		tvSearchFriends.setOnClickListener(this);
		getServiceNewContacts();
	}

	/**
	 * @Title: getServiceNewContacts
	 * @Description: 获取可能认识的新联系人并显示在列表中
	 * @return void
	 */
	private void getServiceNewContacts() {
		/**
		 * 拼写请求参数
		 */
		RequestParams params = new RequestParams();

		params.addBodyParameter("token", LoginInfo.getToken());

		// The anonymous HttpPost is only constructed here: path, body parameters and this activity
		// go to its constructor, and results come back through the two overrides.
		new HttpPost<GsonObjModel<List<EntityNewContacts>>>(
				"/service/index.php?controller=know_friend", params,
				ActivityAddFriends.this) {

			@SuppressWarnings("unchecked")
			@Override
			public void onParseSuccess(
					GsonObjModel<List<EntityNewContacts>> response, String result) {
				// Only code "10000" counts as success; any other code leaves the list without an
				// adapter, so it shows nothing.
				if ("10000".equalsIgnoreCase(response.code)) {

					List<EntityNewContacts> newContacts = response.resultCode;

					adapterNewContacts = new AdapterNewContacts(
							ActivityAddFriends.this, newContacts);

					lvNewContacts.setAdapter(adapterNewContacts);

				}
			}

			@Override
			public void onParseError(GsonObjModel<String> response, String result) {
				super.onParseError(response, result);
			}

		};

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_search_friends:
			// Screens are started by action string rather than by class, so each target must
			// declare this exact action in an intent filter.
			startActivity(new Intent(
					"com.velderel.fjhealth.ui.chat.ActivitySearchFriends"));
			break;
		case R.id.lin_from_contacts_friends:
			startActivity(new Intent(
					"com.velderel.fjhealth.ui.chat.ActivityPhoneContact"));
			break;
		}
	}

}
