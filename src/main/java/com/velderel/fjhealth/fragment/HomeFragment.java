/*
 * Home tab that fetches the demand list again on each onResume with the current token. When the
 * server answers with code "10000", the list goes into a fresh MainListAdapter. Tapping a row
 * opens the detail screen with the job, its type and its uid. Search opens the results screen, and
 * release first checks login through LoginInfo.checkToken.
 */
package com.velderel.fjhealth.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.ActivityName;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.adapter.MainListAdapter;
import com.velderel.fjhealth.login.LoginInfo;
import com.velderel.fjhealth.model.MainPageBean;

/**
 * 首页：需求列表（点一行看详情），搜索，发布需求
 */
public class HomeFragment extends Fragment {
	@ViewInject(R.id.lv_job_list)
	private ListView mListView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, null);
		// Injection must run before mListView is used, because the @ViewInject field stays null
		// until then.
		ViewUtils.inject(this, view);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The cast requires MainListAdapter's getItem to return job_list entries.
				MainPageBean.job_list job = (MainPageBean.job_list) parent.getItemAtPosition(position);
				Intent intent = new Intent(ActivityName.DetailInfo);
				// The job itself travels as an extra, so it must be Serializable or Parcelable.
				intent.putExtra("mList_job", job);
				intent.putExtra("type", job.type);
				intent.putExtra("uid", job.uid);
				startActivity(intent);
			}
		});
		return view;
	}

	@OnClick({ R.id.tv_home_search, R.id.tv_release_demand })
	public void myClick(View v) {
		switch (v.getId()) {
		case R.id.tv_home_search:
			startActivity(new Intent(ActivityName.HomeSearchResult));
			break;
		case R.id.tv_release_demand:
			// If no one is logged in, a toast shows and nothing opens.
			if (LoginInfo.checkToken("您还没有登录,请先登录.", getActivity())) {
				startActivity(new Intent(ActivityName.ReleaseDemand));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume makes the list reflect the current token after the user
		// returns from other screens.
		initData();
	}

	private void initData() {
		// 带上 token，已申请的需求 apply 为 "1"
		RequestParams params = new RequestParams();
		// This is null when no one is logged in.
		params.addBodyParameter("token", LoginInfo.getToken());
		new HttpPost<GsonObjModel<MainPageBean>>("/service/index.php?controller=job_list", params, getActivity()) {
			@Override
			public void onParseSuccess(GsonObjModel<MainPageBean> response, String result) {
				// Any other code leaves the current list as it was.
				if ("10000".equals(response.code)) {
					// A new adapter each time replaces the old list entirely.
					mListView.setAdapter(new MainListAdapter(getActivity(), response.resultCode.job_list));
				}
			}
		};
	}
}
