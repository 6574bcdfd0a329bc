/*
 * Shows one demand record passed in the intent and lets a logged-in user apply to it. onCreate
 * injects the views and reads the record and the is_all flag. initData turns the coded fields into
 * labelled text. The apply button checks login and ownership before shenqing posts the
 * application.
 */
package com.velderel.fjhealth.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.DlgUtil;
import com.common.view.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.login.LoginInfo;
import com.velderel.fjhealth.model.EntityOthersApplyRecord;

public class ActivityDemandDetails extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.didian)
	private TextView didian;//地点
	@ViewInject(R.id.fenlei)
	private TextView fenlei;//分类
	@ViewInject(R.id.time)
	private TextView time;//时间
	@ViewInject(R.id.zhiwei)
	private TextView zhiwei;//职位
	@ViewInject(R.id.feiyong)
	private TextView feiyong;//费用
	@ViewInject(R.id.renshu)
	private TextView renshu;//招聘人数
	@ViewInject(R.id.qita)
	private TextView qita;//其他
	@ViewInject(R.id.company)
	private TextView company;//工作单位
	@ViewInject(R.id.tv_content)
	private TextView tv_content;//描述
	/**
	 * Comes from the "is_all" extra; the value "1" hides the apply button.
	 */
	private String isAll;
	@ViewInject(R.id.btn_apply)
	private Button btn_apply;//申请
	/**
	 * The record from the "entityOthersApplyRecord" extra; initData reads its fields without null
	 * checks, so the extra must be present.
	 */
	private EntityOthersApplyRecord mjob_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demand_detals);
		// Fills the @ViewInject fields, so it has to run after setContentView and before any field
		// is used.
		ViewUtils.inject (this);
		setTitle("需求详情");  
		mjob_list=(EntityOthersApplyRecord) this.getIntent().getSerializableExtra("entityOthersApplyRecord");
		isAll = this.getIntent().getStringExtra("is_all");
		if(isAll!=null&&isAll.equals("1")){
			btn_apply.setVisibility(View.GONE);
		}

		initData();
		initListener();
	}
	private void initListener() {
		btn_apply.setOnClickListener(this);
	}
	private void initData() {
		// Type codes "1" to "7" select fenleis[code-1], e.g. "3" shows 临床护理; " " gives a bare
		// label, and any other code leaves the layout's text.
		String [] fenleis ={"出诊","手术","临床护理","多点执业","讲座","招聘","其他"};
	if(mjob_list.type.equals("1")){	
	fenlei.setText("分类: "+fenleis[0]);
	}
	if(mjob_list.type.equals("2")){	
		fenlei.setText("分类: "+fenleis[1]);
		}
	if(mjob_list.type.equals("3")){	
		fenlei.setText("分类: "+fenleis[2]);
		}
	if(mjob_list.type.equals("4")){	
		fenlei.setText("分类: "+fenleis[3]);
		}
	if(mjob_list.type.equals("5")){	
		fenlei.setText("分类: "+fenleis[4]);
		}
	if(mjob_list.type.equals("6")){	
		fenlei.setText("分类: "+fenleis[5]);
		}
	if(mjob_list.type.equals("7")){	
		fenlei.setText("分类: "+fenleis[6]);
		}
	if(mjob_list.type.equals(" ")){	
		fenlei.setText("分类: ");
		}
	// time_type codes "0" to "6" index times directly, e.g. "2" shows 按天.
	String [] times={"全天","不重复","按天","按周","按月","按年","法定节假日"};
	if(mjob_list.time_type.equals("0")){	
		time.setText("时间: "+times[0]);
		}
	if(mjob_list.time_type.equals("1")){	
		time.setText("时间: "+times[1]);
		}
	if(mjob_list.time_type.equals("2")){	
		time.setText("时间: "+times[2]);
		}
	if(mjob_list.time_type.equals("3")){	
		time.setText("时间: "+times[3]);
		}
	if(mjob_list.time_type.equals("4")){	
		time.setText("时间: "+times[4]);
		}
	if(mjob_list.time_type.equals("5")){	
		time.setText("时间: "+times[5]);
		}
	if(mjob_list.time_type.equals("6")){	
		time.setText("时间: "+times[6]);
		}
	if(mjob_list.time_type.equals(" ")){	
		time.setText("时间: ");
		}
	
	//地点:
	didian.setText("地点: "+(mjob_list.sheng_name.equals(" ") ? " ":mjob_list.sheng_name)+" "+(mjob_list.shi_name.equals("") ? "": mjob_list.shi_name));
	//职位
	zhiwei.setText("职位: "+(mjob_list.profession==null ? " ": mjob_list.profession));
	// money_type "1" means negotiable; "0" shows a range with a unit, and other values leave the
	// layout's text.
	if(mjob_list.money_type.equals("1")){
	feiyong.setText("费用: "+"面议");
	}
	if(mjob_list.money_type.equals("0")){
	String [] feiyongs ={"小时","天","月","年","台"};
		// unit_money "0" to "4" picks the unit from feiyongs; e.g. start "100", end "200", unit
		// "1" shows "费用: 100-200 元/天"; an empty start or end shows as a space.
		if(mjob_list.unit_money.equals("0")){
		feiyong.setText("费用: "+(mjob_list.start_money.equals("") ? " ": mjob_list.start_money)+"-"+(mjob_list.end_money.equals("") ? " ":mjob_list.end_money)+" 元/"+feiyongs[0]);
		}
		if(mjob_list.unit_money.equals("1")){
		feiyong.setText("费用: "+(mjob_list.start_money.equals("") ? " ": mjob_list.start_money)+"-"+(mjob_list.end_money.equals("") ? " ":mjob_list.end_money)+" 元/"+feiyongs[1]);
		}
		if(mjob_list.unit_money.equals("2")){
		feiyong.setText("费用: "+(mjob_list.start_money.equals("") ? " ": mjob_list.start_money)+"-"+(mjob_list.end_money.equals("") ? " ":mjob_list.end_money)+" 元/"+feiyongs[2]);
		}
		if(mjob_list.unit_money.equals("3")){
		feiyong.setText("费用: "+(mjob_list.start_money.equals("") ? " ": mjob_list.start_money)+"-"+(mjob_list.end_money.equals("") ? " ":mjob_list.end_money)+" 元/"+feiyongs[3]);
		}
		if(mjob_list.unit_money.equals("4")){
		feiyong.setText("费用: "+(mjob_list.start_money.equals("") ? " ": mjob_list.start_money)+"-"+(mjob_list.end_money.equals("") ? " ":mjob_list.end_money)+" 元/"+feiyongs[4]);
		}
		// A blank unit code shows the range with no unit.
		if(mjob_list.unit_money.equals(" ")){
		feiyong.setText("费用: "+(mjob_list.start_money.equals("") ? " ": mjob_list.start_money)+"-"+(mjob_list.end_money.equals("") ? " ":mjob_list.end_money)+" ");
		}
	}
	renshu.setText("招聘人数: "+(mjob_list.member_count.equals(" ") ? " ": mjob_list.member_count));
	qita.setText("其他福利: "+mjob_list.fuli);
	company.setText("工作单位: "+mjob_list.work_unit);
	tv_content.setText("  "+(mjob_list.content.equals(" ") ? " ": mjob_list.content));
	
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_apply: {
			// A null token means no one is logged in; only a toast is shown.
			if(LoginInfo.getToken()==null){
				DlgUtil.showToastMessage(ActivityDemandDetails.this, "您还没有登录,请先登录.");
			}else {
				// Blocks applying when the logged-in user's id matches the record's uid.
				if(LoginInfo.mUserInfo.id.equals(mjob_list.uid)){
					DlgUtil.showToastMessage(ActivityDemandDetails.this, "不能申请自己发布的需求");
				}else{
					shenqing();
				}
			}
			break;
		}
		default:
			break;
		}

	}

	/**
	 * Posts the token and the record id as requirement_id.
	 */
	public void shenqing() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", LoginInfo.getToken()); // 获取Token
		params.addBodyParameter("requirement_id",mjob_list.id); // 需求ID
		
		new HttpPost<GsonObjModel<String>>("/service/index.php?controller=apply&action=add", params, ActivityDemandDetails.this)
		{

			@Override
			public void onParseSuccess(GsonObjModel<String> model,
					String response) {
				// On success the button is disabled so this screen cannot send the same
				// application again; code 30000 shows the server message.
				if("10000".equals(model.code)){
					DlgUtil.showToastMessage(ActivityDemandDetails.this, "申请成功");		
					btn_apply.setEnabled(false);
				}
				if("30000".equals(model.code)){
					DlgUtil.showToastMessage(ActivityDemandDetails.this, model.message);	
				}
			}
		};
		}
}
