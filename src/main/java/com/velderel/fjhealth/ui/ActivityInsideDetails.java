/*
 * Shows one in-site message: the EntityInsideInfo passed in the "insideDetails" extra fills the
 * title, time and content views once ViewUtils has injected them.
 */
package com.velderel.fjhealth.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.common.view.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.model.EntityInsideInfo;

/**
 * 站内消息详情
 */
public class ActivityInsideDetails extends BaseActivity {
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;// 标题
	@ViewInject(R.id.tv_add_time)
	private TextView tvAddTime;// 时间
	@ViewInject(R.id.tv_content)
	private TextView tvContent;// 内容

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inside_details);
		// Injection has to follow setContentView so that the annotated fields find their views;
		// until then they stay null.
		ViewUtils.inject(this);
		setTitle("消息详情");
		// The extra has to be present, because a missing one leaves info null and the next line
		// throws.
		EntityInsideInfo info = (EntityInsideInfo) getIntent().getSerializableExtra("insideDetails");
		tvTitle.setText(info.title);
		tvAddTime.setText(info.add_time);
		tvContent.setText(info.content);
	}
}
