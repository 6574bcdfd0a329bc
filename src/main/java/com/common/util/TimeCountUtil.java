/*
 * CountDownTimer that drives a resend-code button. Each tick disables the button and shows the
 * whole seconds left, and the finish restores the text captured at construction.
 */
package com.common.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复原文字并可再次点击
 */
public class TimeCountUtil extends CountDownTimer {

	private TextView mButton;
	private CharSequence mText;

	public TimeCountUtil(Context context, long millisInFuture, long countDownInterval, TextView button) {
		super(millisInFuture, countDownInterval);
		mButton = button;
		// Captured here, before the first tick overwrites it.
		mText = button.getText();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		mButton.setEnabled(false);
		// Integer division truncates, so 59500 ms left shows 59.
		mButton.setText(millisUntilFinished / 1000 + "秒后重发");
	}

	@Override
	public void onFinish() {
		mButton.setText(mText);
		mButton.setEnabled(true);
	}
}
