/*
 * Plugs department items into AdapterNames, with each row's text taken from the item's name field.
 */
package com.velderel.fjhealth.login.adapter;

import android.content.Context;

import com.velderel.fjhealth.login.model.EntityDepartment;

import java.util.List;

/**
 * 科室列表的适配器，每行显示名称
 */
public class AdapterDepartmentInfo extends AdapterNames<EntityDepartment> {

	public AdapterDepartmentInfo(Context context, List<EntityDepartment> entity) {
		super(context, entity);
	}

	@Override
	protected String name(EntityDepartment item) {
		return item.name;
	}
}
