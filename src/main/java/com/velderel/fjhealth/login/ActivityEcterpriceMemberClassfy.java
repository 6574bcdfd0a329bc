/*
 * Lets an enterprise registrant choose one of four organisation types. Each choice forwards the
 * mobile, pwd, member_type and code extras from the previous screen, plus profession type "6" to
 * "9" and the tapped label, to the enterprise info screen. Each type uses its own request code
 * (41, 51, 61, 71). When that screen returns 400 for one of them, this activity reports 300 to its
 * caller and finishes.
 */
package com.velderel.fjhealth.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velderel.login.R;

/**
 * 企业注册——>选择商家类型
 */
public class ActivityEcterpriceMemberClassfy extends Activity implements View.OnClickListener {

	private TextView mPublicHospital;
	private TextView mPrivateHospital;
	private TextView mMedicalEnterprise;
	private TextView mHealthAgency;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enterprise_member_classfy);
		initView();
	}

	private void initView() {
		mPublicHospital = (TextView) findViewById(R.id.tv_public_hospital);
		mPrivateHospital = (TextView) findViewById(R.id.tv_private_hospital);
		mMedicalEnterprise = (TextView) findViewById(R.id.tv_medical_enterprise);
		mHealthAgency = (TextView) findViewById(R.id.tv_health_agency);

		mPublicHospital.setOnClickListener(this);
		mPrivateHospital.setOnClickListener(this);
		mMedicalEnterprise.setOnClickListener(this);
		mHealthAgency.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_public_hospital){
			sendData("6", 41,mPublicHospital.getText().toString().trim());
		}
		if (v.getId() == R.id.tv_private_hospital){
			sendData("7", 51,mPrivateHospital.getText().toString().trim());
		}
		if (v.getId() == R.id.tv_medical_enterprise){
			sendData("8", 61,mMedicalEnterprise.getText().toString().trim());
		}
		if (v.getId() == R.id.tv_health_agency){
			sendData("9", 71,mHealthAgency.getText().toString().trim());
		}
	}

	/**
	 * 传递注册数据到下一个界面
	 */
	public void sendData(String professionType,int requestCode,String yiyuan) {
		// Started by an implicit action string, so a matching intent filter must exist or
		// startActivityForResult throws ActivityNotFoundException.
		Intent intent=new Intent("com.velderel.fjhealth.login.ActivityEnterpriseInfo");
		intent.putExtra("mobile",getIntent().getStringExtra("mobile"));
		intent.putExtra("pwd",getIntent().getStringExtra("pwd"));
		intent.putExtra("member_type",getIntent().getStringExtra("member_type"));
		intent.putExtra("code",getIntent().getStringExtra("code"));
		intent.putExtra("profession_type",professionType);
		intent.putExtra("YiYuanLei",yiyuan);
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code, or a request code outside these four, leaves this screen open.
		int[] rCode = {41,51,61,71};
		if (resultCode == 400){
			for (int i = 0;i<rCode.length;i++){
				if (requestCode == rCode[i]) {
					setResult(300);
					finish();
				}
			}
		}
	}
}
