/*
 * Shows job postings from MainPageBean.job_list entries in the reguritment row layout, caching row
 * views in a ViewHolder tag. getView derives each line from the entry's string fields: the date
 * part of add_time, a title or profession, work hours cut to five characters, a salary from
 * money_type and unit_money, and a job-type label from the type code.
 */
package com.velderel.fjhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velderel.fjhealth.R;
import com.velderel.fjhealth.model.MainPageBean;

import java.util.List;

public class MainListAdapter extends BaseAdapter {
	/**
	 * Held by reference, so the caller's later changes appear after notifyDataSetChanged.
	 */
	List<MainPageBean.job_list> mList;
	Context mContext;


	public MainListAdapter(Context pCotext, List<MainPageBean.job_list> mList_job) {
		mList = mList_job;
		mContext = pCotext;

	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}
	


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.reguritment, null);
			viewholder.tv_time = (TextView) convertView
					.findViewById(R.id.tv_time);
			viewholder.tv_state = (TextView) convertView
					.findViewById(R.id.tv_state);
			viewholder.tvWorkTime = (TextView) convertView
					.findViewById(R.id.tv_work_time);
			viewholder.tv_salary = (TextView) convertView
					.findViewById(R.id.tv_salary);
			viewholder.tvJobType = (TextView) convertView
					.findViewById(R.id.tv_job_type);
			viewholder.tvReleaseWho = (TextView) convertView
					.findViewById(R.id.tv_release_who);// 发布者
			viewholder.tvFuli =  (TextView) convertView
					.findViewById(R.id.tv_fuli);
			viewholder.tvUnitName =  (TextView) convertView
					.findViewById(R.id.tv_unit_name);
			
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		MainPageBean.job_list data = mList.get(position);

		// Only the text before the first space of add_time is shown, so a value of the form "A B"
		// shows "A".
		String[] time2 = data.add_time.split(" ");
		viewholder.tv_time.setText("发布日期  " + time2[0]);
		// Type 5, labelled 讲座 below, shows its title; every other type shows the profession.
		if ("5".equals(data.type)) {
			viewholder.tv_state.setText(data.title);
		} else {
			viewholder.tv_state.setText("招聘职位： " + data.profession);
		}
		viewholder.tvFuli.setText("福利待遇："+data.fuli);//福利
		// The first five characters are kept, e.g. "08:30:00" becomes "08:30", so start_time and
		// end_time need at least five characters.
		String startTime = data.start_time.substring(0, 5);
		String endTime = data.end_time.substring(0, 5);
		viewholder.tvWorkTime.setText("工作时间：" + data.time1 + " " + startTime + " ~ "
				+ endTime);
		viewholder.tvUnitName.setText("单位名称："+data.work_unit);//工作单位
		if("1".equals(data.member_type)){
			// member_type 为 1 时按个人显示，否则按机构显示
			viewholder.tvReleaseWho.setText("发布人：" + data.nickname);//发布人
		}else{
			viewholder.tvReleaseWho.setText("发布机构：" + data.organization_name);//发布机构
		}
		// unit_money indexes this table: 0 小时, 1 天, 2 月, 3 年, 4 台.
		String[] feiyongs = {"小时","天","月","年","台"}; 
		
		// money_type 1 shows 面议 and skips every unit check.
		if ("1".equals(data.money_type)) {
			viewholder.tv_salary.setText("薪水  面议 ");
		} else {

			// The checks are independent, but unit_money matches at most one code; e.g. "2" with
			// start_money 3000 and end_money 5000 gives "薪水 3000 - 5000 元/月".
			if (data.unit_money.equals("0")) {
				viewholder.tv_salary.setText("薪水 "
						+ mList.get(position).start_money + " - "
						+ mList.get(position).end_money +" 元/"+feiyongs[0]);
			}
			if (data.unit_money.equals("1")) {
				viewholder.tv_salary.setText("薪水 "
						+ mList.get(position).start_money + " - "
						+ mList.get(position).end_money+" 元/"+feiyongs[1]);
			}
			if (data.unit_money.equals("2")) {
				viewholder.tv_salary.setText("薪水 "
						+ mList.get(position).start_money + " - "
						+ mList.get(position).end_money+" 元/"+feiyongs[2]);
			}
			if (data.unit_money.equals("3")) {
				viewholder.tv_salary.setText("薪水 "
						+ mList.get(position).start_money + " - "
						+ mList.get(position).end_money+" 元/"+feiyongs[3]);
			}
			if (data.unit_money.equals("4")) {
				viewholder.tv_salary.setText("薪水 "
						+ mList.get(position).start_money + " - "
						+ mList.get(position).end_money+" 元/"+feiyongs[4]);
			}
			// An empty unit_money shows the range ending in "元/" with no unit.
			if (data.unit_money.equals("")) {
				viewholder.tv_salary.setText("薪水 "
						+ mList.get(position).start_money + " - "
						+ mList.get(position).end_money+" 元/");
			}
		}
		// Type codes 1 to 7 map to labels; any other code sets no label.
		if ("1".equals(data.type)) {
			viewholder.tvJobType.setText("出诊");
		} else if ("2".equals(data.type)) {
			viewholder.tvJobType.setText("手术");
		} else if ("3".equals(data.type)) {
			viewholder.tvJobType.setText("临床护理");
		} else if ("4".equals(data.type)) {
			viewholder.tvJobType.setText("多点执业");
		}else if ("5".equals(data.type)) {
			viewholder.tvJobType.setText("讲座");
		}else if ("6".equals(data.type)) {
			viewholder.tvJobType.setText("招聘");
		}else if ("7".equals(data.type)) {
			viewholder.tvJobType.setText("其他");
		}
		
		return convertView;
	}

	class ViewHolder {
		TextView tv_time;//时间
		TextView tv_state;
		TextView tvReleaseWho;// 发布人
		TextView tvUnitName;// 单位名称
		TextView tv_salary;//薪水
		TextView tvWorkTime;//工作时间
		TextView tvFuli;//福利
		TextView tvJobType;

	}
}
