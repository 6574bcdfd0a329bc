package com.velderel.fjhealth.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.common.view.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.login.LoginInfo;
import com.velderel.fjhealth.model.EntityOthersApplyRecord;

/**
 * 需求详情（我的发布、我的申请）：只显示需求，不能申请；我发布的需求可查看别人的申请记录
 */
public class ActivityRequirementDetail extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.fenlei)
	private TextView fenlei;//分类
	@ViewInject(R.id.time)
	private TextView time;//时间
	@ViewInject(R.id.didian)
	private TextView didian;//地点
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
	@ViewInject(R.id.tv_others_apply)
	private TextView tvOthersApply;//申请记录
	private EntityOthersApplyRecord entity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_requirement_detail);
		ViewUtils.inject(this);
		setTitle("需求详情");
		entity = (EntityOthersApplyRecord) getIntent().getSerializableExtra("entityOthersApplyRecord");
		String[] fenleis = {"出诊", "手术", "临床护理", "多点执业", "讲座", "招聘", "其他"};
		String[] times = {"全天", "不重复", "按天", "按周", "按月", "按年", "法定节假日"};
		String[] feiyongs = {"小时", "天", "月", "年", "台"};
		fenlei.setText("分类: " + name(fenleis, entity.type, 1));
		time.setText("时间: " + name(times, entity.time_type, 0));
		didian.setText("地点: " + entity.sheng_name + " " + entity.shi_name);
		zhiwei.setText("职位: " + entity.profession);
		if ("1".equals(entity.money_type)) {
			feiyong.setText("费用: 面议");
		} else {
			feiyong.setText("费用: " + entity.start_money + "-" + entity.end_money + " 元/" + name(feiyongs, entity.unit_money, 0));
		}
		renshu.setText("招聘人数: " + entity.member_count);
		qita.setText("其他福利: " + entity.fuli);
		company.setText("工作单位: " + entity.work_unit);
		tv_content.setText("  " + entity.content);
		// 申请记录的 id 是申请的 id（需求的 id 在 requirement_id），uid 是发布人；
		// 只有自己发布的需求能查看别人的申请，这时 id 就是需求的 id
		if (LoginInfo.mUserInfo != null && LoginInfo.mUserInfo.id.equals(entity.uid)) {
			tvOthersApply.setVisibility(View.VISIBLE);
			tvOthersApply.setOnClickListener(this);
		}
	}

	/** 代码对应的名称，first 是第一个名称的代码；没有对应的为空 */
	private static String name(String[] names, String code, int first) {
		for (int i = 0; i < names.length; i++) {
			if (String.valueOf(i + first).equals(code)) {
				return names[i];
			}
		}
		return "";
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_others_apply:
			Intent intent = new Intent("com.velderel.fjhealth.ui.ActivityOthersApplyRecord");
			intent.putExtra("requirement_id", entity.id);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
