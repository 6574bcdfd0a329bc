/*
 * Lists the applications made to one requirement. onCreate reads "requirement_id" from the intent
 * and posts it, with the login token, to the apply_requirement service. On a reply code of "10000"
 * the returned list is wrapped in AdapterOthersApplyRecord and shown in the ListView. Any other
 * code leaves the list empty and shows no message.
 */
package com.velderel.fjhealth.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.view.BaseActivity;
import com.lidroid.xutils.http.RequestParams;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.adapter.AdapterOthersApplyRecord;
import com.velderel.fjhealth.login.LoginInfo;
import com.velderel.fjhealth.model.EntityOthersApplyRecord;

import java.util.List;

/**
 * 别人对我发布的需求的申请记录
 */
public class ActivityOthersApplyRecord extends BaseActivity {

	private ListView lvOthersApplyRecord;

	/**
	 * Stays null until the first successful reply, since it is only created inside the callback.
	 */
	private AdapterOthersApplyRecord adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_others_apply_record);
		setTitle("申请记录");
		lvOthersApplyRecord = (ListView) findViewById(R.id.lv_others_apply_record);
		getOthersApplyRecord(getIntent().getStringExtra("requirement_id"));
	}

	/**
	 * 申请了我发布的这条需求的记录
	 */
	private void getOthersApplyRecord(String requirementId) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", LoginInfo.getToken());
		params.addBodyParameter("requirement_id", requirementId);
		new HttpPost<GsonObjModel<List<EntityOthersApplyRecord>>>("/service/index.php?controller=apply_requirement", params, this) {
			@Override
			public void onParseSuccess(GsonObjModel<List<EntityOthersApplyRecord>> jsonObj, String json) {
				// The literal is the receiver, so a null code simply fails the test instead of
				// throwing; ignoring case changes nothing for digits.
				if ("10000".equalsIgnoreCase(jsonObj.code)) {
					// resultCode holds the list itself here, so each row of the adapter is one
					// application.
					adapter = new AdapterOthersApplyRecord(ActivityOthersApplyRecord.this, jsonObj.resultCode);
					lvOthersApplyRecord.setAdapter(adapter);
				}
			}
		};
	}
}
