/*
 * Resets the account password from a form holding a phone number, a verification code, the current
 * login password and the new password typed twice. Each click first rereads the phone number, then
 * either requests a code with obtainCode or runs commit. commit checks everything locally, storing
 * the trimmed inputs in fields, and only then calls resetPwd, which reads those fields to build
 * the POST. When the server answers with code 10000, the cached token is cleared and the login
 * screen is opened in place of this one.
 */
package com.velderel.fjhealth.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.DlgUtil;
import com.common.util.StringUtils;
import com.common.util.TimeCountUtil;
import com.common.view.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.velderel.login.R;

/**
 * 修改密码
 */
public class ChangePwdActivity extends BaseActivity implements View.OnClickListener {

    private TextView mCommit;
    private EditText mEdtNewPwd;
    private EditText mEdtNewPwds;
    private EditText mEdtUserName;
    private EditText mEdtAuthCode;
    private EditText mEdtLoginPwd;
    private TextView mTvObtainAuthCode;
    private String mRandom;
    private String mToken;
    private String mUserName;
    private String mAuthCode;
    /**
     * newPwd, newPwds and loginPwds are filled by commit and read by resetPwd, so resetPwd must
     * only run after commit has just refreshed them.
     */
    private String newPwd;
    private String newPwds;
    private String loginPwds;
    private ImageView mIvCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        ViewUtils.inject(this);
        setupView();
    }

    private void setupView() {
        setTitle("重置密码");
        mTvObtainAuthCode = (TextView) findViewById(R.id.tv_obtain_auth_code);
        mEdtUserName = (EditText) findViewById(R.id.edt_user_name);
        mEdtAuthCode = (EditText) findViewById(R.id.edt_auth_code);
        mCommit = (TextView) findViewById(R.id.tv_commit);
        mEdtLoginPwd = (EditText) findViewById(R.id.edt_login_pwd);
        mEdtNewPwd = (EditText) findViewById(R.id.edt_new_pwd);
        mEdtNewPwds = (EditText) findViewById(R.id.edt_new_pwds);


        mTvObtainAuthCode.setOnClickListener(this);
        mCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Read on every click so that obtainCode, which uses this field directly, sees the number
        // currently typed.
        mUserName = mEdtUserName.getText().toString().trim();
        if (v.getId() == R.id.tv_obtain_auth_code) {
            obtainCode();
        }
        if (v.getId() == R.id.tv_commit) {
            commit();

        }

    }

    private void commit() {
        // Only a null token counts as logged out here; any non-null token lets validation
        // continue.
        if (LoginInfo.getToken() == null) {
            DlgUtil.showToastMessage(ChangePwdActivity.this, "您还没有登录,请先登录.");


        } else {
            mUserName = mEdtUserName.getText().toString().trim();
            mAuthCode = mEdtAuthCode.getText().toString().trim();
            newPwd = mEdtNewPwd.getText().toString().trim();
            newPwds = mEdtNewPwds.getText().toString().trim();
            loginPwds = mEdtLoginPwd.getText().toString().trim();
            if ("".equals(mUserName) || "".equals(mAuthCode)) {

                DlgUtil.showToastMessage(ChangePwdActivity.this, "手机号或验证码不能为空");

            } else if (!newPwd.equals(newPwds) || !StringUtils.CheckIsPwd(newPwd) || newPwd.length() < 6) {

                DlgUtil.showToastMessage(ChangePwdActivity.this, "密码输入有误");
            } else if (!loginPwds.equals(LoginInfo.mUserInfo.password)) {

                DlgUtil.showToastMessage(ChangePwdActivity.this, "登录密码有误");
            } else {
                resetPwd();

            }
        }
    }

    private void resetPwd() {
        RequestParams params = new RequestParams();
        // newPwds is sent as the new password; commit has already ensured it equals newPwd.
        params.addBodyParameter("original_password", loginPwds);
        params.addBodyParameter("password", newPwds);
        params.addBodyParameter("mobile", mUserName);
        params.addBodyParameter("verificationCode", mAuthCode);
        new HttpPost<GsonObjModel<String>>("/service/index.php?controller=forget_password", params, ChangePwdActivity.this) {

            @Override
            public void onParseSuccess(GsonObjModel<String> response, String result) {
                // Code 10000 is the success branch; 20000 and 30000 show the server's message, and
                // any other code does nothing visible.
                if ("10000".equals(response.code)) {
                    // Clearing the cached token makes a later commit on this screen show the "not
                    // logged in" toast.
                    LoginInfo.mUserInfo.token = null;
                    finish();
                    // Opens the login screen by an implicit action string, which must match that
                    // activity's intent filter.
                    startActivity(new Intent("com.velderel.fjhealth.login.LoginHealthActivity"));
                    DlgUtil.showToastMessage(ChangePwdActivity.this, "重置密码成功");


                } else if ("20000".equals(response.code)) {
                    DlgUtil.showToastMessage(ChangePwdActivity.this, response.message);
                } else if ("30000".equals(response.code)) {
                    DlgUtil.showToastMessage(ChangePwdActivity.this, response.message);
                }
            }

            @Override
            public void onParseError(GsonObjModel<String> response, String result) {
                DlgUtil.showToastMessage(ChangePwdActivity.this, response.message);
            }
        };
    }

    private void obtainCode() {
        if (!StringUtils.CheckIsPhone(mUserName)) {

            DlgUtil.showToastMessage(ChangePwdActivity.this, "手机号为空或格式有误");

        } else {
            RequestParams params = new RequestParams();
            params.addBodyParameter("mobile", mUserName);
            new HttpPost<GsonObjModel<String>>("/service/index.php?controller=getcode", params, ChangePwdActivity.this) {
                @Override
                public void onParseSuccess(GsonObjModel<String> response, String result) {
                    boolean isOk = "10000".equals(response.code);
                }
            };
            // 倒计时
            TimeCountUtil time = new TimeCountUtil(ChangePwdActivity.this, 60000L, 1000L, mTvObtainAuthCode);
            time.start();
        }
    }


}
