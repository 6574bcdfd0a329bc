/*
 * Lets the user pick a region, then a hospital in it, then a department in that hospital, and
 * returns the choice to the caller. Each spinner's selection listener fetches the next list from
 * the server. The lists mCitys, mHospitals and mDepartments keep the same order as their spinner's
 * rows, so a selected position indexes them directly. When the "fenli" extra is "讲座" or "其他", the
 * hospital and department spinners are hidden and only the region is returned. The button packs
 * the ids and a space-joined address into a RESULT_OK intent.
 */
package com.velderel.fjhealth.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.login.model.EntityDepartment;
import com.velderel.fjhealth.login.model.EntityHospitalInfo;
import com.velderel.fjhealth.login.model.EntityProvinceCity;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends Activity {

	@ViewInject(R.id.sp_province)
	private Spinner spinner1;
	@ViewInject(R.id.sp_hospital)
	private Spinner spinner2;
	@ViewInject(R.id.sp_department)
	private Spinner spinner3;
	@ViewInject(R.id.btn_address)
	private Button btn_address;
	/** 地区：{省 id, 市 id, "省 市"} */
	private List<String[]> mCitys = new ArrayList<String[]>();
	/**
	 * Replaced whole by each hospital response, so its order matches spinner2's current rows.
	 */
	private List<EntityHospitalInfo> mHospitals = new ArrayList<EntityHospitalInfo>();
	private List<EntityDepartment> mDepartments = new ArrayList<EntityDepartment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_layout);
		ViewUtils.inject(this);
		initView();
		// initView runs first, so the hidden state it sets is already in place when the load
		// methods check visibility.
		initData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		initSpin1();
		// At startup spinner1 has no adapter yet, so its selected position is -1 and these two
		// calls return at once; the later loads come from the selection listeners.
		initSpin2();
		initSpin3();
	}

	/**
	 * 地区：diqu 的省、市，选中后加载该市的医院
	 */
	private void initSpin1() {
		new HttpPost<GsonObjModel<List<EntityProvinceCity>>>("/service/index.php?controller=diqu", this) {
			@Override
			public void onParseSuccess(GsonObjModel<List<EntityProvinceCity>> response, String result) {
				if ("10000".equals(response.code)) {
					List<String> names = new ArrayList<String>();
					for (EntityProvinceCity province : response.resultCode) {
						for (EntityProvinceCity.City city : province.shi) {
							// Flattens provinces into one row per city: a province with two cities
							// adds two entries, each {province id, city id, "province city"}.
							mCitys.add(new String[] { province.id, city.id, province.name + " " + city.name });
							names.add(province.name + " " + city.name);
						}
					}
					// Once the spinner gets an adapter it selects the first row, which fires the
					// listener below and loads the hospitals for that city.
					spinner1.setAdapter(new ArrayAdapter<String>(AddressActivity.this,
							android.R.layout.simple_spinner_item, names));
				}
			}
		};
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				initSpin2();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * 医院：所选市的医院，选中后加载该医院的科室；讲座、其他不选医院
	 */
	private void initSpin2() {
		int position = spinner1.getSelectedItemPosition();
		// Position is -1 while spinner1 has no rows; if the hospital spinner is hidden, nothing is
		// loaded and no listener is set for spinner2.
		if (position < 0 || spinner2.getVisibility() == View.GONE) {
			return;
		}
		RequestParams params = new RequestParams();
		// Index 1 is the city id, so hospitals are filtered by city.
		params.addBodyParameter("shi", mCitys.get(position)[1]);
		new HttpPost<GsonObjModel<List<EntityHospitalInfo>>>("/service/index.php?controller=hospital", params, this) {
			@Override
			public void onParseSuccess(GsonObjModel<List<EntityHospitalInfo>> response, String result) {
				if ("10000".equals(response.code)) {
					mHospitals = response.resultCode;
					List<String> names = new ArrayList<String>();
					for (EntityHospitalInfo hospital : mHospitals) {
						names.add(hospital.name);
					}
					spinner2.setAdapter(new ArrayAdapter<String>(AddressActivity.this,
							android.R.layout.simple_spinner_item, names));
				}
			}
		};
		spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				initSpin3();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * 科室：所选医院的科室
	 */
	private void initSpin3() {
		int position = spinner2.getSelectedItemPosition();
		// Tests spinner2's visibility; initView hides spinner2 and spinner3 together, so this also
		// covers a hidden department spinner.
		if (position < 0 || spinner2.getVisibility() == View.GONE) {
			return;
		}
		RequestParams params = new RequestParams();
		// The position indexes mHospitals, which lines up only because both come from the same
		// hospital response.
		params.addBodyParameter("hospital_id", mHospitals.get(position).id);
		new HttpPost<GsonObjModel<List<EntityDepartment>>>("/service/index.php?controller=division", params, this) {
			@Override
			public void onParseSuccess(GsonObjModel<List<EntityDepartment>> response, String result) {
				if ("10000".equals(response.code)) {
					mDepartments = response.resultCode;
					List<String> names = new ArrayList<String>();
					for (EntityDepartment department : mDepartments) {
						names.add(department.name);
					}
					spinner3.setAdapter(new ArrayAdapter<String>(AddressActivity.this,
							android.R.layout.simple_spinner_item, names));
				}
			}
		};
	}

	/**
	 * 带回所选的省、市、医院、科室及其名称
	 */
	private void finishWithAddress() {
		Intent intent = new Intent();
		// Pieces are joined with single spaces: region "P C", hospital "H" and department "D" give
		// "P C H D", and with nothing selected the address stays empty.
		String address = "";
		int city = spinner1.getSelectedItemPosition();
		if (city >= 0) {
			intent.putExtra("sheng", mCitys.get(city)[0]);
			intent.putExtra("shi", mCitys.get(city)[1]);
			address = mCitys.get(city)[2];
		}
		// A hidden spinner counts as no selection, so no hospital id or name is added.
		int hospital = spinner2.getVisibility() == View.GONE ? -1 : spinner2.getSelectedItemPosition();
		if (hospital >= 0) {
			intent.putExtra("hospital_id", mHospitals.get(hospital).id);
			address += " " + mHospitals.get(hospital).name;
		}
		int department = spinner3.getVisibility() == View.GONE ? -1 : spinner3.getSelectedItemPosition();
		if (department >= 0) {
			intent.putExtra("division_id", mDepartments.get(department).id);
			address += " " + mDepartments.get(department).name;
		}
		intent.putExtra("address", address);
		setResult(RESULT_OK, intent);
		finish();
	}

	private void initView() {
		// The starting intent must carry extras with a "fenli" string, since the value is read and
		// compared without a null check.
		String fenli = this.getIntent().getExtras().getString("fenli");
		if (fenli.equals("讲座") || (fenli.equals("其他"))) {
			spinner2.setVisibility(View.GONE);
			spinner3.setVisibility(View.GONE);
		}
		btn_address.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishWithAddress();
			}
		});
	}

}
