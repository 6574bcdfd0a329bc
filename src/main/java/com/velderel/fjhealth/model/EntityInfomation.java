/*
 * Serializable user profile whose scalar fields are Strings. Its serve list holds MyServiceTime
 * entries, each a time slot with start_time, end_time, type and is_all.
 */
package com.velderel.fjhealth.model;

import java.io.Serializable;
import java.util.List;

public class EntityInfomation implements Serializable{
	
	private static final long serialVersionUID = 1L;
	public String id;
	public String sheng;
	public String shi;
	public String nickname;
	public String pic;
	public String profession_id;
	public String division_id;
	public String organization_name;
	public String serve_time;
	public String sex;
	public String describes;
	public String assign;
	public String division_name;
	public String hospital_name;
	public String hospital_id;
	public String sheng_name;
	public String shi_name;
	public String profession_name;
	public String profession_card;
	public String mobile;
	public String profession_number;
	public String email;
	public String profession_type;
	public String member_type;
	/**
	 * There is no initializer, so this is null until something assigns it. A serialized profile
	 * carries the list with it.
	 */
	public List<MyServiceTime> serve;

	
	/**
	 * MyServiceTime is an inner, non-static class, so each instance keeps a reference to its
	 * enclosing EntityInfomation, and serializing one entry also writes out that outer object.
	 */
	public class MyServiceTime implements Serializable
	{
		private static final long serialVersionUID = 1L;
		
		public String id;
		public String uid;
		public String time;
		public String type;
		public String start_time;
		public String end_time;
		public String is_all;
		
	}
}
