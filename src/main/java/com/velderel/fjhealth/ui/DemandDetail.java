/*
 * Collects a demand title and content and hands them back to the calling screen through setResult
 * with code 10002. The confirm button returns the trimmed text. The left title arrow returns two
 * empty strings under the same code, so the caller sees a cancel as empty input.
 */
package com.velderel.fjhealth.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.velderel.fjhealth.R;

public class DemandDetail extends Activity implements View.OnClickListener {
	@ViewInject(R.id.ed_demand_title)
	private EditText ed_demand_title;
	@ViewInject(R.id.ed_demand_content)
	private EditText ed_demand_content;
	@ViewInject(R.id.btn_demand_detail)
	private Button btn_demand_detail;

	@ViewInject(R.id.iv_title_left)
	private ImageView left;
	@ViewInject(R.id.iv_title_right)
	private ImageView right;
	@ViewInject(R.id.iv_title_left2)
	private ImageView left2;
	@ViewInject(R.id.iv_title_right2)
	private ImageView right2;

	@ViewInject(R.id.tv_title_layout)
	private TextView tv_title_layout;

	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.demand_detail);
		ViewUtils.inject(this);
		initView();
		initListener();
	}

	/**
	 * 初始化标题栏
	 */
	private void initView() {
		// Of the four title icons only the left arrow is shown, and initListener wires only that
		// arrow and the confirm button.
		left.setVisibility(View.VISIBLE);
		left2.setVisibility(View.GONE);
		right.setVisibility(View.GONE);
		right2.setVisibility(View.GONE);
		tv_title_layout.setText("需求详情");
	}

	/**
	 * 设置监听
	 */
	private void initListener() {
		btn_demand_detail.setOnClickListener(this);
		left.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_demand_detail:
			intent=new Intent();
			// Trimming means input made only of whitespace comes back as an empty string.
			String title=ed_demand_title.getText().toString().trim();
			String content=ed_demand_content.getText().toString().trim();
			intent.putExtra("title", title);						
			intent.putExtra("content", content);
			// The caller has to look for result code 10002, not RESULT_OK.
			setResult(10002,intent);
			this.finish();
			break;

		case R.id.iv_title_left:
			intent=new Intent();
			intent.putExtra("title", "");						
			intent.putExtra("content", "");
			setResult(10002,intent);
			this.finish();
		default:

			break;
		}
	}

}
