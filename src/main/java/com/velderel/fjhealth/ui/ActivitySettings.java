/*
 * Settings menu. Three rows open other screens by action string. Logout runs only when
 * LoginInfo.checkToken passes, and it posts the token to the logout service. On "10000" it clears
 * the stored token, logs out of the EMChatManager chat session, shows a toast and closes the
 * screen.
 */
package com.velderel.fjhealth.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.DlgUtil;
import com.common.view.BaseActivity;
import com.easemob.chat.EMChatManager;
import com.lidroid.xutils.http.RequestParams;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.login.LoginInfo;

/**
 * 设置：修改密码、防骚扰、关于我们、退出登录
 */
public class ActivitySettings extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		setTitle("设置");
		findViewById(R.id.tv_change_pwd).setOnClickListener(this);
		findViewById(R.id.tv_harassment).setOnClickListener(this);
		findViewById(R.id.tv_about_us).setOnClickListener(this);
		findViewById(R.id.tv_logout).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_change_pwd:// 修改密码
			startActivity(new Intent("com.velderel.fjhealth.login.ChangePwdActivity"));
			break;
		case R.id.tv_harassment:// 防骚扰
			startActivity(new Intent("com.velderel.fjhealth.ui.settings.ActivityHarassment"));
			break;
		case R.id.tv_about_us:// 关于我们
			startActivity(new Intent("com.velderel.fjhealth.ui.settings.ActivityAboutUs"));
			break;
		case R.id.tv_logout:// 退出登录
			// checkToken receives the message meant for a user who is not logged in; logout() runs
			// only when it returns true.
			if (LoginInfo.checkToken("您未登录,请先登陆", ActivitySettings.this)) {
				logout();
			}
			break;
		}
	}

	private void logout() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", LoginInfo.getToken());
		new HttpPost<GsonObjModel<String>>("/service/index.php?controller=logout", params, this) {
			@Override
			public void onParseSuccess(GsonObjModel<String> response, String result) {
				if ("10000".equals(response.code)) {
					// Only the token is cleared and the rest of mUserInfo stays in memory;
					// mUserInfo has to be non-null at this point.
					LoginInfo.mUserInfo.token = null;
					// Chat logout happens only after the server has confirmed, so a failed request
					// leaves both the server and chat sessions in place.
					EMChatManager.getInstance().logout();
					DlgUtil.showToastMessage(mContext, "退出登录成功");
					ActivitySettings.this.finish();
				} else if ("20000".equals(response.code)) {
					// Any code other than 10000 or 20000 shows nothing and keeps the screen open.
					DlgUtil.showToastMessage(ActivitySettings.this, response.message);
				}
			}
		};
	}
}
