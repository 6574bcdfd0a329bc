/*
 * Supplies an expandable list with provinces as groups and each province's shi list of cities as
 * children, reading directly from the entity list passed in. Group and child ids are their
 * positions, and these are reported as stable. Rows are inflated from item_province and item_city
 * when no recycled view is given, and only the TextView's text is set.
 */
package com.velderel.fjhealth.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velderel.fjhealth.login.model.EntityProvinceCity;
import com.velderel.login.R;

import java.util.List;

/**
 * 功能：省市区二级列表的适配器
 *
 */
public class AdapterProvinceCity extends BaseExpandableListAdapter{

	private Context context;
	/**
	 * The list is public and is read on every adapter call, so changes made by callers appear the
	 * next time the list asks for data.
	 */
	public List<EntityProvinceCity> entity;
	
	public AdapterProvinceCity(Context context,List<EntityProvinceCity> entity){
		this.context=context;
		this.entity=entity;
	}
	public Object getChild(int groupPosition, int childPosition) {
		EntityProvinceCity eProvinceCity=entity.get(groupPosition);
		// A province with no city list yields null here instead of throwing.
		return eProvinceCity.shi!=null?eProvinceCity.shi.get(childPosition):null;
		}
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are positions, so they are unique only within one group.
		return childPosition;
	}
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		//根据组去找对应的组内数据
		EntityProvinceCity eProvinceCity=entity.get(groupPosition);
		//根据位置找子项
		EntityProvinceCity.City city=eProvinceCity.shi.get(childPosition);
		//复用convertView
		convertView=convertView!=null?convertView:LayoutInflater.from(context).inflate(R.layout.item_city, null);
		//找控件
		TextView tvCity=(TextView)convertView.findViewById(R.id.tv_city);
		tvCity.setText(city.name);
		// The TextView is returned as the row, so that same view comes back later as convertView
		// and is reused.
		return tvCity;
	}
	public int getChildrenCount(int groupPosition) {
		EntityProvinceCity eProvinceCity=entity.get(groupPosition);
		// A missing city list counts as zero children, so the group expands to nothing and
		// getChildView is not asked for its rows.
		return eProvinceCity.shi!=null?eProvinceCity.shi.size():0;
	}
	public Object getGroup(int groupPosition) {
		return entity.get(groupPosition);
	}
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}
	public int getGroupCount() {
		return entity.size();
	}
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		convertView=convertView!=null?convertView:LayoutInflater.from(context).inflate(R.layout.item_province, null);
		//找控件
		TextView tvProvince=(TextView)convertView.findViewById(R.id.tv_province);
		tvProvince.setText(entity.get(groupPosition).name);
		return tvProvince;
	}
	public boolean hasStableIds() {
		// Position-based ids are reported as stable.
		return true;
	}
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
