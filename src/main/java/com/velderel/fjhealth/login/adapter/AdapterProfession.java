package com.velderel.fjhealth.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velderel.fjhealth.login.model.EntityProfession;

import java.util.List;

/**
 * 职业列表的适配器，每行显示名称
 */
public class AdapterProfession extends BaseAdapter {

	private Context context;
	private List<EntityProfession> entity;

	public AdapterProfession(Context context, List<EntityProfession> entity) {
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
		convertView = convertView != null ? convertView : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		((TextView) convertView).setText(entity.get(position).name);
		return convertView;
	}
}
