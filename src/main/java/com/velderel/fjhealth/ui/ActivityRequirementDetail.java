/*
 * Reuses ActivityDemandDetails as a read-only requirement view. When the logged-in user is the
 * publisher, it also shows a link to the applications made to the requirement.
 */
package com.velderel.fjhealth.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velderel.fjhealth.R;
import com.velderel.fjhealth.login.LoginInfo;
import com.velderel.fjhealth.model.EntityOthersApplyRecord;

/**
 * 需求详情（我的发布、我的申请）：需求详情的只读形式（is_all 为 "1"）；我发布的需求可查看别人的申请记录
 */
public class ActivityRequirementDetail extends ActivityDemandDetails {
	private EntityOthersApplyRecord entity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Put into the intent before super.onCreate, so the value is already there while the
		// parent builds its screen.
		getIntent().putExtra("is_all", "1");
		super.onCreate(savedInstanceState);
		// This extra must be present: the check below reads entity.uid without testing for null.
		entity = (EntityOthersApplyRecord) getIntent().getSerializableExtra("entityOthersApplyRecord");
		// 申请记录的 id 是申请的 id（需求的 id 在 requirement_id），uid 是发布人；
		// 只有自己发布的需求能查看别人的申请，这时 id 就是需求的 id
		if (LoginInfo.mUserInfo != null && LoginInfo.mUserInfo.id.equals(entity.uid)) {
			View othersApply = findViewById(R.id.tv_others_apply);
			othersApply.setVisibility(View.VISIBLE);
			// Clicks land in this class's onClick, which passes the view to the parent's handler
			// first.
			othersApply.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.tv_others_apply) {
			// The screen is started by action string, so the target has to declare that action in
			// its intent filter.
			Intent intent = new Intent("com.velderel.fjhealth.ui.ActivityOthersApplyRecord");
			intent.putExtra("requirement_id", entity.id);
			startActivity(intent);
		}
	}
}
