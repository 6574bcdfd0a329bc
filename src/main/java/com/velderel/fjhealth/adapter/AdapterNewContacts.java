/*
 * Reuses AdapterSearchFriendsResult for EntityNewContacts items; the constructor is the only
 * member declared here.
 */
package com.velderel.fjhealth.adapter;

import android.content.Context;

import com.velderel.fjhealth.model.EntityNewContacts;

import java.util.List;

/**
 * 可能认识的人adapter：行与搜索结果相同，点添加进入好友添加
 */
public class AdapterNewContacts extends AdapterSearchFriendsResult {

	public AdapterNewContacts(Context context, List<EntityNewContacts> entity) {
		super(context, entity);
	}
}
