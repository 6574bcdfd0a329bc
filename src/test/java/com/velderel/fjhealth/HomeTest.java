package com.velderel.fjhealth;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velderel.fjhealth.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends ServerTestBase {

	@Test
	public void postedRequirementShowsInHomeList() throws Exception {
		register("13800000011", "abc123");
		call("requirement&action=add", "token", token("13800000011", "abc123"), "title", "门诊坐诊", "type", "1",
				"profession", "内科医生", "start_time", "08:00:00", "end_time", "17:00:00", "time1", "2026-12-20",
				"money_type", "0", "start_money", "100", "end_money", "200", "unit_money", "0", "fuli", "五险一金",
				"work_unit", "福州协和医院", "member_count", "2", "content", "坐诊");
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idleUntil(() -> {
			ListView lv = (ListView) main.findViewById(R.id.lv_job_list);
			return lv != null && lv.getAdapter() != null && lv.getAdapter().getCount() == 1;
		});
		ListView lv = (ListView) main.findViewById(R.id.lv_job_list);
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("招聘职位： 内科医生", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
		assertEquals("出诊", ((TextView) row.findViewById(R.id.tv_job_type)).getText().toString());
	}
}
