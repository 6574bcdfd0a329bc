/*
 * Base adapter for lists that show one string per item. Subclasses supply name, and each row is
 * the platform's simple_list_item_1, whose root TextView gets that string. The list is kept by
 * reference from the caller.
 */
package com.velderel.fjhealth.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 选择列表（医院、科室、职业）的适配器，每行显示 name 给出的名称
 */
public abstract class AdapterNames<T> extends BaseAdapter {

	private Context context;
	private List<T> entity;

	public AdapterNames(Context context, List<T> entity) {
		this.context = context;
		this.entity = entity;
	}

	protected abstract String name(T item);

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
		// Recycled rows are reused, and the cast below relies on simple_list_item_1 being a single
		// TextView.
		convertView = convertView != null ? convertView : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		((TextView) convertView).setText(name(entity.get(position)));
		return convertView;
	}
}
