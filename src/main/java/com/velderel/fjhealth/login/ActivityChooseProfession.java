/*
 * Fetches a list of professions with no request parameters and returns the tapped one to the
 * caller. The list appears only on a "10000" response; "20000" shows the server's message, and any
 * other code leaves the screen empty. A tap sends result code 4000 with professionId and
 * professionName, then finishes.
 */
package com.velderel.fjhealth.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.DlgUtil;
import com.common.view.BaseActivity;
import com.velderel.fjhealth.login.adapter.AdapterProfession;
import com.velderel.fjhealth.login.model.EntityProfession;
import com.velderel.login.R;

import java.util.List;

public class ActivityChooseProfession extends BaseActivity implements View.OnClickListener {

	private ListView mLvProfession;
	public AdapterProfession adapterProfession;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_profession);
		initView();

		mLvProfession.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// adapterProfession stays null until the first successful response, but the list
				// view has no adapter before then either, so no item can be tapped earlier.
				EntityProfession eProfession = (EntityProfession) adapterProfession.getItem(position);
				Intent intent = new Intent();
				intent.putExtra("professionId", eProfession.id);
				intent.putExtra("professionName", eProfession.name);
				setResult(4000, intent);
				finish();
			}
		});
	}

	private void initView() {
		setTitle("选择职业名称");
		mLvProfession = (ListView) findViewById(R.id.lv_profession);
		getServiceProfession();
	}

	public void getServiceProfession() {
		new HttpPost<GsonObjModel<List<EntityProfession>>>("/service/index.php?controller=profession",
				ActivityChooseProfession.this) {

			@Override
			public void onParseSuccess(GsonObjModel<List<EntityProfession>> response, String result) {
				if ("10000".equals(response.code)) {
					List<EntityProfession> entity = response.resultCode;
					adapterProfession = new AdapterProfession(ActivityChooseProfession.this, entity);
					mLvProfession.setAdapter(adapterProfession);
				}
				if ("20000".equals(response.code)) {
					DlgUtil.showToastMessage(ActivityChooseProfession.this, response.message);
				}
			}

			@Override
			public void onParseError(GsonObjModel<String> response, String result) {
				// Parse errors arrive as a string-typed model. Only its message is shown,
				// prefixed, and the list is left as it was.
				DlgUtil.showToastMessage(ActivityChooseProfession.this, "错误信息:" + response.message);
			}

		};
	}
}
