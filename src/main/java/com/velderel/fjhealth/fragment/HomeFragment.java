package com.velderel.fjhealth.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.adapter.MainListAdapter;
import com.velderel.fjhealth.model.MainPageBean;

/**
 * 首页：需求列表
 */
public class HomeFragment extends Fragment {
	@ViewInject(R.id.lv_job_list)
	private ListView mListView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, null);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		initData();
	}

	private void initData() {
		new HttpPost<GsonObjModel<MainPageBean>>("/service/index.php?controller=job_list", new RequestParams(), getActivity()) {
			@Override
			public void onParseSuccess(GsonObjModel<MainPageBean> response, String result) {
				if ("10000".equals(response.code)) {
					mListView.setAdapter(new MainListAdapter(getActivity(), response.resultCode.job_list));
				}
			}
		};
	}
}
