/*
 * Lists the user's service times and adds new ones. Times from the "myServiceTime" profile extra
 * are listed on create. The "添加" button opens ServiceThing, and onActivityResult splits its reply
 * into start, end and type. That reply is sent as JSON serve_time to the member update service,
 * and the new row is shown only after the server answers "10000".
 */
package com.velderel.fjhealth.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.DlgUtil;
import com.common.view.BaseActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.login.LoginInfo;
import com.velderel.fjhealth.model.EntityInfomation;
import com.velderel.fjhealth.model.ServiceTime;
import com.velderel.fjhealth.model.ServicesJson;
import com.velderel.fjhealth.ui.clander.ServiceThing;

/**
 * 我的服务时间：列出已设的出诊时间，添加一条（ServiceThing）后以 serve_time 提交
 */
public class ActivitySetMyServiceData extends BaseActivity {
	private LinearLayout linServiceTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_my_service_data);
		setTitle("服务时间");
		showEdit("添加");
		linServiceTime = (LinearLayout) findViewById(R.id.lin_service_time);
		EntityInfomation info = (EntityInfomation) getIntent().getSerializableExtra("myServiceTime");
		if (info != null) {// 资料未载入时没有已有的服务时间
			// When info is present its serve list must be non-null; an empty list simply adds no
			// rows.
			for (EntityInfomation.MyServiceTime serve : info.serve) {
				addTime(serve.time);
			}
		}
	}

	/**
	 * Each row is a plain TextView with 12 px top and bottom padding appended at the end, so rows
	 * keep the order they were added in.
	 */
	private void addTime(String time) {
		TextView tv = new TextView(this);
		tv.setText(time);
		tv.setPadding(0, 12, 0, 12);
		linServiceTime.addView(tv);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.tv_edit) {
			// Request code 1 is the only one onActivityResult accepts.
			startActivityForResult(new Intent(this, ServiceThing.class), 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ServiceThing 返回 1："起始日期~时:分 到 结束日期~时:分 类型"；133："全天"，或返回键的 ""
		if (requestCode != 1 || data == null || "".equals(data.getStringExtra("time_result"))) {
			return;
		}
		ServicesJson serve = new ServicesJson();
		serve.time = data.getStringExtra("time_result");
		if (resultCode == 133) {
			serve.is_all = "1";
		} else if (resultCode == 1) {
			// The reply has to contain " 到 ". Example: "2015-5-3~8:5 到 2015-5-4~12:0 不重复" splits
			// into "2015-5-3~8:5" and "2015-5-4~12:0 不重复". The second part is cut at its first
			// space into end "2015-5-4~12:0" and type "不重复". Tildes then become spaces, so the
			// start is sent as "2015-5-3 8:5".
			String[] se = serve.time.split(" 到 ");
			String[] end = se[1].split(" ", 2);
			serve.start_time = se[0].replace("~", " ");
			serve.end_time = end[0].replace("~", " ");
			// With no word after the end time, the type is sent as an empty string.
			serve.type = end.length > 1 ? end[1] : "";
			serve.is_all = "0";
		} else {
			// Any result code other than 133 or 1 drops the reply without saving.
			return;
		}
		saveServiceTime(serve);
	}

	private void saveServiceTime(final ServicesJson serve) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", LoginInfo.getToken());
		// The single ServicesJson is wrapped in ServiceTime before Gson turns it into the JSON
		// text of the serve_time field.
		params.addBodyParameter("serve_time", new Gson().toJson(new ServiceTime(serve)));
		new HttpPost<GsonObjModel<String>>("/service/index.php?controller=member&action=update", params, this) {
			@Override
			public void onParseSuccess(GsonObjModel<String> response, String result) {
				if ("10000".equals(response.code)) {
					// The row is added only on success, so a refused save leaves the list
					// unchanged. Codes other than 10000 and 20000 show nothing at all.
					addTime(serve.time);
					DlgUtil.showToastMessage(ActivitySetMyServiceData.this, "设置服务时间成功");
				} else if ("20000".equals(response.code)) {
					DlgUtil.showToastMessage(ActivitySetMyServiceData.this, response.message);
				}
			}
		};
	}
}
