/*
 * Serializable record of a posted requirement. All of its fields are Strings, so the time span,
 * the money range from start_money to end_money and member_count come through unparsed, and each
 * place, division and hospital carries both an id and a name.
 */
package com.velderel.fjhealth.model;

import java.io.Serializable;

public class EntityMyRelease implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public String id;
	public String title;
	public String profession;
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
	public String fuli;
	public String division_name;
	public String sheng_name;
	public String shi_name;
	public String time_type;
	public String hospital_id;
	public String hospital_name;
	public String work_unit;
	public String position_type;
}
