/*
 * Shows EntityOthersApplyRecord entries as job-posting rows in the reguritment layout, caching row
 * views in a ViewHolder tag. The row text mirrors MainListAdapter. Work time here depends on
 * time_type, and salary is written by successive checks in which money_type 1 overrides the range.
 */
package com.velderel.fjhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velderel.fjhealth.R;
import com.velderel.fjhealth.model.EntityOthersApplyRecord;

import java.util.List;

public class SearchAdapter extends BaseAdapter {

	private Context mContext;
	private List<EntityOthersApplyRecord> mList;

	/**
	 * Leaves mContext and mList unset, while getCount and getView read both.
	 */
	public SearchAdapter() {
	}

	public SearchAdapter(Context pContext,
			List<EntityOthersApplyRecord> pList) {
		mContext = pContext;
		mList = pList;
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
			viewholder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			viewholder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
			viewholder.tvReleaseWho = (TextView) convertView.findViewById(R.id.tv_release_who);// 发布人
			viewholder.tv_salary = (TextView) convertView.findViewById(R.id.tv_salary);
			viewholder.tvWorkTime = (TextView) convertView.findViewById(R.id.tv_work_time);
			viewholder.tvFuli =  (TextView) convertView.findViewById(R.id.tv_fuli);
			viewholder.tvJobType = (TextView) convertView.findViewById(R.id.tv_job_type);
			viewholder.tvUnitName =  (TextView) convertView.findViewById(R.id.tv_unit_name);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}

		EntityOthersApplyRecord data = mList.get(position);
		// Only the text before the first space of add_time is shown as the date.
		String[] time2=data.add_time.split(" ");
		viewholder.tvUnitName.setText("单位名称："+data.work_unit);//工作单位
		viewholder.tv_time.setText("发布日期 " + time2[0]);
		
		if ("5".equals(data.type)) {
			viewholder.tv_state.setText(data.title);
		} else {
			viewholder.tv_state.setText("招聘职位： " + data.profession);
		}
		viewholder.tvFuli.setText("福利待遇："+data.fuli);//福利
		
		
		// time_type 0 or 2 shows 全天, 1 shows month and day of both ends, and any other value sets
		// nothing.
		if ("0".equals(data.time_type) || "2".equals(data.time_type)) {//上班时间
			viewholder.tvWorkTime.setText("工作时间：全天");
		}else if("1".equals(data.time_type)){
			// For a value laid out as "yyyy-MM-dd", characters 5-6 and 8-9 are MM and dd, giving
			// "MM月dd日 - MM月dd日".
			String startymd =  data.start_time.substring(5, 7);
			String startday = data.start_time.substring(8, 10);
			String endymd = data.end_time.substring(5, 7);
			String endday = data.end_time.substring(8, 10);
			viewholder.tvWorkTime.setText("工作时间：" + startymd+"月"+startday+"日"
					+" - "+endymd+"月"+endday+"日"); 
		}
		
		
		
		if("1".equals(data.member_type)){
			// member_type 为 1 时按个人显示，否则按机构显示
			viewholder.tvReleaseWho.setText("发布人：" + data.nickname);//发布人
		}else{
			viewholder.tvReleaseWho.setText("发布机构：" + data.organization_name);//发布机构
		}
		
		// unit_money indexes this table: 0 小时, 1 天, 2 月, 3 年, 4 台, as in MainListAdapter.
		String[] feiyongs = {"小时","天","月","年","台"}; 
		
		// A null unit_money throws; money_type "1" (negotiable) is written last, over the range.
		if (data.unit_money.equals("0")) {
			viewholder.tv_salary.setText("薪水 "
					+ mList.get(position).start_money + " - "
					+ mList.get(position).end_money+" 元/"+feiyongs[0]);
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
		// An empty or blank unit_money shows the range without a unit.
		if (data.unit_money.trim().equals("")) {
			viewholder.tv_salary.setText("薪水 "
					+ mList.get(position).start_money + " - "
					+ mList.get(position).end_money+" 元/");
		}
		if ("1".equals(data.money_type)) {
			viewholder.tv_salary.setText("薪水  面议 ");
		}

		// Type codes 1 to 7 map to the same labels as in MainListAdapter; other codes set no
		// label.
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

	/**
	 * Holds the row's child views so a recycled view skips the findViewById lookups.
	 */
	class ViewHolder {
		TextView tv_time;
		TextView tv_state;
		TextView tvReleaseWho;// 发布人
		TextView tvUnitName;// 单位名称
		TextView tv_salary;
		TextView tvWorkTime;
		TextView tvFuli;//福利
		TextView tvJobType;

	}

}
