/*
 * Shows the user's applications in a SwipeMenuListView, with a swipe item that deletes one row and
 * an iv_del button that deletes all rows. Setting up the views posts the token at once, and a
 * "10000" reply makes the returned list applyRecord and backs a new AdapterApplyRecord with it.
 * Each deletion first asks the user to confirm, then removes rows locally and posts one id or a
 * comma-joined id string to the del action. applyRecord and adapter are shared by every handler
 * and stay null until the first successful load.
 */
package com.velderel.fjhealth.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.DlgUtil;
import com.common.view.BaseActivity;
import com.lidroid.xutils.http.RequestParams;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.adapter.AdapterApplyRecord;
import com.velderel.fjhealth.login.LoginInfo;
import com.velderel.fjhealth.model.EntityOthersApplyRecord;
import com.velderel.fjhealth.swipemenulistview.SwipeMenu;
import com.velderel.fjhealth.swipemenulistview.SwipeMenuCreator;
import com.velderel.fjhealth.swipemenulistview.SwipeMenuItem;
import com.velderel.fjhealth.swipemenulistview.SwipeMenuListView;

import java.util.List;

/**
 * 我的申请记录
 * 
 */
public class ActivityApplyRecord extends BaseActivity implements View.OnClickListener {

	private SwipeMenuListView lvApplyRecord;

	/**
	 * Handed to AdapterApplyRecord on each successful load; the delete handlers edit this list and
	 * then call notifyDataSetChanged.
	 */
	private List<EntityOthersApplyRecord> applyRecord;

	private AdapterApplyRecord adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_record);

		initView();

		// Tapping a row starts the detail screen by its action string and passes the whole record
		// as a Serializable extra under "entityOthersApplyRecord".
		lvApplyRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				EntityOthersApplyRecord info = (EntityOthersApplyRecord) adapter.getItem(position);
				Intent intent = new Intent("com.velderel.fjhealth.ui.ActivityRequirementDetail");
				intent.putExtra("entityOthersApplyRecord", info);
				startActivity(intent);
			}
		});
	}

	private void initView() {
		setTitle("我的申请");
		lvApplyRecord = (SwipeMenuListView) findViewById(R.id.lv_apply_record);
		// The creator gives each row's menu exactly one item, which is why the listener below acts
		// on index 0.
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem openItem = new SwipeMenuItem(ActivityApplyRecord.this);
				openItem.setBackground(R.color.red);
				openItem.setWidth(120);
				// set item title font color
				openItem.setTitleColor(R.color.white);
				// set a icon
				openItem.setIcon(R.drawable.ic_del);
				// add to menu
				menu.addMenuItem(openItem);
			}
		};
		lvApplyRecord.setMenuCreator(creator);
		lvApplyRecord.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(final int position, SwipeMenu menu, final int index) {
				if (index == 0)
					DlgUtil.showYesNoDlg(ActivityApplyRecord.this, "确定要删除这条申请记录吗？", new DialogInterface.OnClickListener() {	
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The record is read before the row is removed, because afterwards
							// position would point to the next row or past the end of the list.
							EntityOthersApplyRecord info = (EntityOthersApplyRecord) adapter.getItem(position);
							applyRecord.remove(applyRecord.get(position));
							adapter.notifyDataSetChanged();
							getServiceDelApply(info.id);
						}
					});
			}
		});
		// The list loads when the views are set up, and again when the server refuses a deletion.
		getApplyRecord();
	}
	
	/**
	 *  求职申请--撤销/删除
	 */
	private void getServiceDelApply(String id)
	{
		// apply_id is either one id or, when it comes from delete-all, several ids each followed
		// by a comma.
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", LoginInfo.getToken());
		params.addBodyParameter("apply_id", id);
		
		new HttpPost<GsonObjModel<String>>("/service/index.php?controller=apply&action=del", params, this) {
			@Override
			public void onParseSuccess(GsonObjModel<String> jsonObj, String json) {
				// Any code other than "10000", compared without regard to case, counts as a
				// refusal.
				boolean isSuccess = "10000".equalsIgnoreCase(jsonObj.code);
				// A refusal is shown and the list fetched again, so the rows come back.
				if (!isSuccess) {
					DlgUtil.showToastMessage(ActivityApplyRecord.this, jsonObj.message);
					getApplyRecord();
				}
			}
			
			@Override
			public void onParseError(GsonObjModel<String> jsonObj, String json) {
				// A parse error gets only the base class's handling: the row stays removed locally
				// and the list is not reloaded.
				super.onParseError(jsonObj, json);
			};
		};
	}
	

	/**
	 * Posts only the token to the apply controller; the record list comes back in the reply's
	 * resultCode.
	 */
	private void getApplyRecord() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", LoginInfo.getToken());

		new HttpPost<GsonObjModel<List<EntityOthersApplyRecord>>>("/service/index.php?controller=apply", params, this) {

			@Override
				public void onParseSuccess(GsonObjModel<List<EntityOthersApplyRecord>> jsonObj, String json) {
					// On any code other than "10000", no adapter is set, the list stays empty and
					// the delete-all button stays hidden.
					if ("10000".equalsIgnoreCase(jsonObj.code)) {

						// The reply list replaces applyRecord outright, so any rows removed
						// locally before this reload are shown again if the server still returns
						// them.
						applyRecord = jsonObj.resultCode;
						adapter = new AdapterApplyRecord(ActivityApplyRecord.this, applyRecord);
						lvApplyRecord.setAdapter(adapter);
						showDel();
					}
				}
		
			@Override
			public void onParseError(GsonObjModel<String> jsonObj, String json) {
				super.onParseError(jsonObj, json);
			};
		};

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_del:
			/** 全部删除 */
			DlgUtil.showYesNoDlg(this, "确定要删除全部的申请记录吗？", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Each id is appended with a comma after it, so records with ids 3 and 7 give
					// "3,7," with a trailing comma.
					String ids = "";
					for (int i = 0; i < applyRecord.size(); i++) {
						ids += applyRecord.get(i).id + ",";
					}	
					getServiceDelApply(ids);
					// Removing the list from itself empties it, the same result as clear().
					applyRecord.removeAll(applyRecord);
					adapter.notifyDataSetChanged();
				}
			});
			break;
		default:
			break;
		}
	}
}
