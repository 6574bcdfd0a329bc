/*
 * Lists hospitals for a city, lets the user narrow them by name, and returns the tapped one to the
 * caller with result code 6000. The first successful fetch stores the full list in entity and only
 * then registers the search watcher, so typing before data arrives filters nothing. Each text
 * change posts eChanged, which rebuilds newEntity from entity and swaps in a new adapter over the
 * matches. Clearing the box fetches the full list again. The item listener always reads from
 * whichever adapter is current, so while a search is active, positions refer to the filtered list.
 */
package com.velderel.fjhealth.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.DlgUtil;
import com.common.view.BaseActivity;
import com.lidroid.xutils.http.RequestParams;
import com.velderel.fjhealth.login.adapter.AdapterHospitalInfo;
import com.velderel.fjhealth.login.model.EntityHospitalInfo;
import com.velderel.login.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityChooseHospital extends BaseActivity implements View.OnClickListener {

	private ListView mLvHospital;
	public AdapterHospitalInfo adapterHospital;
	private EditText eSearch;
	/**
	 * Holds the full list from the last successful fetch; every search filters against it.
	 */
	private ArrayList<EntityHospitalInfo> entity;
	/**
	 * Holds the matches for the current search text; the filtered adapter is given this list.
	 */
	private List<EntityHospitalInfo> newEntity = new ArrayList<EntityHospitalInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_hospital);
		initView();

		mLvHospital.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				EntityHospitalInfo entityHospitalInfo = (EntityHospitalInfo) adapterHospital.getItem(position);
				Intent intent = new Intent();
				intent.putExtra("hospitalId", entityHospitalInfo.id);
				intent.putExtra("hospitalName", entityHospitalInfo.name);
				setResult(6000, intent);
				finish();
			}
		});
	}

	private void initView() {
		setTitle("选择医院");
		mLvHospital = (ListView) findViewById(R.id.lv_hospital);
		eSearch = (EditText) findViewById(R.id.etSearch);
		getServiceHospital();
	}

	/**
	 * The chosen city as "shi". Only an empty string skips the city filter; a missing extra is
	 * null and is still sent as "shi".
	 */
	private RequestParams cityParams() {
		RequestParams params = new RequestParams();
		if (!"".equals(getIntent().getStringExtra("cityId"))) {
			params.addBodyParameter("shi", getIntent().getStringExtra("cityId"));
		}
		return params;
	}

	public void getServiceHospital() {
		RequestParams params = cityParams();
		new HttpPost<GsonObjModel<List<EntityHospitalInfo>>>("/service/index.php?controller=hospital", params,
				ActivityChooseHospital.this) {

			@Override
			public void onParseSuccess(GsonObjModel<List<EntityHospitalInfo>> response, String result) {
				if ("10000".equals(response.code)) {
					entity = (ArrayList<EntityHospitalInfo>) response.resultCode;
					adapterHospital = new AdapterHospitalInfo(ActivityChooseHospital.this, entity);
					mLvHospital.setAdapter(adapterHospital);
					// Registered only here, after a "10000" response; the refetch on an emptied
					// box does not call it again.
					set_eSearch_TextChanged();
				}
				if ("20000".equals(response.code)) {
					DlgUtil.showToastMessage(ActivityChooseHospital.this, response.message);
				}
			}

			@Override
			public void onParseError(GsonObjModel<String> response, String result) {
				DlgUtil.showToastMessage(ActivityChooseHospital.this, "错误信息:" + response.message);
			}

		};
	}

	/**
	 * Created with the no-argument constructor, so it posts to the looper of the thread that
	 * constructs the activity, where eChanged then runs.
	 */
	Handler myhandler = new Handler();
	/**
	 * Copies the matches into newEntity, emptied first, so each keystroke searches the whole list.
	 */
	Runnable eChanged = new Runnable() {

		@Override
		public void run() {
			String data = eSearch.getText().toString();
			newEntity.clear();
			getmDataSub(entity, data);
			adapterHospital = new AdapterHospitalInfo(ActivityChooseHospital.this, newEntity);
			mLvHospital.setAdapter(adapterHospital);
			adapterHospital.notifyDataSetChanged();
		}
	};

	protected void set_eSearch_TextChanged() {
		eSearch.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			};

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			};

			public void afterTextChanged(Editable s) {
				// When the box is emptied, the full list is fetched again with the same city filter,
				// and newEntity is reset.
				if (s.length() == 0) {
					RequestParams params = cityParams();
					new HttpPost<GsonObjModel<List<EntityHospitalInfo>>>("/service/index.php?controller=hospital",
							params, ActivityChooseHospital.this) {

						@Override
						public void onParseSuccess(GsonObjModel<List<EntityHospitalInfo>> response, String result) {
							if ("10000".equals(response.code)) {
								entity = (ArrayList<EntityHospitalInfo>) response.resultCode;
								adapterHospital = new AdapterHospitalInfo(ActivityChooseHospital.this, entity);
								mLvHospital.setAdapter(adapterHospital);
							}
							if ("20000".equals(response.code)) {
								DlgUtil.showToastMessage(ActivityChooseHospital.this, response.message);
							}
						}

						@Override
						public void onParseError(GsonObjModel<String> response, String result) {
							DlgUtil.showToastMessage(ActivityChooseHospital.this, "错误信息:" + response.message);
						}

					};
					newEntity.clear();
				}
				// Also runs after the empty-text branch. With data "", every name matches because
				// contains("") is true, so the old full list shows until the refetch returns and
				// replaces the adapter with the new entity.
				myhandler.post(eChanged);
			}
		});
	}

	/**
	 * Adds every hospital whose name contains data to newEntity.
	 */
	private void getmDataSub(ArrayList<EntityHospitalInfo> entity, String data) {
		int length = entity.size();
		for (int i = 0; i < length; i++) {
			// A plain, case-sensitive substring match: for names "City Hospital" and "General
			// Hospital", data "City" keeps only the first, while "city" keeps neither.
			if (entity.get(i).name.contains(data)) {
				newEntity.add(entity.get(i));
			}
		}
	}
}
