/*
 * Serializable record of a friend's profile fields, all held as strings (ids included), plus a
 * boolean isChecked flag for marking the friend as selected.
 */
package com.easemob.chatuidemo.domain;

import java.io.Serializable;

/**
 * 我的好友信息
 *
 */
public class MyFriendsInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;

	public String sheng;
	public String shi;
	public String mobile;
	public String nickname;
	public String pic;
	public String hospital_name;
	public String profession_name;
	public String id;
	public String profession_id;
	public String hospital_id;
	
	public boolean isChecked;
}
