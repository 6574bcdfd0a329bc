/*
 * Form for publishing a requirement. DemandDetail (request 1) returns the title and content,
 * ServiceThing (2) the time text, and AddressActivity (3) the place and hospital ids;
 * onActivityResult keeps them in fields. The remaining values are read from the form when "发布" is
 * pressed. release() turns the time text into time_type, start_time and end_time, then posts
 * everything with the token to the requirement add service. On "10000" the screen closes;
 * otherwise it toasts the server message.
 */
package com.velderel.fjhealth.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.DlgUtil;
import com.common.view.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.login.LoginInfo;
import com.velderel.fjhealth.ui.clander.ServiceThing;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;

/**
 * 发布需求：需求详情、服务时间、工作地点由各自的界面带回，其余在本页填写
 */
public class ReleaseDemand extends BaseActivity {
	@ViewInject(R.id.sp_demand_type)
	private Spinner spDemandType;// 分类
	@ViewInject(R.id.tv_demand_detail)
	private TextView tvDemandDetail;
	@ViewInject(R.id.tv_service_time)
	private TextView tvServiceTime;
	@ViewInject(R.id.tv_address)
	private TextView tvAddress;
	@ViewInject(R.id.edt_profession)
	private EditText edtProfession;
	@ViewInject(R.id.edt_start_money)
	private EditText edtStartMoney;
	@ViewInject(R.id.edt_end_money)
	private EditText edtEndMoney;
	@ViewInject(R.id.sp_unit_money)
	private Spinner spUnitMoney;
	@ViewInject(R.id.cb_mianyi)
	private CheckBox cbMianyi;// 面议
	@ViewInject(R.id.edt_member_count)
	private EditText edtMemberCount;
	@ViewInject(R.id.edt_fuli)
	private EditText edtFuli;
	@ViewInject(R.id.edt_work_unit)
	private EditText edtWorkUnit;

	/**
	 * These are the values sent when a sub-screen is never used: empty strings, and "全天", which
	 * release() turns into time_type "0" with empty times.
	 */
	private String title = "";
	private String content = "";
	private String timeResult = "全天";
	private String sheng = "";
	private String shi = "";
	private String hospitalId = "";
	private String divisionId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.release_demand);
		ViewUtils.inject(this);
		setTitle("发布需求");
		showEdit("发布");
	}

	/**
	 * These three rows are bound through the xUtils OnClick annotation by ViewUtils.inject. The
	 * publish button comes through onClick instead.
	 */
	@OnClick({ R.id.tv_demand_detail, R.id.tv_service_time, R.id.tv_address })
	public void myClick(View v) {
		switch (v.getId()) {
		case R.id.tv_demand_detail:
			startActivityForResult(new Intent(this, DemandDetail.class), 1);
			break;
		case R.id.tv_service_time:
			startActivityForResult(new Intent(this, ServiceThing.class), 2);
			break;
		case R.id.tv_address:
			Intent intent = new Intent(this, AddressActivity.class);
			// The category selected at this moment is sent as "fenli"; changing the category later
			// does not update the place already chosen.
			intent.putExtra("fenli", spDemandType.getSelectedItem().toString());
			startActivityForResult(intent, 3);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.tv_edit) {
			release();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// With no result intent nothing changes, whatever the request code.
		if (data == null) {
			return;
		}
		// Only result code 10002 from DemandDetail updates the title and content.
		if (requestCode == 1 && resultCode == 10002) {
			title = data.getStringExtra("title");
			content = data.getStringExtra("content");
			tvDemandDetail.setText("需求详情：" + title);
		}
		// ServiceThing 返回 1（日期时间）或 133（全天；返回键为空串）
		if (requestCode == 2 && !"".equals(data.getStringExtra("time_result"))) {
			// No result code is checked here, so any non-empty text replaces the previous time.
			timeResult = data.getStringExtra("time_result");
			tvServiceTime.setText("服务时间：" + timeResult);
		}
		// The shown text comes from "address", while the province, city, hospital and division
		// values are kept for sending.
		if (requestCode == 3 && resultCode == RESULT_OK) {
			sheng = data.getStringExtra("sheng");
			shi = data.getStringExtra("shi");
			hospitalId = data.getStringExtra("hospital_id");
			divisionId = data.getStringExtra("division_id");
			tvAddress.setText("工作地点：" + data.getStringExtra("address"));
		}
	}

	/**
	 * 服务时间 "2015-5-3~8:5 到 2015-5-4~12:0 不重复" 存为 start_time/end_time "yyyy-MM-dd HH:mm:ss"，
	 * 重复方式为 time_type；"全天" 为 time_type 0，不带时间
	 */
	private void release() {
		// A word's index in this array is the time_type sent; for example "按周" gives 3. A word
		// that is not in the list gives indexOf -1, which is sent as "-1".
		String[] times = { "全天", "不重复", "按天", "按周", "按月", "按年", "法定节假日" };
		// Example: "2015-5-3~8:5 到 2015-5-4~12:0 不重复" splits into four parts. Parts 0 and 2 are
		// formatted and part 3 gives index 1. "全天" is a single part, so the defaults stay.
		String[] parts = timeResult.split(" ");
		String timeType = "0";
		String startTime = "";
		String endTime = "";
		if (parts.length >= 3) {
			startTime = formatTime(parts[0]);
			endTime = formatTime(parts[2]);
			// Exactly three parts means there is no repeat word, and "1" is sent, the same as for
			// "不重复".
			timeType = parts.length > 3 ? String.valueOf(Arrays.asList(times).indexOf(parts[3])) : "1";
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", LoginInfo.getToken());
		// Spinner position 0 is sent as type "1", while unit_money below sends its position
		// unchanged.
		params.addBodyParameter("type", String.valueOf(spDemandType.getSelectedItemPosition() + 1));
		params.addBodyParameter("title", title);
		params.addBodyParameter("content", content);
		params.addBodyParameter("time_type", timeType);
		params.addBodyParameter("start_time", startTime);
		params.addBodyParameter("end_time", endTime);
		params.addBodyParameter("sheng", sheng);
		params.addBodyParameter("shi", shi);
		params.addBodyParameter("hospital_id", hospitalId);
		params.addBodyParameter("division_id", divisionId);
		params.addBodyParameter("profession", edtProfession.getText().toString().trim());
		// money_type is "1" when negotiable is checked, but the start and end money are still sent
		// either way.
		params.addBodyParameter("money_type", cbMianyi.isChecked() ? "1" : "0");
		params.addBodyParameter("start_money", edtStartMoney.getText().toString().trim());
		params.addBodyParameter("end_money", edtEndMoney.getText().toString().trim());
		params.addBodyParameter("unit_money", String.valueOf(spUnitMoney.getSelectedItemPosition()));
		params.addBodyParameter("member_count", edtMemberCount.getText().toString().trim());
		params.addBodyParameter("fuli", edtFuli.getText().toString().trim());
		params.addBodyParameter("work_unit", edtWorkUnit.getText().toString().trim());
		new HttpPost<GsonObjModel<String>>("/service/index.php?controller=requirement&action=add", params, this) {
			@Override
			public void onParseSuccess(GsonObjModel<String> response, String result) {
				if ("10000".equals(response.code)) {
					DlgUtil.showToastMessage(ReleaseDemand.this, "发布成功");
					finish();
				} else {
					DlgUtil.showToastMessage(ReleaseDemand.this, response.message);
				}
			}
		};
	}

	/**
	 * Parses the "yyyy-M-d~H:m" form that ServiceThing produces, so "2015-5-3~8:5" becomes
	 * "2015-05-03 08:05:00". Text that does not parse is returned unchanged.
	 */
	private String formatTime(String time) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new SimpleDateFormat("yyyy-M-d~H:m").parse(time));
		} catch (ParseException e) {
			return time;
		}
	}
}
