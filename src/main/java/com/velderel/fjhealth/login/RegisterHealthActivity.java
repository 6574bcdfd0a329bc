/*
 * Collects a phone number, a password typed twice and an SMS verification code, asks the server to
 * send the code, and forwards the checked values to the next registration screen. Every click goes
 * through onClick: the code button checks the phone number, starts a 60-second countdown on itself
 * and posts the number, while the register button checks all fields in skip() and starts
 * RegisterType with request code 20. onActivityResult closes this screen when the login screen
 * returns 700 for request 7, or when the next step returns 200 for request 20. The countdown is
 * kept in mTime so onDestroy can cancel it.
 */
package com.velderel.fjhealth.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.DlgUtil;
import com.common.util.StringUtils;
import com.common.util.TimeCountUtil;
import com.common.view.BaseActivity;
import com.lidroid.xutils.http.RequestParams;
import com.velderel.login.R;

public class RegisterHealthActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Reused for both the login launch and the next-step launch, and overwritten on each of those
	 * clicks.
	 */
	private Intent mIntent;
	private TextView mTvRegister;
	private EditText mEdtUserName;
	private EditText mEdtPwd;
	private EditText mEdtPwds;
	private TextView mTvObtainAuthCode;
	/**
	 * A new timer is created on each valid code request; only the latest one is held here for
	 * onDestroy to cancel.
	 */
	private TimeCountUtil mTime;
	private String mUserName;
	private String pwd, pwds;
	private EditText mEdtAuthCode;
	private String mCode;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_register);
		initView();
	}

	
	private void initView() {
		setTitle("用户注册");
		mTvRegister = (TextView) findViewById( R.id.tv_register);
		mEdtUserName = (EditText) findViewById(R.id.edt_user_name);
		mEdtPwd = (EditText) findViewById(R.id.edt_one_pwd);
		mEdtPwds = (EditText) findViewById(R.id.edt_two_pwds);
		mTvObtainAuthCode = (TextView) findViewById(R.id.tv_obtain_auth_code);
		mEdtAuthCode = (EditText) findViewById(R.id.edt_auth_code);
		
		mTvRegister.setOnClickListener(this);
		mTvObtainAuthCode.setOnClickListener(this);
		findViewById(R.id.iv_login).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// These are separate if checks, but a view has one id, so at most one branch runs per
		// click.
		if (v.getId()==R.id.tv_register) {
			//点击注册,去选择职能
			skip();
		}
		if (v.getId()==R.id.iv_login) {
			// The login screen is started by action name with request code 7; a 700 result from it
			// finishes this screen in onActivityResult.
			mIntent = new Intent("com.velderel.fjhealth.login.LoginHealthActivity");
			startActivityForResult(mIntent, 7);
		}
		if (v.getId()==R.id.tv_obtain_auth_code) {
			mUserName = mEdtUserName.getText().toString().trim();
			// The empty check runs before the format check so that empty input gets its own
			// message.
			if (mUserName.equals("")) {
				DlgUtil.showToastMessage(RegisterHealthActivity.this,"手机号不能为空");
			}else if (!StringUtils.CheckIsPhone(mUserName)) {
				DlgUtil.showToastMessage(RegisterHealthActivity.this,"手机号有误");
			}else {
				// 60000 ms in total with a tick every 1000 ms gives 60 ticks shown on the code
				// button.
				mTime = new TimeCountUtil(RegisterHealthActivity.this, 60000, 1000, mTvObtainAuthCode);
				mTime.start();
				//获取验证码,传送手机号给服务器
				getServiceGetCode(mUserName);
			}
		}
	}
	
	
	private void getServiceGetCode(String mUserName) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", mUserName);
		// Posts the phone number as the form field mobile to the getcode endpoint, with this
		// activity as the callback context.
		new HttpPost<GsonObjModel<String>>("/service/index.php?controller=getcode", params, RegisterHealthActivity.this) {
			@Override
			public void onParseSuccess(GsonObjModel<String> model,String obj) {
				// A toast appears only when the parsed code equals "10000"; any other code in a
				// successful parse shows nothing.
				if ("10000".equals(model.code)) {
					DlgUtil.showToastMessage(RegisterHealthActivity.this,  "获得验证码成功"+model.resultCode);
				}
			}
			@Override
			public void onParseError(GsonObjModel<String> model,String obj) {
				
				// On a parse error, the server's message field is shown.
				DlgUtil.showToastMessage(RegisterHealthActivity.this,  "错误信息:"+model.message);
			}
		
		};
	}

	private void skip() {//点击注册,去下页填写信息;需传手机号,密码,验证码
		Bundle bundle = new Bundle();
		mIntent = new Intent("com.velderel.fjhealth.login.RegisterType");
		// The fields are read again at click time, so the values reflect the current text even if
		// no code was ever requested.
		mUserName = mEdtUserName.getText().toString().trim();
		pwd = mEdtPwd.getText().toString().trim();
		pwds = mEdtPwds.getText().toString().trim();
		mCode = mEdtAuthCode.getText().toString().trim();
		// Checks run in order: any empty phone, password or confirmation; then phone format; then
		// the two passwords must match, pass CheckIsPwd and have at least 6 characters. For
		// example, "abc123" against "abc124" fails the match and shows the password message.
		if ("".equals(mUserName)||"".equals(pwd)||"".equals(pwds)) {
			DlgUtil.showToastMessage(RegisterHealthActivity.this,  "账户密码不能为空");
		}else if (!StringUtils.CheckIsPhone(mUserName)) {
			DlgUtil.showToastMessage(RegisterHealthActivity.this,  "手机号输入有误");
		}else if (!pwd.equals(pwds)||!StringUtils.CheckIsPwd(pwd)||pwd.length()<6) {
			DlgUtil.showToastMessage(RegisterHealthActivity.this,  "密码输入有误");
			
		}else {
			bundle.putString("mobile", mUserName);
			bundle.putString("pwd", pwd);
			bundle.putString("code", mCode);
			mIntent.putExtras(bundle);
			// Request code 20 pairs with result 200 in onActivityResult.
			startActivityForResult(mIntent, 20);
		}
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode==100&&resultCode==1) {
			finish();
		}
		if (requestCode==7&&resultCode==700) {
			finish();
		}
		if (requestCode==20&&resultCode==200) {
			// Passes result 100 back to this activity's own caller before closing, so completion
			// moves up the chain.
			setResult(100);
			 finish();
		}
	}

	@Override
	protected void onDestroy() {
		// 离开界面时停止倒计时，不再更新已关闭界面的按钮
		if (mTime != null) {
			mTime.cancel();
		}
		super.onDestroy();
	}

}
