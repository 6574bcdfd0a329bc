/*
 * Adapter for the friends list, where each row shows a MyFriendsInfo's avatar, nickname, province
 * and city, and hospital name. The views are found once per inflated row and cached in a
 * ViewHolder on the tag. They are then refilled from the item at each position.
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
import com.velderel.fjhealth.model.MyFriendsInfo;

import java.util.List;

/**
 * 我的好友adapter
 */
public class AdapterMyFriendsInfo extends BaseAdapter {

	private Context context;
	public List<MyFriendsInfo> entity;

	public class ViewHolder {
		public ImageView contactsHead;
		public TextView nickname;
		public TextView location;
		public TextView hospitalName;
	}

	public AdapterMyFriendsInfo(Context context, List<MyFriendsInfo> entity) {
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_my_friends, null);
			viewHolder = new ViewHolder();
			viewHolder.contactsHead = (ImageView) convertView.findViewById(R.id.iv_contacts_head);
			viewHolder.nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
			viewHolder.location = (TextView) convertView.findViewById(R.id.tv_location);
			viewHolder.hospitalName = (TextView) convertView.findViewById(R.id.tv_hospital_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		MyFriendsInfo info = entity.get(position);
		// The avatar goes through BitmapHelp, which expands a relative path and shows the default
		// avatar while loading or on failure. It is reloaded on every bind, so a recycled row
		// shows the new friend's picture.
		BitmapHelp.displayOnImageView(context, viewHolder.contactsHead, info.pic, R.drawable.umeng_socialize_default_avatar,
				R.drawable.umeng_socialize_default_avatar);
		viewHolder.nickname.setText(info.nickname);
		// Province and city are joined by one space, so "A" and "B" give "A B"; a null part prints
		// as "null" through string concatenation.
		viewHolder.location.setText(info.sheng + " " + info.shi);
		viewHolder.hospitalName.setText(info.hospital_name);
		return convertView;
	}
}
