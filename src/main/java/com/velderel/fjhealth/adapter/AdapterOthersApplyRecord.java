/*
 * Lists applications other users made to demands the current user published, as rows of
 * item_apply_record built from EntityOthersApplyRecord. Each row shows the applicant's picture
 * from the record, a sentence naming the applicant's sheng_name, shi_name and nickname and the
 * demand type, and the record's add_time. getView reuses recycled rows through a ViewHolder kept
 * in the view's tag.
 */
package com.velderel.fjhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.util.BitmapHelp;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.model.EntityOthersApplyRecord;

import java.util.List;

/**
 * 需求申请记录adapter
 *
 */
public class AdapterOthersApplyRecord extends BaseAdapter {

	private Context context;
	/**
	 * Backing list, read by reference in getCount, getItem and getView.
	 */
	public List<EntityOthersApplyRecord> entity;
	public AdapterOthersApplyRecord adapter;
	
	/**
	 * Holds one row's looked-up views so recycled rows skip findViewById.
	 */
	public class ViewHolder{
		public TextView applyContent;
		public TextView addTime;
		public ImageView head;
	}

	public AdapterOthersApplyRecord(Context context, List<EntityOthersApplyRecord> entity){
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
		// The id equals the position, so it is not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		
		// Only a row with nothing to recycle is inflated and given a new holder.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_apply_record, null);
			viewHolder = new ViewHolder();
			viewHolder.applyContent = (TextView)convertView.findViewById(R.id.tv_apply_content);
			viewHolder.addTime = (TextView)convertView.findViewById(R.id.tv_add_time);
			viewHolder.head = (ImageView)convertView.findViewById(R.id.iv_head);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		if(entity != null){
			final EntityOthersApplyRecord data = entity.get(position);
			// The applicant's own picture from the record, with ic_head as both fallback
			// drawables.
			BitmapHelp.displayOnImageView(context, viewHolder.head, data.pic, R.drawable.ic_head, R.drawable.ic_head);
			// type "1" to "7" selects the demand kind. For example, type "5" with sheng_name A,
			// shi_name B and nickname N gives "来自AB的N申请了您发布的讲座需求". Other values skip setText.
			if("1".equals(data.type)){
				viewHolder.applyContent.setText("来自"+data.sheng_name + data.shi_name +"的" +data.nickname +"申请了您发布的出诊需求");
			}else if("2".equals(data.type)){
				viewHolder.applyContent.setText("来自"+data.sheng_name + data.shi_name +"的" +data.nickname +"申请了您发布的手术需求");
			}else if("3".equals(data.type)){
				viewHolder.applyContent.setText("来自"+data.sheng_name + data.shi_name +"的" +data.nickname +"申请了您发布的临床护理需求");
			}else if("4".equals(data.type)){
				viewHolder.applyContent.setText("来自"+data.sheng_name + data.shi_name +"的" +data.nickname +"申请了您发布的多点执业需求");
			}else if("5".equals(data.type)){
				viewHolder.applyContent.setText("来自"+data.sheng_name + data.shi_name +"的" +data.nickname +"申请了您发布的讲座需求");
			}else if("6".equals(data.type)){
				viewHolder.applyContent.setText("来自"+data.sheng_name + data.shi_name +"的" +data.nickname +"申请了您发布的招聘需求");
			}else if("7".equals(data.type)){
				viewHolder.applyContent.setText("来自"+data.sheng_name + data.shi_name +"的" +data.nickname +"申请了您发布的其他需求");
			}
			// Set for every record, whatever its type, with a fixed label prefix.
			viewHolder.addTime.setText("需求发布时间："+data.add_time);
		}
		return convertView;
	}

}
