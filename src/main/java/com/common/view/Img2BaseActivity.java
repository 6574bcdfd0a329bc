package com.common.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.R;

/**
 * Like BaseActivity, but wraps every layout in common_base_img2, whose title bar holds two buttons,
 * iv_img1 and iv_img2; their clicks go to onClick.
 */
public class Img2BaseActivity extends Activity implements View.OnClickListener {
	public ViewGroup vg;

	protected ImageView mBack;
	protected TextView mTitle;
	protected View mImg1, mImg2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(R.layout.common_base_img2);
		vg = (ViewGroup) findViewById(R.id.linearlayout_base);
		getLayoutInflater().inflate(layoutResID, vg);
		mTitle = (TextView) findViewById(R.id.tv_titles);
		mBack = (ImageView) findViewById(R.id.iv_back);
		mImg1 = findViewById(R.id.iv_img1);
		mImg2 = findViewById(R.id.iv_img2);
		mBack.setOnClickListener(this);
		mImg1.setOnClickListener(this);
		mImg2.setOnClickListener(this);
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		mTitle.setText(title);
	}

	@Override
	public void onClick(View v) {
		if (R.id.iv_back == v.getId()) {
			finish();
		}
	}
}
