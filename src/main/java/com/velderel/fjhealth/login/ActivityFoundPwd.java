/*
 * Resets a password through phone verification. The obtain-code button checks the phone number,
 * posts it to the getcode endpoint and starts a 60-second countdown on itself. The commit button
 * requires a phone number and code, plus two matching new passwords that pass
 * StringUtils.CheckIsPwd and are at least six characters long. It then posts them to the
 * resetpassword endpoint and closes the screen when the reply code is "10000".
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

/**
 * 找回密码
 *
 */
public class ActivityFoundPwd extends BaseActivity implements View.OnClickListener{

	private EditText mEdtUserName;// 输入用户名
	private EditText mEdtAuthCode;// 输入验证码
	private TextView mTvObtainAuthCode;// 获取验证码
	private TextView mCommit;// 提交
	/**
	 * Refreshed from the input field on every click, because obtainCode reads this field rather
	 * than the EditText.
	 */
	private String mUserName;
	private String mAuthCode;
	private String mRandom;
	private String mToken;
	private EditText mEdtNewPwd;
	private EditText mEdtNewPwds;
	private String newPwd;
	private String newPwds;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_found_pwd);
		setupView();
	}

	private void setupView() {
		setTitle("找回密码");
		mTvObtainAuthCode = (TextView) findViewById(R.id.tv_obtain_auth_code);
		mEdtUserName = (EditText) findViewById(R.id.edt_user_name);
		mEdtAuthCode = (EditText) findViewById(R.id.edt_auth_code);
		mCommit = (TextView) findViewById(R.id.tv_commit);
		mEdtNewPwd = (EditText) findViewById(R.id.edt_new_pwd);		
		mEdtNewPwds = (EditText) findViewById(R.id.edt_new_pwds);
		mTvObtainAuthCode.setOnClickListener(this);
		mCommit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		mUserName = mEdtUserName.getText().toString().trim();
		if(v.getId() == R.id.tv_obtain_auth_code){
			obtainCode();
		}
		if(v.getId() == R.id.tv_commit){
			commit();
		}
	}

	private void commit() {
		mUserName = mEdtUserName.getText().toString().trim();
		mAuthCode = mEdtAuthCode.getText().toString().trim();
		newPwd = mEdtNewPwd.getText().toString().trim();
		newPwds = mEdtNewPwds.getText().toString().trim();
		// Fields are trimmed first, so input made only of whitespace counts as empty.
		if(!"".equals(mUserName)&&!"".equals(mAuthCode)){
			// Example: "abc123" typed twice passes the match and the length test (6), so only
			// CheckIsPwd decides; "abc12" fails the length test at 5 even if CheckIsPwd accepts
			// it.
			if (newPwd.equals(newPwds)
					&& StringUtils.CheckIsPwd(newPwd)
					&& newPwd.length() >= 6) {
			resetPwd();
			}else{
			DlgUtil.showToastMessage(this, "密码输入有误");
			}
		}else{
			DlgUtil.showToastMessage(this, "手机号或验证码不能为空");
		}
	}
	private void resetPwd() {
		RequestParams params = new RequestParams();
		
		
		// The confirmation password, equal to newPwd after commit's check, is sent under the key
		// original_password, together with the phone number and the verification code.
		params.addBodyParameter("original_password",newPwds);
		params.addBodyParameter("mobile", mUserName);
		params.addBodyParameter("verificationCode", mAuthCode);
	
		new HttpPost<GsonObjModel<String>>(
				"/service/index.php?controller=resetpassword", params, ActivityFoundPwd.this){

					@Override
					public void onParseSuccess(GsonObjModel<String> response,
							String result) {
						// Any reply code other than "10000" gets the same generic failure toast;
						// only a parse error shows the server's own message.
						if ("10000".equals(response.code)) {
							DlgUtil.showToastMessage(ActivityFoundPwd.this,
									"修改成功");
							finish();
						}else{
							DlgUtil.showToastMessage(ActivityFoundPwd.this,
									 "修改密码失败，请重新输入！");
						}
					}

					@Override
					public void onParseError(GsonObjModel<String> response,
							String result) {
						DlgUtil.showToastMessage(ActivityFoundPwd.this,
								response.message);
					}};
		
	}

	private void obtainCode() {
		if (!StringUtils.CheckIsPhone(mUserName)) {
			DlgUtil.showToastMessage(this, "手机号为空或格式有误");
		} else {
			RequestParams params = new RequestParams();

			params.addBodyParameter("mobile", mUserName);
			new HttpPost<GsonObjModel<String>>(
					"/service/index.php?controller=getcode", params,
					ActivityFoundPwd.this) {

				@Override
				public void onParseSuccess(GsonObjModel<String> response,
						String result) {
					// Nothing happens on success. The countdown below starts as soon as the
					// request object is built, without waiting for the reply.
					if ("10000".equals(response.code)) {
						

					}

				}
			};
			// 60000 ms total with 1000 ms ticks, so the button counts through 60 ticks.
			TimeCountUtil time = new TimeCountUtil(ActivityFoundPwd.this,
					60000, 1000, mTvObtainAuthCode);
			time.start();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // This screen finishes when a result arrives with request code 1000 and result code 1.
        if(requestCode==1000 && resultCode==1){
        	finish();
        }
	}
}
