/*
 * Registration step where choosing personal or institution sends every incoming extra, plus
 * member_type, to the next screen for a result. When that screen reports 300, this one returns 200
 * and closes.
 */
package com.velderel.fjhealth.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velderel.login.R;

/**
 * 注册——>选择个人注册或机构注册，带上手机号、密码、验证码和会员类型（1 个人，2 机构）
 */
public class RegisterType extends Activity implements View.OnClickListener {

	private TextView mPersonage;
	private TextView mEnterprice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_type);
		mPersonage = (TextView) findViewById(R.id.tv_personage);
		mEnterprice = (TextView) findViewById(R.id.tv_enterprice);
		mPersonage.setOnClickListener(this);
		mEnterprice.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_personage) {
			// Personal sends type "1" with request code 30, and institution sends "2" with request
			// code 31.
			sendData("com.velderel.fjhealth.login.RegisterTypeChild", "1", 30);
		}
		if (v.getId() == R.id.tv_enterprice) {
			sendData("com.velderel.fjhealth.login.ActivityEcterpriceMemberClassfy", "2", 31);
		}
	}

	private void sendData(String action, String memberType, int requestCode) {
		Intent intent = new Intent(action);
		// Copies the extras received from the previous step, so the next screen gets phone,
		// password and code unchanged.
		intent.putExtras(getIntent());
		intent.putExtra("member_type", memberType);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * 下一级返回 300 表示注册完成，再返回 200 给注册页
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, including backing out, leaves this screen open for another choice.
		if (resultCode == 300) {
			setResult(200);
			finish();
		}
	}
}
