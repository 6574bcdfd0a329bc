/*
 * Shows the about-us screen and holds a feedback request, which trims the text typed in the idea
 * field and posts it with the login token to the feedback controller. Only a response code of
 * 10000 shows a toast, hides the keyboard and closes the screen.
 */
package com.velderel.fjhealth.ui.settings;

import android.os.Bundle;
import android.widget.EditText;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.DlgUtil;
import com.common.util.KeyboardUtil;
import com.common.view.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.login.LoginInfo;

/**
 * 关于我们
 * 
 */
public class ActivityAboutUs extends BaseActivity {

	/**
	 * Null until ViewUtils.inject runs in onCreate.
	 */
	@ViewInject(R.id.edt_idea_content)
	private EditText mEdtIdea;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		// Must come after setContentView, because the annotated field is looked up in the inflated
		// layout.
		ViewUtils.inject(this);
		setTitle("关于我们");
	}

	/**
	 * 服务反馈
	 */
	private void getServiceFeedback() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", LoginInfo.getToken());
		params.addBodyParameter("content", mEdtIdea.getText().toString().trim());

		new HttpPost<GsonObjModel<String>>("/service/index.php?controller=feedback", params, this) {
			@Override
			public void onParseSuccess(GsonObjModel<String> response, String result) {
				// Any other code leaves the screen open and shows no message here.
				if ("10000".equalsIgnoreCase(response.code)) {
					DlgUtil.showToastMessage(ActivityAboutUs.this, "意见发送成功");
					KeyboardUtil.hideSystemKeyBoard(mContext, mEdtIdea);
					ActivityAboutUs.this.finish();
				}
			}

			@Override
			public void onParseError(GsonObjModel<String> response, String result) {
				super.onParseError(response, result);
			}
		};
	}

}
