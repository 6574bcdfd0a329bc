/*
 * Shows the user's site messages in a swipe-menu list loaded by a token-authenticated POST, opens
 * a details screen when an entry is tapped, and deletes entries from the local list after
 * confirmation. The list and its adapter are created only in the request's success callback.
 * Single and bulk deletes both change that list and then refresh the adapter.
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
import com.velderel.fjhealth.adapter.AdapterInsideInfomation;
import com.velderel.fjhealth.login.LoginInfo;
import com.velderel.fjhealth.model.EntityInsideInfo;
import com.velderel.fjhealth.swipemenulistview.SwipeMenu;
import com.velderel.fjhealth.swipemenulistview.SwipeMenuCreator;
import com.velderel.fjhealth.swipemenulistview.SwipeMenuItem;
import com.velderel.fjhealth.swipemenulistview.SwipeMenuListView;

import java.util.List;

/**
 * 站内消息
 */
public class ActivityInsideInformation extends BaseActivity {
	private SwipeMenuListView lvInsideInfomation;// 站内消息
	private AdapterInsideInfomation adapter;
	private List<EntityInsideInfo> insideInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inside_information);
		initView();
		lvInsideInfomation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The entity is passed whole as the "insideDetails" extra to an Intent addressed
				// by action string, which the details screen must declare in its filter.
				EntityInsideInfo data = (EntityInsideInfo) adapter.getItem(position);
				Intent intent = new Intent("com.velderel.fjhealth.ui.ActivityInsideDetails");
				intent.putExtra("insideDetails", data);
				startActivity(intent);
			}
		});
	}

	private void initView() {
		setTitle("站内消息");
		this.lvInsideInfomation = (SwipeMenuListView) this.findViewById(R.id.lv_inside_information);
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				// create "open" item
				SwipeMenuItem openItem = new SwipeMenuItem(
						ActivityInsideInformation.this);
				// set item background
				openItem.setBackground(R.color.red);
				// set item width
				openItem.setWidth(120);
				// set item title color
				openItem.setTitleColor(R.color.white);
				openItem.setIcon(R.drawable.ic_del);
				// add to menu
				menu.addMenuItem(openItem);
			}
		};
		// set creator
		lvInsideInfomation.setMenuCreator(creator);
		lvInsideInfomation.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
				 // Index 0 is the only item the creator adds, the delete button.
				 switch (index) {
				 case 0:
					 DlgUtil.showYesNoDlg(ActivityInsideInformation.this, "确定要删除站内消息记录吗？",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Removes the entry only from the in-memory list; the
										// adapter was built on this same list, so
										// notifyDataSetChanged drops the row.
										insideInfo.remove(insideInfo.get(position));
										adapter.notifyDataSetChanged();
									}
								});
					break;
				}
			}
		});		
		// insideInfo and adapter stay null until this request returns code "10000", so the
		// delete-all button shows only then.
		getInsideInfomation();
	}

	private void getInsideInfomation() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", LoginInfo.getToken());
		new HttpPost<GsonObjModel<List<EntityInsideInfo>>>(
				"/service/index.php?controller=news", params,this) {
			@Override
			public void onParseSuccess(GsonObjModel<List<EntityInsideInfo>> jsonObj, String result) {
				if ("10000".equalsIgnoreCase(jsonObj.code)) {
					// Keeps the reference the adapter is built on, so later removals through
					// insideInfo show up in the list.
					insideInfo=jsonObj.resultCode;
					adapter = new AdapterInsideInfomation(ActivityInsideInformation.this, insideInfo);
					lvInsideInfomation.setAdapter(adapter);
					showDel();
				}
			}
			@Override
			public void onParseError(GsonObjModel<String> jsonObj,
					String result) {
				super.onParseError(jsonObj, result);
			}
		};
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		 case R.id.iv_del:
			 DlgUtil.showYesNoDlg(ActivityInsideInformation.this, "确定要删除全部的站内消息记录吗？",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Removing the list from itself empties it, and the refresh then
								// shows no rows.
								insideInfo.removeAll(insideInfo);
								adapter.notifyDataSetChanged();
							}
						});
			break;
		}		
	}
}
