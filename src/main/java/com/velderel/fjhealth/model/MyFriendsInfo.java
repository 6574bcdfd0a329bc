/*
 * Serializable friend entry: id, nickname, pic and mobile, together with sheng, shi, profession
 * and hospital references, every field a String.
 */
package com.velderel.fjhealth.model;

import java.io.Serializable;

/**
 * 我的好友
 */

public class MyFriendsInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public String id;
	public String sheng;
	public String shi;
	public String nickname;
	public String profession_id;
	public String hospital_id;
	public String pic;
	public String hospital_name;
	public String profession_name;
	public String mobile;

}
