/*
 * Adapter for the in-site message list, where each row shows an EntityInsideInfo's title, content
 * and add time. It uses the view-holder pattern: the three TextViews are found once when a row is
 * inflated and cached in the view's tag for later reuse.
 */
package com.velderel.fjhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velderel.fjhealth.R;
import com.velderel.fjhealth.model.EntityInsideInfo;

import java.util.List;

/**
 * 站内消息adapter
 */
public class AdapterInsideInfomation extends BaseAdapter {

	private Context context;
	/**
	 * Kept by reference from the caller, so changes to the list show after notifyDataSetChanged.
	 */
	public List<EntityInsideInfo> entity;

	public class ViewHolder{
		public TextView title;
		public TextView content;
		public TextView addTime;
	}

	public AdapterInsideInfomation(Context context, List<EntityInsideInfo> entity){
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_inside_information, null);
			viewHolder = new ViewHolder();
			viewHolder.title = (TextView)convertView.findViewById(R.id.tv_title);
			viewHolder.content = (TextView)convertView.findViewById(R.id.tv_content);
			viewHolder.addTime = (TextView)convertView.findViewById(R.id.tv_add_time);
			// The tag lets a recycled row skip the findViewById lookups.
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}

		// Every field is set on each call, so a recycled row does not keep the previous item's
		// text.
		EntityInsideInfo data = entity.get(position);
		viewHolder.title.setText(data.title);
		viewHolder.content.setText(data.content);
		viewHolder.addTime.setText(data.add_time);
		return convertView;
	}

}
