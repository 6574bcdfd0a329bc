/*
 * Shows provinces as groups with their cities as children, fetched from the server with no request
 * parameters, and returns a tapped city to the caller. The child listener reads the province from
 * the adapter's group and the city from that province's shi list at the child position. It then
 * finishes with result code 7000, carrying both ids and both names. Only a "10000" response builds
 * the adapter; "20000" shows the server's message, and other codes do nothing.
 */
package com.velderel.fjhealth.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.DlgUtil;
import com.common.view.BaseActivity;
import com.velderel.fjhealth.login.adapter.AdapterProvinceCity;
import com.velderel.fjhealth.login.model.EntityProvinceCity;
import com.velderel.login.R;

import java.util.List;

public class ActivityChooseLocation extends BaseActivity implements View.OnClickListener {
	private ExpandableListView mLvLocation;
	public AdapterProvinceCity adapterProvinceCity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_location);

		initView();

		mLvLocation
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {

						// The city is not read from the adapter's child but from the group's own
						// shi list. For this to pick the tapped city, childPosition must index
						// that list in the order the adapter lays out the children.
						EntityProvinceCity eProvinceCity = (EntityProvinceCity) adapterProvinceCity
								.getGroup(groupPosition);

						Intent intent = new Intent();
						intent.putExtra("provinceId", eProvinceCity.id);
						intent.putExtra("provinceName", eProvinceCity.name);
						intent.putExtra("cityId", eProvinceCity.shi.get(
								childPosition).id);
						intent.putExtra("cityName", eProvinceCity.shi.get(
								childPosition).name);
						setResult(7000, intent);
						finish();
						// Returning true marks the click as handled.
						return true;
					}
				});
	}

	private void initView() {
		setTitle("选择城市");
		
		mLvLocation = (ExpandableListView) findViewById(R.id.lv_location);
		// 去掉默认的分组指示器
		mLvLocation.setGroupIndicator(null);

		getServiceLocation();
	}

	public void getServiceLocation() {
		new HttpPost<GsonObjModel<List<EntityProvinceCity>>>(
				"/service/index.php?controller=diqu",
				ActivityChooseLocation.this) {

			@Override
			public void onParseSuccess(
					GsonObjModel<List<EntityProvinceCity>> response,
					String result) {
				if ("10000".equals(response.code)) {
					List<EntityProvinceCity> entity = response.resultCode;
					adapterProvinceCity = new AdapterProvinceCity(
							ActivityChooseLocation.this, entity);
					mLvLocation.setAdapter(adapterProvinceCity);
				}
				if ("20000".equals(response.code)) {
					DlgUtil.showToastMessage(ActivityChooseLocation.this,
							response.message);
				}
			}

			@Override
			public void onParseError(GsonObjModel<String> response,
					String result) {
				DlgUtil.showToastMessage(ActivityChooseLocation.this, "错误信息:"
						+ response.message);
			}

		};
	}
}
