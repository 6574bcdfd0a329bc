/*
 * Shows the organisation's two licence numbers and their photos. Each onResume logs in again with
 * the user name and password kept in the App_Setting preferences. It stores the returned UserInfo
 * in LoginInfo.mUserInfo and only then fills the views, so changes made in
 * ActivityIdentificationChange appear on return. Each image field is a comma-separated list, and
 * every entry gets its own ImageView.
 */
package com.velderel.fjhealth.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.BitmapHelp;
import com.common.view.BaseActivity;
import com.lidroid.xutils.http.RequestParams;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.login.LoginInfo;
import com.velderel.fjhealth.login.model.UserInfo;

/**
 * 我的认证信息（机构）：医疗机构与卫生机构的许可证编号和照片，修改进入认证信息修改
 */
public class ActivityShowMyZhengshu extends BaseActivity implements View.OnClickListener
{
	private TextView tvExequaturId;
	private LinearLayout linExequaturImg;
	private TextView tvWsJigouId;
	private LinearLayout linWsJigouImg;
	/**
	 * Opened in onCreate, which runs before onResume calls login(), where it is read.
	 */
	private SharedPreferences mSharePreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_my_zhengshu);
		mSharePreferences = this.getSharedPreferences(LoginInfo.App_Setting, Context.MODE_PRIVATE);
		setTitle("我的认证信息");
		showEdit("修改");
		tvExequaturId = (TextView) findViewById(R.id.tv_exequatur_id);
		linExequaturImg = (LinearLayout) findViewById(R.id.lin_exequatur_img);
		tvWsJigouId = (TextView) findViewById(R.id.tv_ws_jigou_id);
		linWsJigouImg = (LinearLayout) findViewById(R.id.lin_ws_jigou_img);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Runs on every resume, not only the first, so coming back from the edit screen reloads
		// the data.
		login();
	}

	private void showRenZhengInfo()
	{
		// Only called from the login callback, after mUserInfo was replaced; a null number field
		// shows up as the text "null" through string concatenation.
		tvExequaturId.setText("医疗机构许可证编号：" + LoginInfo.mUserInfo.exequatur_id);
		showImgs(linExequaturImg, LoginInfo.mUserInfo.exequatur_img);
		tvWsJigouId.setText("卫生机构许可证编号：" + LoginInfo.mUserInfo.ws_jigou_id);
		showImgs(linWsJigouImg, LoginInfo.mUserInfo.ws_jigou_img);
	}

	// 认证图片有多张，逗号分隔
	private void showImgs(LinearLayout lin, String imgs)
	{
		// Clearing first stops repeated resumes from stacking the same pictures again.
		lin.removeAllViews();
		// imgs must be non-null. "a.jpg,b.jpg" gives two ImageViews, and an empty string still
		// splits into one empty entry, so one view is added.
		String[] urls = imgs.split(",");
		for (int i = 0; i < urls.length; i++)
		{
			ImageView iv = new ImageView(this);
			BitmapHelp.displayOnImageView(this, iv, urls[i], R.drawable.umeng_socialize_default_avatar,
					R.drawable.umeng_socialize_default_avatar);
			lin.addView(iv);
		}
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		if (v.getId() == R.id.tv_edit)
		{
			startActivity(new Intent(this, ActivityIdentificationChange.class));
		}
	}

	// 重新登录以取得最新的认证信息
	private void login() {
		RequestParams params = new RequestParams();
		// getString gives null for both fields if the credentials were never saved under these
		// keys.
		params.addBodyParameter("uname", mSharePreferences.getString("UserName", null));
		params.addBodyParameter("passwd", mSharePreferences.getString("UserPwd", null));
		new HttpPost<GsonObjModel<UserInfo>>("/service/index.php?controller=login", params, this) {
			@Override
			public void onParseSuccess(GsonObjModel<UserInfo> response, String result) {
				if ("10000".equalsIgnoreCase(response.code)) {
					// The whole user record is replaced, not merged, so every reader of
					// LoginInfo.mUserInfo sees the fresh data.
					LoginInfo.mUserInfo = response.resultCode;
					showRenZhengInfo();
				}
			}
		};
	}
}
