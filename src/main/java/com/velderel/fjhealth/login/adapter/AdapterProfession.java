/*
 * Plugs profession items into AdapterNames, with each row's text taken from the item's name field.
 */
package com.velderel.fjhealth.login.adapter;

import android.content.Context;

import com.velderel.fjhealth.login.model.EntityProfession;

import java.util.List;

/**
 * 职业列表的适配器，每行显示名称
 */
public class AdapterProfession extends AdapterNames<EntityProfession> {

	public AdapterProfession(Context context, List<EntityProfession> entity) {
		super(context, entity);
	}

	@Override
	protected String name(EntityProfession item) {
		return item.name;
	}
}
