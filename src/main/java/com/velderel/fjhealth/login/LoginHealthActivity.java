/*
 * Login screen that checks the phone number and password locally, then posts them to the login
 * service. On code "10000" it stores the returned UserInfo in LoginInfo, saves the credentials to
 * preferences, starts the chat login and opens MainActivity. Other codes and parse errors show as
 * toasts. The register and forgot-password links start their screens by action string.
 */
package com.velderel.fjhealth.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.DlgUtil;
import com.common.util.StringUtils;
import com.common.view.BaseActivity;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.lidroid.xutils.http.RequestParams;
import com.velderel.fjhealth.login.model.UserInfo;
import com.velderel.fjhealth.ui.MainActivity;
import com.velderel.fjhealth.ui.chat.HealthApplication;
import com.velderel.login.R;

/**
 * 登录：手机号和密码，成功后保存账号并进入主界面
 */
public class LoginHealthActivity extends BaseActivity implements View.OnClickListener {

	private EditText mEdtUserName;
	private EditText mEdtPwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_login);
		initView();
	}

	private void initView() {
		setTitle("用户登录");
		mEdtUserName = (EditText) findViewById(R.id.edt_user_name);
		mEdtPwd = (EditText) findViewById(R.id.edt_passwd);
		findViewById(R.id.iv_login).setOnClickListener(this);
		findViewById(R.id.tv_register).setOnClickListener(this);
		findViewById(R.id.tv_forgot_pwd).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// BaseActivity's handler runs first, then this screen's ids are checked.
		super.onClick(v);
		if (v.getId() == R.id.iv_login) {
			String userName = mEdtUserName.getText().toString().trim();
			// Both inputs are trimmed, so a field holding only spaces counts as empty.
			String pwd = mEdtPwd.getText().toString().trim();
			// The checks run in order and only the first failing rule is reported: empty fields,
			// then phone format, then password format.
			if ("".equals(userName) || "".equals(pwd)) {
				DlgUtil.showToastMessage(this, "账户密码不能为空");
			} else if (!StringUtils.CheckIsPhone(userName)) {
				DlgUtil.showToastMessage(this, "手机号输入有误");
			} else if (!StringUtils.CheckIsPwd(pwd)) {
				DlgUtil.showToastMessage(this, "密码输入有误");
			} else {
				login(userName, pwd);
			}
		}
		if (v.getId() == R.id.tv_register) {
			startActivity(new Intent("com.velderel.fjhealth.login.UserAgreement"));
		}
		if (v.getId() == R.id.tv_forgot_pwd) {
			startActivity(new Intent("com.velderel.fjhealth.login.ActivityFoundPwd"));
		}
	}

	private void login(final String userName, final String pwd) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("uname", userName);
		params.addBodyParameter("passwd", pwd);
		new HttpPost<GsonObjModel<UserInfo>>("/service/index.php?controller=login", params, this) {
			@Override
			public void onParseSuccess(GsonObjModel<UserInfo> response, String result) {
				if ("10000".equalsIgnoreCase(response.code)) {
					// The server payload becomes the current user. The password is filled in
					// locally because the chat login below reads it from mUserInfo.
					LoginInfo.mUserInfo = response.resultCode;
					LoginInfo.mUserInfo.password = pwd;
					// Written to the preference file named by LoginInfo.App_Setting, under the
					// keys UserName and UserPwd.
					SharedPreferences.Editor editor = getSharedPreferences(LoginInfo.App_Setting, Context.MODE_PRIVATE).edit();
					editor.putString("UserName", userName);
					editor.putString("UserPwd", pwd);
					editor.commit();
					// 好友邀请属于登录的用户，新登录不留上一个用户的
					HealthApplication.getInstance().getInviteMessage().clear();
					// 登录聊天服务器，成功后载入会话
					EMChatManager.getInstance().login(LoginInfo.mUserInfo.hx_username, LoginInfo.mUserInfo.password, new EMCallBack() {
						@Override
						public void onSuccess() {
							runOnUiThread(new Runnable() {
								public void run() {
									// The conversation load is posted to the UI thread instead of
									// running in the callback's thread.
									EMChatManager.getInstance().loadAllConversations();
								}
							});
						}

						@Override
						public void onProgress(int progress, String status) {
						}

						@Override
						public void onError(int code, String message) {
						}
					});
					// Runs right after the chat login starts, without waiting for its callback, so
					// the main screen opens whether or not the chat login succeeds.
					loggedIn();
				} else {
					DlgUtil.showToastMessage(LoginHealthActivity.this, response.message);
				}
			}

			@Override
			public void onParseError(GsonObjModel<String> response, String result) {
				// The error envelope is parsed with a String payload, and only its message is
				// shown.
				DlgUtil.showToastMessage(LoginHealthActivity.this, "错误信息:" + response.message);
			}
		};
	}

	/**
	 * 进入主界面，并关掉其下的登录、注册界面；从其他界面打开（如注册页的请求 7）时另返回 700
	 */
	private void loggedIn() {
		// Only an activity started for a result has a calling activity, so plain launches set no
		// result code.
		if (getCallingActivity() != null) {
			setResult(700);
		}
		// NEW_TASK with CLEAR_TASK removes every activity in the task, so back from the main
		// screen does not return to login or registration.
		startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
		finish();
	}
}
