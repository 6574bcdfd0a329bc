/*
 * Reloads the signed-in user's profile each time the screen resumes, by logging in again with the
 * name and password saved in the LoginInfo.App_Setting preferences. A success response replaces
 * the shared static LoginInfo.mUserInfo, and the screen is then rebuilt from it. The profession
 * number and card go into two text views, and each comma-separated personal_certificate entry
 * becomes one image inside lin_rongqi. The same response then drives a sign-in to the
 * EMChatManager chat service. A click on tv_edit opens ActivityChangePersonalRenZhengImg, and
 * coming back fires onResume, so edits made there show up here.
 */
package com.velderel.fjhealth.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.BitmapHelp;
import com.common.view.BaseActivity;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.lidroid.xutils.http.RequestParams;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.login.LoginInfo;
import com.velderel.fjhealth.login.model.UserInfo;

/**
 * 我的认证信息界面
 *
 */
public class ActivityShowPersonalZhengshu extends BaseActivity implements View.OnClickListener
{
	private LinearLayout linRongQi;
	private TextView tvZhiYeZhengNum;
	private TextView tvZhiYeZhengJianCard;
	private SharedPreferences mSharePreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_personal_zhengshu);
		// Must be read here, before onResume, because login() pulls the stored credentials from
		// these preferences.
		mSharePreferences = this.getSharedPreferences(LoginInfo.App_Setting, Context.MODE_PRIVATE);
		initView();

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		login();
	}

	private void showRenZhengInfo()
	{
		tvZhiYeZhengNum.setText("职业证编号：" + LoginInfo.mUserInfo.profession_number);
		tvZhiYeZhengJianCard.setText("职业证件：" + LoginInfo.mUserInfo.profession_card);
		// 个人认证图片有多张，所以使用动态加载
		// 只要移除一下即可
		int count = linRongQi.getChildCount();
		// Each successful login calls this method again, so without clearing the container every
		// resume would append another heading and another set of images.
		if (count != 0)
		{
			linRongQi.removeAllViews();
		}
		TextView tvGeRenRenZhengImg = new TextView(this);
		tvGeRenRenZhengImg.setText("个人认证许可证照片");
		tvGeRenRenZhengImg.setTextSize(20);
		linRongQi.addView(tvGeRenRenZhengImg);

		// For example "a.jpg,b.jpg" gives two image views; an empty field still splits into one
		// empty entry, so one image view is added.
		String[] gerenImgs = LoginInfo.mUserInfo.personal_certificate.split(",");
		for (int i = 0; i < gerenImgs.length; i++)
		{
			ImageView iv = new ImageView(this);
			BitmapHelp.displayOnImageView(this, iv, gerenImgs[i], R.drawable.umeng_socialize_default_avatar,
					R.drawable.umeng_socialize_default_avatar);
			linRongQi.addView(iv);
		}
	}

	private void initView()
	{
		setTitle("我的认证信息");

		showEdit("修改");

		linRongQi = (LinearLayout) findViewById(R.id.lin_rongqi);

		tvZhiYeZhengNum = (TextView) findViewById(R.id.tv_zhiyezheng_num);
		tvZhiYeZhengJianCard = (TextView) findViewById(R.id.tv_zhiyezhengjian_card);
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);

		switch (v.getId())
		{
		case R.id.tv_edit:
			startActivity(new Intent(this, ActivityChangePersonalRenZhengImg.class));
			break;

		default:
			break;
		}
	}
	
	private void login() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("uname", mSharePreferences.getString("UserName", null));
		params.addBodyParameter("passwd", mSharePreferences.getString("UserPwd", null));
		new HttpPost<GsonObjModel<UserInfo>>("/service/index.php?controller=login", params, this) {
			@Override
			public void onParseSuccess(
					GsonObjModel<UserInfo> response, String result) {
				// Only code "10000" counts as success; any other code leaves the previous data on
				// screen and skips the chat sign-in.
				if ("10000".equalsIgnoreCase(response.code)) {
					LoginInfo.mUserInfo = response.resultCode;
					// Must run after mUserInfo is replaced, because it reads every value it shows
					// from that object.
					showRenZhengInfo();
					EMChatManager.getInstance().login(LoginInfo.mUserInfo.hx_username, LoginInfo.mUserInfo.password, new EMCallBack() {//回调
						@Override
						public void onSuccess() {
							// The success callback passes its work to the UI thread through
							// runOnUiThread before it loads the conversations.
							runOnUiThread(new Runnable() {
								public void run() {
									EMChatManager.getInstance().loadAllConversations();
									Log.d("main", "登陆聊天服务器成功！");
								}
							});
						}
						@Override
						public void onProgress(int progress, String status) {
						}
						@Override
						public void onError(int code, String message) {
							Log.d("main", "登陆聊天服务器失败！");
						}
					});
				}
			};
		};
	}
}
