package com.velderel.fjhealth.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.velderel.fjhealth.R;

public class AddressActivity extends Activity {

	@ViewInject(R.id.sp_province)
	private Spinner spinner1;
	@ViewInject(R.id.sp_hospital)
	private Spinner spinner2;
	@ViewInject(R.id.sp_department)
	private Spinner spinner3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_layout);
		ViewUtils.inject(this);
		initView();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		initSpin1();
		initSpin2();
		initSpin3();
	}

	private void initSpin1() {

	}

	private void initSpin2() {

	}

	private void initSpin3() {

	}

	private void initView() {
		String fenli = this.getIntent().getExtras().getString("fenli");
		if (fenli.equals("讲座") || (fenli.equals("其他"))) {
			spinner2.setVisibility(View.GONE);
			spinner3.setVisibility(View.GONE);
		}
	}

}
