/*
 * Checks the feedback text and posts it with the user's token to the feedback controller. On a
 * "10000" reply it shows a toast, hides the keyboard and closes the screen.
 */
package com.velderel.fjhealth.ui;

import android.os.Bundle;
import android.view.View;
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
 * 意见反馈界面
 */
public class FeedbackActivity extends BaseActivity {

	@ViewInject(R.id.edt_idea_content)
	private EditText mEdtIdea;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		ViewUtils.inject(this);
		setTitle("意见反馈");
		findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both checks use the trimmed text, and the empty check comes first so it gets its
				// own message; "  abc  " trims to 3 characters and gets the under-ten message.
				// length counts chars, so ten Chinese characters pass.
				if (mEdtIdea.getText().toString().trim().isEmpty()) {
					DlgUtil.showToastMessage(FeedbackActivity.this,
							"反馈的信息不能为空哦...");
				} else if (mEdtIdea.getText().toString().trim().length() < 10) {
					DlgUtil.showToastMessage(FeedbackActivity.this,
							"反馈的信息不能小于十个字哦...");
				} else {
					getServiceFeedback();
				}

			}
		});
	}

	private void getServiceFeedback() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", LoginInfo.getToken());
		params.addBodyParameter("content", mEdtIdea.getText().toString().trim());
		new HttpPost<GsonObjModel<String>>("/service/index.php?controller=feedback", params,
				FeedbackActivity.this) {

			@Override
			public void onParseSuccess(GsonObjModel<String> response,
					String result) {
				// Any other code leaves the screen open with the text intact, so the user can send
				// again.
				if ("10000".equalsIgnoreCase(response.code)) {
					DlgUtil.showToastMessage(FeedbackActivity.this, "意见发送成功");
					KeyboardUtil.hideSystemKeyBoard(mContext, mEdtIdea);
					FeedbackActivity.this.finish();
				}
			}

			@Override
			public void onParseError(GsonObjModel<String> response,
					String result) {
				// Only hands the error on to HttpPost's own handling.
				super.onParseError(response, result);
			}

		};
	}
}
