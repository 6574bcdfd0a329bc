/*
 * Fetches the profile for a uid from message_detail and lays it out according to member_type. Both
 * values go into the arguments and are read back in onCreateView before the request starts. On
 * code "10000" the result is stored in company and initview fills the views. Type "1" fills
 * personal fields such as nickname and hospital_name. Type "2" loads the pic image and
 * organization fields. A lone space shows a login prompt instead.
 */
package com.velderel.fjhealth.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.BitmapHelp;
import com.common.util.DlgUtil;
import com.common.util.MyUrlUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.model.CompanyMesage;

public class FriendFragment extends Fragment {

	@ViewInject(R.id.lin_info)
	private LinearLayout linInfo;
	@ViewInject(R.id.tv_name)
	private TextView tvName;
	@ViewInject(R.id.iv00)
	private ImageView iv_00;
	@ViewInject(R.id.tv_01)
	private TextView tv_01;
	@ViewInject(R.id.tv_02)
	private TextView tv_02;
	@ViewInject(R.id.tv_03)
	private TextView tv_03;
	@ViewInject(R.id.tv_04)
	private TextView tv_04;
	@ViewInject(R.id.tv_05)
	private TextView tv_05;
	@ViewInject(R.id.tv_06)
	private TextView tv_06;
	@ViewInject(R.id.tv_07)
	private TextView tv_07;
	@ViewInject(R.id.tv_08)
	private TextView tv_08;
	@ViewInject(R.id.tv_09)
	private TextView tv_09;
	@ViewInject(R.id.content)
	private TextView tv_content;
	

	CompanyMesage company;
	String uid = "";
	/**
	 * The "100" default matches no initview branch. onCreateView replaces it with the argument
	 * value anyway.
	 */
	String mmember_type = "100";

	/**
	 * The framework re-creates the fragment with this constructor; uid and member_type come from
	 * the arguments.
	 */
	public FriendFragment() {
	}

	public FriendFragment(String uid, String pember_tyep) {
		this.uid = uid;
		mmember_type = pember_tyep;
		Bundle args = new Bundle();
		args.putString("uid", uid);
		args.putString("member_type", pember_tyep);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.detailinfo03, null);
		ViewUtils.inject(this, view);
		uid = getArguments().getString("uid");
		mmember_type = getArguments().getString("member_type");
		initData(uid);

		return view;
	}

	private void initData(String id) {
		RequestParams params = new RequestParams();
		// The uid goes in the URL query string, not the POST body.
		params.addQueryStringParameter("uid", id);

		new HttpPost<GsonObjModel<CompanyMesage>>(
				"/service/index.php?controller=message_detail", params, getActivity()) {

			@Override
			public void onParseSuccess(GsonObjModel<CompanyMesage> response,
					String result) {
				if ("10000".equals(response.code)) {
					company = response.resultCode;
					// This only prints whether company is null. initview runs either way and
					// dereferences company in its "1" and "2" branches.
					System.out.println(company == null ? "true":"false");
					initview();
				}
				
			}
		};

	}


	private void initview() {
		Log.e("mmember_type",mmember_type+"       ======================");
		// Only this branch shows tvName and tv_05, tv_06, tv_08, tv_09. tv_07 is never set. Branch
		// "2" does not touch these, so they keep the layout's visibility.
		if(mmember_type.equals("1")){
			tvName.setVisibility(View.VISIBLE);
			tvName.setText("姓名："+(company.nickname==null?" ":company.nickname));
			tv_01.setText("医院名称："+(company.hospital_name==null?" ":company.hospital_name));
			tv_02.setText("地区："+(company.sheng_name==null?" ":company.sheng_name)+" "+(company.shi_name==null?" ":company.shi_name));
			tv_03.setText("科室："+(company.division_name==null?" ":company.division_name)+" ");
			tv_04.setText("职称："+(company.profession_name==null?" ":company.profession_name));
			tv_05.setText("职业证件："+(company.profession_card==null?" ":company.profession_card));
			tv_05.setVisibility(View.VISIBLE);
			tv_06.setText("职业编号："+(company.profession_number==null?" ":company.profession_number));
			tv_06.setVisibility(View.VISIBLE);
			tv_08.setText("联系电话："+(company.mobile==null?" ":company.mobile));		
			tv_08.setVisibility(View.VISIBLE);			
			tv_09.setText("联系邮箱："+(company.email==null?" ":company.email));	
			tv_09.setVisibility(View.VISIBLE);	
			
			tv_content.setText("简介："+company.describes);	
		}
		if(mmember_type.equals("2")){
			// getFullURL builds the address from company.pic. The same default drawable is passed
			// for both image arguments.
			BitmapHelp.displayOnImageView(getActivity(), iv_00,MyUrlUtils.getFullURL(company.pic),R.drawable.default_viewpager, R.drawable.default_viewpager);
			iv_00.setVisibility(View.VISIBLE);
			tv_01.setText("机构名称："+(company.organization_name==null?" ":company.organization_name));
			tv_02.setText("地区："+(company.sheng_name==null?" ":company.sheng_name)+" "+(company.shi_name==null?" ":company.shi_name));
			tv_03.setText("公司电话："+(company.mobile==null?" ":company.mobile));
			tv_04.setText("公司邮箱："+(company.email==null?" ":company.email));
			tv_content.setText("简介："+company.describes);	
			
		}
		// A member_type of a lone space fills nothing and shows only the login prompt.
		if(mmember_type.equals(" ")){
			DlgUtil.showToastMessage(getActivity(), "您还没有登录,请先登录");
		}
		
	}

}
