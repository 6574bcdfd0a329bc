/*
 * Shows five profession choices. Each click forwards the registration extras this screen received,
 * plus a profession_type from "1" to "5", to EditPersonageInfo under its own request code from 40
 * to 80. When any of those launches returns 400, this screen reports 300 to its caller and
 * finishes.
 */
package com.velderel.fjhealth.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velderel.login.R;

public class RegisterTypeChild extends Activity implements View.OnClickListener{

	private TextView mZhuzhiDoctor;
	private TextView mPharmacist;
	private TextView mYijiDoctor;
	private TextView mHushi;
	private TextView mMedic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_type_child);
		initView();
	}

	private void initView() {
		mZhuzhiDoctor = (TextView) findViewById(R.id.tv_zhuzhi_doctor);
		mPharmacist = (TextView) findViewById(R.id.tv_pharmacist);
		mYijiDoctor = (TextView) findViewById(R.id.tv_yiji_doctor);
		mHushi = (TextView) findViewById(R.id.tv_hushi);
		mMedic = (TextView) findViewById(R.id.tv_medic);

		mZhuzhiDoctor.setOnClickListener(this);
		mPharmacist.setOnClickListener(this);
		mYijiDoctor.setOnClickListener(this);
		mHushi.setOnClickListener(this);
		mMedic.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_zhuzhi_doctor) {
			// The choices map as follows: zhuzhi "1"/40, pharmacist "2"/50, yiji "3"/60, hushi
			// "4"/70, medic "5"/80.
			sendData("1", 40);
		}
		if (v.getId() == R.id.tv_pharmacist) {
			sendData("2", 50);
		}
		if (v.getId() == R.id.tv_yiji_doctor) {
			sendData("3", 60);
		}
		if (v.getId() == R.id.tv_hushi) {
			sendData("4", 70);
		}
		if (v.getId() == R.id.tv_medic) {
			sendData("5", 80);
		}
	}

	/**
	 * Copies mobile, pwd, member_type and code from the launching intent unchanged; an extra that
	 * is absent is forwarded as null.
	 */
	public void sendData(String type, int requestCode) {
		Intent intent = new Intent("com.velderel.fjhealth.login.EditPersonageInfo");
		intent.putExtra("mobile", getIntent().getStringExtra("mobile"));
		intent.putExtra("pwd", getIntent().getStringExtra("pwd"));
		intent.putExtra("member_type", getIntent().getStringExtra("member_type"));
		intent.putExtra("code", getIntent().getStringExtra("code"));
		intent.putExtra("profession_type", type);
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// These are the request codes this screen issues; a 400 result under any other code is
		// ignored. For example, request 60 with result 400 matches the third entry, so the screen
		// sets 300 and finishes.
		int[] rCode = { 40, 50, 60, 70, 80 };
		if (resultCode == 400) {
			for (int i = 0; i < rCode.length; i++) {
				if (requestCode == rCode[i]) {
					setResult(300);
					finish();
				}
			}

		}

	}
}
