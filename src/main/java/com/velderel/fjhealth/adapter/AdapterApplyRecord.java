/*
 * Turns a list of EntityOthersApplyRecord into rows of item_apply_record, one row per record, each
 * describing a demand the logged-in user applied for. getView reuses recycled rows through a
 * ViewHolder kept in the view's tag, so child views are looked up once per inflated row. Each row
 * shows the logged-in user's avatar, a sentence built from the record's sheng_name, shi_name,
 * nickname and type, and the record's add_time. The list is held by reference, so rows show
 * whatever it contains when the list view next asks for them.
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
import com.velderel.fjhealth.login.LoginInfo;
import com.velderel.fjhealth.model.EntityOthersApplyRecord;

import java.util.List;

/**
 * 需求申请记录adapter
 *
 */
public class AdapterApplyRecord extends BaseAdapter {

	private Context context;
	/**
	 * Read directly by getCount, getItem and getView; a position from the list view must be a
	 * valid index here.
	 */
	public List<EntityOthersApplyRecord> entity;
	public AdapterApplyRecord adapter;
	
	/**
	 * Caches the row's three child views so binding a recycled row does not repeat findViewById.
	 */
	public class ViewHolder{
		public TextView applyContent;
		public TextView addTime;
		public ImageView head;
	}

	public AdapterApplyRecord(Context context, List<EntityOthersApplyRecord> entity){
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
		// The id is just the position, so ids change when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		
		// A new row is inflated only when nothing is recycled; otherwise the holder stored in the
		// tag is reused.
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
			// Every row shows the logged-in user's image from LoginInfo, not the record's, with
			// ic_head passed for both fallback drawables.
			BitmapHelp.displayOnImageView(context, viewHolder.head, LoginInfo.mUserInfo.imgUrl, R.drawable.ic_head, R.drawable.ic_head);
			// type "1" to "7" picks the demand kind in the sentence. For example, type "2" with
			// sheng_name A, shi_name B and nickname N gives "我申请了来自AB的N发布的手术需求". For any other
			// value setText is not called.
			if("1".equals(data.type)){
				viewHolder.applyContent.setText("我申请了来自"+data.sheng_name + data.shi_name +"的" +data.nickname +"发布的出诊需求");
			}else if("2".equals(data.type)){
				viewHolder.applyContent.setText("我申请了来自"+data.sheng_name + data.shi_name +"的" +data.nickname +"发布的手术需求");
			}else if("3".equals(data.type)){
				viewHolder.applyContent.setText("我申请了来自"+data.sheng_name + data.shi_name +"的" +data.nickname +"发布的临床护理需求");
			}else if("4".equals(data.type)){
				viewHolder.applyContent.setText("我申请了来自"+data.sheng_name + data.shi_name +"的" +data.nickname +"发布的多点执业需求");
			}else if("5".equals(data.type)){
				viewHolder.applyContent.setText("我申请了来自"+data.sheng_name + data.shi_name +"的" +data.nickname +"发布的讲座需求");
			}else if("6".equals(data.type)){
				viewHolder.applyContent.setText("我申请了来自"+data.sheng_name + data.shi_name +"的" +data.nickname +"发布的招聘需求");
			}else if("7".equals(data.type)){
				viewHolder.applyContent.setText("我申请了来自"+data.sheng_name + data.shi_name +"的" +data.nickname +"发布的其他需求");
			}
			// The time line is set on every bind, whatever the type.
			viewHolder.addTime.setText("需求发布时间："+data.add_time);
		}
		return convertView;
	}

}
