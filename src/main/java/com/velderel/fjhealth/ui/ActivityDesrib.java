/*
 * Edits a company or personal description and returns it to the caller. The "isPerson" extra
 * chooses the title ("1" for company, "2" for personal), and the editor starts with the "content"
 * extra. Submit returns the trimmed text under "describes" with result code 1313 for company or
 * 1212 for personal.
 */
package com.velderel.fjhealth.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.common.view.BaseActivity;
import com.velderel.fjhealth.R;

public class ActivityDesrib extends BaseActivity{
	private Button btn_submit;
	private EditText ed_describ;// 获取用户输入的个人描述
	private String type;// 判断是否是个人简介还是企业简介

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cativity_describ);
		
		Bundle extra = this.getIntent().getExtras();
		// getExtras returns null when the intent carries no extras, so callers must pass
		// "isPerson".
		type = extra.getString("isPerson");
		if("1".equals(type)){
			setTitle("企业简介");
		}
		if("2".equals(type)){
			setTitle("个人简介");
		}
		initView();
		initListener();

	}

	private void initListener() {
		btn_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();//  返回修改后的描述内容
				String describtion = ed_describ.getText().toString().trim();
				
				intent.putExtra("describes", describtion);
				// With any other type no result is set before the screen finishes.
				if("1".equals(type)){  // 企业描述
					setResult(1313, intent);
				}
				if("2".equals(type)){  // 个人描述
					setResult(1212, intent);
				}
				finish();
			}
		});
	}

	private void initView() {
		btn_submit = (Button) findViewById(R.id.btn_submit);
		ed_describ = (EditText) findViewById(R.id.ed_describ);
		String content = getIntent().getStringExtra("content");
		ed_describ.setText(content);
	}
}
