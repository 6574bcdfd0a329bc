/*
 * Agreement screen whose next button opens registration by action and then finishes itself, so
 * back from registration does not return here.
 */
package com.velderel.fjhealth.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.common.view.BaseActivity;
import com.velderel.login.R;

/**
 * 用户协议：阅读后同意，进入注册
 */
public class UserAgreement extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_agreement);
		setTitle("用户协议");
		findViewById(R.id.tv_next).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// BaseActivity's handler runs before the next button is checked.
		super.onClick(v);
		if (v.getId() == R.id.tv_next) {
			startActivity(new Intent("com.velderel.fjhealth.login.RegisterHealthActivity"));
			finish();
		}
	}
}
