/*
 * Serializable search result for one requirement. All fields are Strings except fuli, which here
 * is a list of Fuli entries rather than the String fuli used in the other records.
 */
package com.velderel.fjhealth.model;

import java.io.Serializable;
import java.util.List;

public class SearchBean implements Serializable {

private static final long serialVersionUID =  1L;
	
	public String id;
	public String title;		
	public String profession_id;
	public String profession_name;
	public String uid;
	public String division_id;
	public String sheng;
	public String shi;
	public String start_time;
	public String end_time;		
	public String member_count;
	public String start_money;
	public String end_money;
	public String time_parameter;
	public String type;
	public String money_type;
	public String content;
	public String add_time;		
	public String unit_money;
	public String hospital_id;
	public String hospital_name;
	public String sheng_name;
	public String shi_name;
	public String time_type;
	public String division_name;
	public String position_type;
	public List<Fuli> fuli;
	public String hospitals_name;
	
	

	/**
	 * Fuli is inner and non-static, so each entry holds a reference to its SearchBean and is
	 * serialized together with it.
	 */
	public class Fuli implements Serializable
	{
		private static final long serialVersionUID = 4L;
		
		public String id;
		public String name;
		public String add_time;
	}

}
