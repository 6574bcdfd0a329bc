/*
 * Plugs hospital items into AdapterNames, with each row's text taken from the item's name field.
 */
package com.velderel.fjhealth.login.adapter;

import android.content.Context;

import com.velderel.fjhealth.login.model.EntityHospitalInfo;

import java.util.List;

/**
 * 医院列表的适配器，每行显示名称
 */
public class AdapterHospitalInfo extends AdapterNames<EntityHospitalInfo> {

	public AdapterHospitalInfo(Context context, List<EntityHospitalInfo> entity) {
		super(context, entity);
	}

	@Override
	protected String name(EntityHospitalInfo item) {
		return item.name;
	}
}
