/*
 * Shows a list of departments fetched from the server and returns the tapped one to the calling
 * activity. initView starts the request before onCreate attaches the item listener, and the list
 * fills only once onParseSuccess gets code "10000". A tap sends back result code 5000 with the
 * department's id and name as extras, then closes the screen.
 */
package com.velderel.fjhealth.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.DlgUtil;
import com.common.view.BaseActivity;
import com.lidroid.xutils.http.RequestParams;
import com.velderel.fjhealth.login.adapter.AdapterDepartmentInfo;
import com.velderel.fjhealth.login.model.EntityDepartment;
import com.velderel.login.R;

import java.util.List;

public class ActivityChooseDepartment extends BaseActivity implements View.OnClickListener {

	private ListView mLvDepartment;
	public AdapterDepartmentInfo adapterDepartment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_department);
		initView();

		mLvDepartment.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter field is set only in onParseSuccess, and the list view has no items
				// before then, so a tap always finds it set. The position indexes the list that
				// this adapter was built from.
				EntityDepartment eDepartment = (EntityDepartment) adapterDepartment.getItem(position);
				Intent intent = new Intent();
				intent.putExtra("departmentId", eDepartment.id);
				intent.putExtra("departmentName", eDepartment.name);
				setResult(5000, intent);
				finish();
			}
		});
	}

	private void initView() {
		setTitle("选择科室");
		mLvDepartment = (ListView) findViewById(R.id.lv_department);
		getServiceDepartment();
	}

	public void getServiceDepartment() {
		RequestParams params = new RequestParams();
		// Only an empty string skips the hospital filter. When the extra is absent, getStringExtra
		// returns null, which passes this check and is still added as "hospital_id".
		if (!"".equals(getIntent().getStringExtra("hospital_id"))) {
			params.addBodyParameter("hospital_id", getIntent().getStringExtra("hospital_id"));
		}
		new HttpPost<GsonObjModel<List<EntityDepartment>>>("/service/index.php?controller=division", params,
				ActivityChooseDepartment.this) {

			@Override
			public void onParseSuccess(GsonObjModel<List<EntityDepartment>> response, String result) {
				// Any code other than "10000" or "20000" leaves the list empty and shows no
				// message.
				if ("10000".equals(response.code)) {
					List<EntityDepartment> entity = response.resultCode;
					adapterDepartment = new AdapterDepartmentInfo(ActivityChooseDepartment.this, entity);
					mLvDepartment.setAdapter(adapterDepartment);
				}
				if ("20000".equals(response.code)) {
					DlgUtil.showToastMessage(ActivityChooseDepartment.this, response.message);
				}
			}

			@Override
			public void onParseError(GsonObjModel<String> response, String result) {
				DlgUtil.showToastMessage(ActivityChooseDepartment.this, "错误信息:" + response.message);
			}

		};
	}
}
