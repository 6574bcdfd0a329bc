/*
 * Lets the user switch four anti-harassment options, keeping each state in the app-setting
 * preferences and sending it to the harass controller. initView reads the saved states into four
 * toggle buttons and only then registers this activity as their listener. Each later change goes
 * through onCheckedChanged, which writes the new boolean and calls getServiceSaoRao with "1" for
 * on or "2" for off. getServiceSaoRao maps the preference key to one request field, so each post
 * carries the token and a single setting.
 */
package com.velderel.fjhealth.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.view.BaseActivity;
import com.lidroid.xutils.http.RequestParams;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.login.LoginInfo;

/**
 * 防骚扰管理
 * 
 */
public class ActivityHarassment extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {
	// 手机号搜尋到我
	private final String PASS_MOBILE_FIND = "pass_mobile_find";
	// 允许通过讯云用户找到我
	private final String PASS_NAME_FIND = "pass_name_find";
	// 是否接收陌生人消息
	private final String RECEIVE_MSG = "receive_msg";
	// 系统是否推荐好友
	private final String SHOW_SYSTEM_RECOMMEND_FRIEND = "show_system_recommend_friend";
	/**
	 * Each button mirrors one of the preference keys above, and onCheckedChanged tells them apart
	 * by view id.
	 */
	private ToggleButton tbPassMobileFind, tbPassnameFind, tbReceiveMsg,
			tbShowSystemRecommendFriend;
	private SharedPreferences mSp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_harassment);
		initView();
	}

	private void initView() {
		setTitle("防骚扰");
		// Opened before the buttons are read, because initToggleButtonStatus and onCheckedChanged
		// both depend on mSp.
		mSp = getSharedPreferences(LoginInfo.App_Setting, Context.MODE_PRIVATE);
		tbPassMobileFind = (ToggleButton) findViewById(R.id.tb_pass_mobile_find);

		tbPassnameFind = (ToggleButton) findViewById(R.id.tb_pass_name_find);

		tbReceiveMsg = (ToggleButton) findViewById(R.id.tb_receive_msg);

		tbShowSystemRecommendFriend = (ToggleButton) findViewById(R.id.tb_show_system_recommend_friend);

		// The saved states are applied before the listeners are attached, so opening the screen
		// neither writes the preferences nor posts to the server.
		initToggleButtonStatus();
		// This activity handles all four buttons, so a new toggle needs both an id case in
		// onCheckedChanged and a field mapping in getServiceSaoRao.
		tbPassMobileFind.setOnCheckedChangeListener(this);
		tbPassnameFind.setOnCheckedChangeListener(this);
		tbReceiveMsg.setOnCheckedChangeListener(this);
		tbShowSystemRecommendFriend.setOnCheckedChangeListener(this);
	}

	/**
	 * 初始化ToggleButton的状态
	 */
	private void initToggleButtonStatus() {
		// A missing key reads as true, so on first launch all four options show as enabled.
		if (mSp.getBoolean(PASS_MOBILE_FIND, true)) {
			tbPassMobileFind.setChecked(true);
		} else {
			tbPassMobileFind.setChecked(false);
		}

		if (mSp.getBoolean(PASS_NAME_FIND, true)) {
			tbPassnameFind.setChecked(true);
		} else {
			tbPassnameFind.setChecked(false);
		}
		if (mSp.getBoolean(RECEIVE_MSG, true)) {
			tbReceiveMsg.setChecked(true);
		} else {
			tbReceiveMsg.setChecked(false);
		}
		if (mSp.getBoolean(SHOW_SYSTEM_RECOMMEND_FRIEND, true)) {
			tbShowSystemRecommendFriend.setChecked(true);
		} else {
			tbShowSystemRecommendFriend.setChecked(false);
		}

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// A fresh editor is made for each change, and only the branch matching the button id
		// writes to it.
		SharedPreferences.Editor editor = mSp.edit();
		switch (buttonView.getId()) {
		case R.id.tb_pass_mobile_find:// 手机号寻找到我
			// The preference is committed whatever the server replies, since neither request
			// callback touches it; for example, turning this off stores false and posts
			// mobile_search=2.
			if (isChecked) {
				editor.putBoolean(PASS_MOBILE_FIND, true);
				getServiceSaoRao(PASS_MOBILE_FIND, "1");
			} else {
				editor.putBoolean(PASS_MOBILE_FIND, false);
				getServiceSaoRao(PASS_MOBILE_FIND, "2");
			}
			editor.commit();
			break;
		case R.id.tb_pass_name_find:// 讯云用户寻找到我
			if (isChecked) {
				editor.putBoolean(PASS_NAME_FIND, true);
				getServiceSaoRao(PASS_NAME_FIND, "1");
			} else {
				editor.putBoolean(PASS_NAME_FIND, false);
				getServiceSaoRao(PASS_NAME_FIND, "2");
			}
			editor.commit();
			break;
		case R.id.tb_receive_msg:// 陌生人消息
			if (isChecked) {
				editor.putBoolean(RECEIVE_MSG, true);
				getServiceSaoRao(RECEIVE_MSG, "1");
			} else {
				editor.putBoolean(RECEIVE_MSG, false);
				getServiceSaoRao(RECEIVE_MSG, "2");
			}
			editor.commit();
			break;
		case R.id.tb_show_system_recommend_friend:// 系统推荐好友
			if (isChecked) {
				editor.putBoolean(SHOW_SYSTEM_RECOMMEND_FRIEND, true);
				getServiceSaoRao(SHOW_SYSTEM_RECOMMEND_FRIEND, "1");
			} else {
				editor.putBoolean(SHOW_SYSTEM_RECOMMEND_FRIEND, false);
				getServiceSaoRao(SHOW_SYSTEM_RECOMMEND_FRIEND, "2");
			}
			editor.commit();
			break;

		// An unknown id creates an editor but writes and commits nothing.
		default:
			break;
		}

	}

	/**
	 * 骚扰管理
	 */
	public void getServiceSaoRao(String type, String value) {
		// type must equal one of the four key constants, each mapping to exactly one field; any
		// other string sends the token alone.
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", LoginInfo.getToken());

		if (type.equals(PASS_MOBILE_FIND)) {
			params.addBodyParameter("mobile_search", value);
		}
		if (type.equals(PASS_NAME_FIND)) {
			params.addBodyParameter("nickname_search", value);
		}
		if (type.equals(RECEIVE_MSG)) {
			params.addBodyParameter("private_search", value);
		}
		if (type.equals(SHOW_SYSTEM_RECOMMEND_FRIEND)) {
			params.addBodyParameter("recommend_search", value);
		}

		// Both callbacks only defer to the base class, so a failed post leaves the toggle and the
		// stored preference as the user set them.
		new HttpPost<GsonObjModel<String>>("/service/index.php?controller=harass", params, this) {
			@Override
			public void onParseSuccess(GsonObjModel<String> response,
					String result) {
				super.onParseSuccess(response, result);
			}

			@Override
			public void onParseError(GsonObjModel<String> response,
					String result) {
				super.onParseError(response, result);
			}
		};
	}

}
