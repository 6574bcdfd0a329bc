/*
 * Lists the demands the user posted as rows of item_my_release, one per EntityOthersApplyRecord.
 * Each row shows a bracketed tag for the demand type, the record's content as the title and its
 * add_time. Recycled rows reuse the child views cached in a ViewHolder on the view's tag.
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

/**
 * 我发布的需求adapter
 */
public class AdapterMyRelease extends BaseAdapter {

	private Context context;
	public List<EntityOthersApplyRecord> entity;
	public AdapterMyRelease adapter;
	
	/**
	 * Cached child views of one row, stored with setTag at inflation and read back with getTag.
	 */
	public class ViewHolder{
		public TextView type;
		public TextView needTitle;
		public TextView postTime;
	}

	public AdapterMyRelease(Context context, List<EntityOthersApplyRecord> entity){
		this.context = context;
		this.entity = entity;
	}

	@Override
	public int getCount() {
		return entity.size();
	}

	@Override
	public Object getItem(int position) {
		return entity.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so it is not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		
		// Inflates and caches views only for a fresh row; a recycled row already carries its
		// holder.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_my_release, null);
			viewHolder = new ViewHolder();
			viewHolder.type = (TextView)convertView.findViewById(R.id.tv_type);
			viewHolder.needTitle = (TextView)convertView.findViewById(R.id.tv_need_title);
			viewHolder.postTime = (TextView)convertView.findViewById(R.id.tv_post_time);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		if(entity != null){
			final EntityOthersApplyRecord data = entity.get(position);
			// type "1" to "7" maps to a tag, for example "4" gives "[多点执业]"; other values leave
			// the type view's text unchanged.
			if("1".equals(data.type)){
				viewHolder.type.setText("[出诊]");
			}else if("2".equals(data.type)){
				viewHolder.type.setText("[手术]");
			}else if("3".equals(data.type)){
				viewHolder.type.setText("[临床护理]");
			}else if("4".equals(data.type)){
				viewHolder.type.setText("[多点执业]");
			}else if("5".equals(data.type)){
				viewHolder.type.setText("[讲座]");
			}else if("6".equals(data.type)){
				viewHolder.type.setText("[招聘]");
			}else if("7".equals(data.type)){
				viewHolder.type.setText("[其他]");
			}
			// The content field serves as the row title; the time is shown raw, with no prefix.
			viewHolder.needTitle.setText(data.content);
			viewHolder.postTime.setText(data.add_time);
		}
		return convertView;
	}

}
