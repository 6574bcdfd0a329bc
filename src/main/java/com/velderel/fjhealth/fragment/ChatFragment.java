/*
 * Shows one MainPageBean.job_list item and sends an apply request for it. The one-argument
 * constructor saves the item in the arguments under "mList_job", and onCreateView reads it back
 * before anything touches mjob_list. initData turns the item's coded fields into labelled text and
 * may lock the apply button, and initListener then routes clicks to onClick. onClick checks the
 * login token and the poster's uid before shenqing posts token and requirement_id. shenqing
 * disables the button once the server answers "10000".
 */
package com.velderel.fjhealth.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.DlgUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.login.LoginInfo;
import com.velderel.fjhealth.model.MainPageBean;

/**
 * Detail pane for a single job posting. It fills its views from the job_list handed to the
 * one-argument constructor, which keeps it in the arguments, and lets the user apply for that
 * posting.
 */
public class ChatFragment extends Fragment implements View.OnClickListener {

	@ViewInject(R.id.time)
	private TextView time;
	@ViewInject(R.id.fenlei)
	private TextView fenlei;
	@ViewInject(R.id.didian)
	private TextView didian;
	@ViewInject(R.id.zhiwei)
	private TextView zhiwei;
	@ViewInject(R.id.feiyong)
	private TextView feiyong;
	@ViewInject(R.id.renshu)
	private TextView renshu;
	@ViewInject(R.id.qita)
	private TextView qita;
	@ViewInject(R.id.company)
	private TextView company;
	@ViewInject(R.id.btn_apply)
	private Button	btn_apply;
	@ViewInject(R.id.tv_content)
	private TextView tv_content;

	private MainPageBean.job_list mjob_list;
	
	/**
	 * The framework re-creates the fragment with the no-argument constructor; onCreateView then
	 * reads mjob_list from the arguments that the one-argument constructor set.
	 */
	public ChatFragment() {

	}

	/**
	 * Both the field and the arguments get the item. onCreateView overwrites the field from the
	 * arguments, so the Bundle copy is the one that counts.
	 */
	public ChatFragment(MainPageBean.job_list pjob_list) {
		mjob_list = pjob_list;
		Bundle args = new Bundle();
		args.putSerializable("mList_job", pjob_list);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.detailinfo01, null);
		ViewUtils.inject(this, view);
		// Reading the item here gives a framework-recreated instance the same item. The key must
		// match the one put in by the constructor.
		mjob_list = (MainPageBean.job_list) getArguments().getSerializable("mList_job");
		initData();
		initListener();
		return view;
	}

	private void initListener() {
		btn_apply.setOnClickListener(this);
	}

	/**
	 * 加载数据
	 */
	private void initData() {
		// Type codes "1" to "7" pick index code minus one, so "3" gives fenleis[2]. A lone space
		// clears the value after the label. Any other code leaves fenlei with whatever text the
		// layout set.
		String[] fenleis = new String[]{"出诊","手术", "临床护理", "多点执业", "讲座", "招聘", "其他"};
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
		
		// This keeps the first five characters, so "08:30:00" shows as "08:30". Both times need at
		// least five characters, or substring throws StringIndexOutOfBoundsException.
		String start_time = mjob_list.start_time.substring(0,5);
		String end_time = mjob_list.end_time.substring(0,5);
		time.setText("工作时间："+start_time+" - "+end_time);
		
		didian.setText("地点: "+((mjob_list.sheng_name).equals(" ")?" ":mjob_list.sheng_name)+" "+
				(mjob_list.shi_name.equals("")?"":mjob_list.shi_name));
		zhiwei.setText("职位: "+(mjob_list.profession==null?" ":mjob_list.profession));
		
		
		// money_type "1" writes a fixed text with no amounts. "0" builds a range whose suffix is
		// picked from feiyongs by unit_money. With start "100", end "200" and unit "2", the text
		// is "100-200 元/月". An empty start or end money shows as a space. Other money_type values
		// leave feiyong untouched.
		if(mjob_list.money_type.equals("1")){
			feiyong.setText("费用: 面议");
		}
		if(mjob_list.money_type.equals("0")){
			String[] feiyongs = new String[]{"小时", "天", "月","年","台"};
			if(mjob_list.unit_money.equals("0")){
				feiyong.setText("费用: "+(mjob_list.start_money.equals("")?" ":mjob_list.start_money)+
						"-"+(mjob_list.end_money.equals("")?" ":mjob_list.end_money)+
						" 元/"+feiyongs[0]);
			}
			if(mjob_list.unit_money.equals("1")){
				feiyong.setText("费用: "+(mjob_list.start_money.equals("")?" ":mjob_list.start_money)+
						"-"+(mjob_list.end_money.equals("")?" ":mjob_list.end_money)+
						" 元/"+feiyongs[1]);
			}
			if(mjob_list.unit_money.equals("2")){
				feiyong.setText("费用: "+(mjob_list.start_money.equals("")?" ":mjob_list.start_money)+
						"-"+(mjob_list.end_money.equals("")?" ":mjob_list.end_money)+
						" 元/"+feiyongs[2]);
			}
			if(mjob_list.unit_money.equals("3")){
				feiyong.setText("费用: "+(mjob_list.start_money.equals("")?" ":mjob_list.start_money)+
						"-"+(mjob_list.end_money.equals("")?" ":mjob_list.end_money)+
						" 元/"+feiyongs[3]);
			}
			if(mjob_list.unit_money.equals("4")){
				feiyong.setText("费用: "+(mjob_list.start_money.equals("")?" ":mjob_list.start_money)+
						"-"+(mjob_list.end_money.equals("")?" ":mjob_list.end_money)+
						" 元/"+feiyongs[4]);
			}
			if(mjob_list.unit_money.equals(" ")){
				feiyong.setText("费用: "+(mjob_list.start_money.equals("")?" ":mjob_list.start_money)+
						"-"+(mjob_list.end_money.equals("")?" ":mjob_list.end_money)+
						" ");
			}
		}
		renshu.setText("招聘人数: "+(mjob_list.member_count.equals(" ")?" ":mjob_list.member_count));
		qita.setText("其他福利: "+mjob_list.fuli);
		company.setText("工作单位: "+mjob_list.work_unit);	
		tv_content.setText("  "+(mjob_list.content.equals(" ")?" ":mjob_list.content));	
		
		// The button is greyed, relabelled and disabled only for a logged-in user whose apply flag
		// is "1". In every other case it stays usable and onClick does the checks.
		if(LoginInfo.getToken()!=null){
			if(mjob_list.apply.equals("1")){
				btn_apply.setBackground(getResources().getDrawable(R.drawable.ic_bg_gray));
				btn_apply.setText("已申请");
				btn_apply.setClickable(false);
				btn_apply.setEnabled(false);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_apply:
			// The token is checked first. The LoginInfo.mUserInfo.id comparison runs only after a
			// token is known to exist.
			if(LoginInfo.getToken()==null){
				DlgUtil.showToastMessage(getActivity(), "您还没有登录,请先登录.");
			}else{
				if(LoginInfo.mUserInfo.id.equals(mjob_list.uid)){
					DlgUtil.showToastMessage(getActivity(), "不能申请自己发布的需求");
				}else{
					shenqing();
				}
			}
			break;

		default:
			break;
		}

	}

	/**
	 * The token and the posting id go as form body fields. Only the anonymous HttpPost is built
	 * here, and its answer arrives in onParseSuccess.
	 */
	public void shenqing(){
		RequestParams param = new RequestParams();
		param.addBodyParameter("token", LoginInfo.getToken());
		param.addBodyParameter("requirement_id", mjob_list.id);
		
		new HttpPost<GsonObjModel<String>>("/service/index.php?controller=apply&action=add", param, getActivity()){
			
			@Override
			public void onParseSuccess(GsonObjModel<String> response,
					String result) {
				// "10000" disables the button but keeps its label, unlike the locked state set in
				// initData. "30000" shows the server's own message. Any other code gives no
				// feedback.
				if ("10000".equals(response.code)) {
					DlgUtil.showToastMessage(getActivity(), "申请成功");
					btn_apply.setEnabled(false);
				}
				if ("30000".equals(response.code)){
					DlgUtil.showToastMessage(getActivity(), response.message);
				}
			}
		};
	}
}
