/*
 * Shows the profile of a contact passed in the "contact" extra and lets the user send a friend
 * request through the chat contact manager. The add button first checks login. The request uses an
 * account name built from a fixed prefix and the contact id. The screen closes on success and
 * stays open with a toast on failure. A second method posts the token to ask for suggested
 * contacts and, on code "10000", keeps them in an adapter field.
 */
package com.velderel.fjhealth.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.BitmapHelp;
import com.common.util.DlgUtil;
import com.common.view.BaseActivity;
import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.lidroid.xutils.http.RequestParams;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.adapter.AdapterNewContacts;
import com.velderel.fjhealth.login.LoginInfo;
import com.velderel.fjhealth.model.EntityNewContacts;

import java.util.List;

/**
 * 添加好友时显示的联系人信息
 */
public class ActivityAddNewFriend extends BaseActivity {

	private EntityNewContacts contact;
	private ImageView ivHead;
	private TextView tvName;
	private TextView tvLocation;
	private TextView tvHospitalName;
	private TextView tvProfessionName;
	private AdapterNewContacts adapterNewContacts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_new_friend);
		// Callers must put an EntityNewContacts under "contact"; initView reads its fields with no
		// null check.
		contact = (EntityNewContacts) getIntent().getSerializableExtra(
				"contact");
		findViewById(R.id.tv_add_friend).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The click does nothing unless checkToken returns true; the message is
						// handed to it for the not-logged-in case.
						if (!LoginInfo.checkToken("请先登录后，才可添加好友",
								ActivityAddNewFriend.this)) {
							return;
						}
						try {
							// The chat account name is the fixed prefix followed by the contact
							// id, the same form used when chatting with or deleting a friend.
							String name = "fukang" + contact.id;
							EMContactManager.getInstance().addContact(name, "");
							DlgUtil.showToastMessage(ActivityAddNewFriend.this,
									"添加好友成功，等待好友确认");
							// Only success closes the screen; on EaseMobException the user stays
							// here and can tap again.
							finish();
						} catch (EaseMobException e) {
							e.printStackTrace();
							DlgUtil.showToastMessage(ActivityAddNewFriend.this, "添加好友失败");
						}

					}
				});
		initView();
	}

	/**
	 * @Title: initView
	 * @Description: 初始化
	 * @return void
	 */
	private void initView() {
		setTitle("好友添加");
		ivHead = (ImageView) findViewById(R.id.iv_contacts_head);
		tvName = (TextView) findViewById(R.id.tv_nickname);
		tvLocation = (TextView) findViewById(R.id.tv_location);
		tvHospitalName = (TextView) findViewById(R.id.tv_hospital_name);
		tvProfessionName = (TextView) findViewById(R.id.tv_profession_name);

		BitmapHelp.displayOnImageView(this, ivHead, contact.pic,
				R.drawable.umeng_socialize_default_avatar, R.drawable.umeng_socialize_default_avatar);

		tvName.setText(contact.nickname);
		// The two location names are joined by a single space.
		tvLocation.setText(contact.sheng_name + " " + contact.shi_name);
		tvHospitalName.setText(contact.hospital_name);
		tvProfessionName.setText(contact.profession_name);
	}

	/**
	 * @Title: getServiceNewContacts
	 * @Description: 获取可能认识的新联系人
	 * @return void
	 */
	private void getServiceNewContacts() {
		/**
		 * 拼写请求参数
		 */
		RequestParams params = new RequestParams();

		params.addBodyParameter("token", LoginInfo.getToken());

		// The same suggested-contacts request as the add-friends screen: token in the body,
		// success only on code "10000".
		new HttpPost<GsonObjModel<List<EntityNewContacts>>>(
				"/service/index.php?controller=know_friend", params,
				ActivityAddNewFriend.this) {

			@SuppressWarnings("unchecked")
			@Override
			public void onParseSuccess(
					GsonObjModel<List<EntityNewContacts>> response, String result) {
				if ("10000".equalsIgnoreCase(response.code)) {
					List<EntityNewContacts> newContacts = response.resultCode;
					adapterNewContacts = new AdapterNewContacts(
							ActivityAddNewFriend.this, newContacts);

				}
			}

			@Override
			public void onParseError(GsonObjModel<String> response, String result) {
				super.onParseError(response, result);
			}

		};

	}

}
