/*
 * Lists every remaining requirement, whatever its type. An empty request goes to remaining_jobs.
 * On "10000" each OtherRemand becomes a two-line string shown with the platform's one-line list
 * item layout. Other codes leave the list empty.
 */
package com.velderel.fjhealth.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.view.BaseActivity;
import com.lidroid.xutils.http.RequestParams;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.model.OtherRemand;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他需求：remaining_jobs 不分类型的全部需求
 */
public class DetailOther extends BaseActivity {
	private ListView lvDetailOther;
	/**
	 * Holds the last returned list; rows are built from it in order, so row i matches
	 * mList.get(i).
	 */
	private List<OtherRemand> mList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_other);
		setTitle("其他需求");
		lvDetailOther = (ListView) findViewById(R.id.lv_detail_other);
		initData();
	}

	private void initData() {
		// No token is sent, so the list does not depend on login.
		new HttpPost<GsonObjModel<List<OtherRemand>>>("/service/index.php?controller=remaining_jobs", new RequestParams(), this) {
			@Override
			public void onParseSuccess(GsonObjModel<List<OtherRemand>> response, String result) {
				if ("10000".equals(response.code)) {
					mList = response.resultCode;
					List<String> rows = new ArrayList<String>();
					// Example: type "5" with title "健康讲座" and unit "某医院" gives "健康讲座\n单位名称：某医院".
					// Type "1" with profession "护士" gives "招聘职位： 护士\n单位名称：…". An empty result
					// gives an empty list.
					for (OtherRemand data : mList) {
						// 讲座显示标题，其余显示职位
						rows.add(("5".equals(data.type) ? data.title : "招聘职位： " + data.profession) + "\n单位名称："
								+ data.work_unit);
					}
					lvDetailOther.setAdapter(new ArrayAdapter<String>(DetailOther.this,
							android.R.layout.simple_list_item_1, rows));
				}
			}
		};
	}
}
