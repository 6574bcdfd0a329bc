/*
 * Fetches a list of EntityOthersApplyRecord items for a type and opens a detail screen for the
 * tapped one. The type travels through the arguments and is read back in onCreateView.
 * onCreateView posts it to the remaining_jobs endpoint and registers the item-click listener. On
 * code "10000" the result list becomes a new MyAdapter set on the ListView. A tap reads the record
 * back from that adapter and passes it as the "entityOthersApplyRecord" extra. The intent uses an
 * action string, not a class.
 */
package com.velderel.fjhealth.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.model.EntityOthersApplyRecord;

import java.util.List;

public class ContactsFragment extends Fragment {
	@ViewInject(R.id.lv_detail02)
	private ListView mListView;
	
	List<EntityOthersApplyRecord> mList;
	/**
	 * This field is public, but onCreateView replaces it with the arguments value, so setting it
	 * after construction has no effect on the request.
	 */
	public String type;
	/**
	 * madapter stays null until a "10000" response arrives. Taps are possible only after that,
	 * since rows exist only once it is set.
	 */
	MyAdapter madapter;
	
	/**
	 * The framework re-creates the fragment with this constructor; type comes from the arguments.
	 */
	public ContactsFragment() {
	}

	public ContactsFragment(String type) {
		this.type = type;
		Bundle args = new Bundle();
		args.putString("type", type);
		setArguments(args);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.detailinfo02, null);
		ViewUtils.inject(this, view);
		type = getArguments().getString("type");
		initDataContacts(type);
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				EntityOthersApplyRecord data = (EntityOthersApplyRecord) madapter.getItem(position);
				// startActivity resolves this action through intent filters. If no activity
				// declares it, ActivityNotFoundException is thrown.
				Intent intent = new Intent(
		        		"com.velderel.fjhealth.ui.ActivityDemandDetails");
		        
		        intent.putExtra("entityOthersApplyRecord", data);
		        startActivity(intent);
			}
		});
		return view;
	}
	
	private void initDataContacts(String ptype) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("type", ptype);
		// A response code other than "10000" changes nothing, so the list keeps any earlier
		// adapter or stays empty.
		new HttpPost<GsonObjModel<List<EntityOthersApplyRecord>>>("/service/index.php?controller=remaining_jobs", params, getActivity()){
			@Override
			public void onParseSuccess(
					GsonObjModel<List<EntityOthersApplyRecord>> response,
					String result) {
				if ("10000".equals(response.code)) {
					mList = response.resultCode;
					madapter = new MyAdapter(mList);
					mListView.setAdapter(madapter);
				}
			}
		};
		
	}
	/**
	 * The adapter keeps the list reference it was given and reads rows from it on demand.
	 * getItemId gives 0 for every row, so the click handler relies on position, not id.
	 */
	public class MyAdapter extends BaseAdapter{
		private List<EntityOthersApplyRecord> mList2;
		public MyAdapter(List<EntityOthersApplyRecord> pList2) {
			mList2 = pList2;
		}
		@Override
		public int getCount() {
			return mList2.size();
		}
		@Override
		public Object getItem(int position) {
			return mList2.get(position);
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A row view is inflated only when none is recycled, and its child lookups are cached
			// in a ViewHolder stored as the view's tag. A recycled row still shows the previous
			// item's text, so every field must be rewritten or it leaks into the new row.
			ViewHolder viewholder = null;
			if(convertView == null){
				viewholder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.reguritment, null);
				viewholder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				viewholder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
				viewholder.tv_salary = (TextView) convertView.findViewById(R.id.tv_salary);
				viewholder.tvJobType = (TextView) convertView.findViewById(R.id.tv_job_type);
				viewholder.tvReleaseWho = (TextView) convertView.findViewById(R.id.tv_release_who);
				viewholder.tvWorkTime = (TextView) convertView.findViewById(R.id.tv_work_time);
				viewholder.tvFuli = (TextView) convertView.findViewById(R.id.tv_fuli);
				viewholder.tvUnitName = (TextView) convertView.findViewById(R.id.tv_unit_name);
				convertView.setTag(viewholder);
			}else{
				viewholder = (ViewHolder) convertView.getTag();
			}
			EntityOthersApplyRecord data = mList2.get(position);
			
			// Only the part before the first space is shown. A value with no space is shown whole.
			String[] time2 = data.add_time.split(" ");
			viewholder.tvFuli.setText("福利待遇："+data.fuli);
			viewholder.tv_time.setText("发布日期  "+ time2[0]);
			// Type "5" rows show the title with no label. Every other type shows the profession
			// after a label.
			if("5".equals(data.type)){
				viewholder.tv_state.setText(data.title);
			}else{
				viewholder.tv_state.setText("招聘职位： "+data.profession);
			}
			// member_type "1" shows nickname. Any other value, null included, shows
			// organization_name.
			if("1".equals(data.member_type)){
				viewholder.tvReleaseWho.setText("发布人："+ data.nickname);
			}else{
				viewholder.tvReleaseWho.setText("发布机构："+ data.organization_name);
			}
			// 时间类型：0、2 全天，1 具体时间
			if( "0".equals(data.time_type) || "2".equals(data.time_type)){
				viewholder.tvWorkTime.setText("工作时间："+"全天");
			}else if("1".equals(data.time_type)){
				// This assumes a year-month-day prefix: characters 5–6 hold the month and 8–9 the
				// day. A time_type other than "0", "1" or "2" leaves the recycled work-time text.
				String startMonth = data.start_time.substring(5, 7);
				String startDay = data.start_time.substring(8, 10);
				String endMonth = data.end_time.substring(5, 7);
				String endDay = data.end_time.substring(8, 10);
				viewholder.tvWorkTime.setText("工作时间："+startMonth+"月"+startDay+"日 - "+endMonth+"月"+endDay+"日");
			}
			
			// A money_type or unit_money that no branch matches leaves the salary empty, not the
			// previous row's; an unmatched type still keeps the recycled job-type text.
			viewholder.tv_salary.setText("");
			if(data.money_type.equals("1")){
				viewholder.tv_salary.setText("费用: 面议");
			}
			// The unit mapping matches ChatFragment's feiyongs. Here a blank or spaces-only
			// unit_money ends the text with "元/" and no unit. Amounts are printed without the
			// empty-value substitution used there.
			if(data.money_type.equals("0")){
				String[] feiyongs = new String[]{"小时", "天", "月","年","台"};
				if(data.unit_money.equals("0")){
					viewholder.tv_salary.setText("薪水 "+data.start_money+" - "+data.end_money+" 元/"+feiyongs[0]);
				}
				if(data.unit_money.equals("1")){
					viewholder.tv_salary.setText("薪水 "+data.start_money+" - "+data.end_money+" 元/"+feiyongs[1]);
				}
				if(data.unit_money.equals("2")){
					viewholder.tv_salary.setText("薪水 "+data.start_money+" - "+data.end_money+" 元/"+feiyongs[2]);
				}
				if(data.unit_money.equals("3")){
					viewholder.tv_salary.setText("薪水 "+data.start_money+" - "+data.end_money+" 元/"+feiyongs[3]);
				}
				if(data.unit_money.equals("4")){
					viewholder.tv_salary.setText("薪水 "+data.start_money+" - "+data.end_money+" 元/"+feiyongs[4]);
				}
				if(data.unit_money.trim().equals("")){
					viewholder.tv_salary.setText("薪水 "+data.start_money+" - "+data.end_money+" 元/");
				}
			}
			
			
			
			viewholder.tvUnitName.setText("单位名称："+data.work_unit);
			if("1".equals(data.type)){
				viewholder.tvJobType.setText("出诊");
			}else if("2".equals(data.type)){
				viewholder.tvJobType.setText("手术");
			}else if("3".equals(data.type)){
				viewholder.tvJobType.setText("临床护理");
			}else if("4".equals(data.type)){
				viewholder.tvJobType.setText("多点执业");
			}else if("5".equals(data.type)){
				viewholder.tvJobType.setText("讲座");
			}else if("6".equals(data.type)){
				viewholder.tvJobType.setText("招聘");
			}else if("7".equals(data.type)){
				viewholder.tvJobType.setText("其他");
			}
			
			return convertView;
		}
		/**
		 * Caches the eight TextViews of one reguritment row so getView avoids repeated
		 * findViewById calls.
		 */
		class ViewHolder{
			TextView tv_time;
			TextView tv_state;
			TextView tv_salary;
			TextView tvJobType;
			TextView tvReleaseWho;
			TextView tvWorkTime;
			TextView tvFuli;
			TextView tvUnitName;
		}
	}
}
