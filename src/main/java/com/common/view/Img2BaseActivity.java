package com.common.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.common.R;

/**
 * Like BaseActivity, but wraps every layout in common_base_img2, whose title bar holds two buttons,
 * iv_img1 and iv_img2; their clicks go to onClick.
 */
public class Img2BaseActivity extends Activity implements View.OnClickListener {
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(R.layout.common_base_img2);
		// The caller's layout goes inside linearlayout_base of the shared frame.
		getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.linearlayout_base));
		// The listeners are set here because these views exist only after the frame is inflated.
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.iv_img1).setOnClickListener(this);
		findViewById(R.id.iv_img2).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only back is handled; clicks on iv_img1 and iv_img2 do nothing unless onClick is
		// overridden.
		if (R.id.iv_back == v.getId()) {
			finish();
		}
	}
}
