/*
 * Serializable record that pairs a requirement's terms (time span, start_money to end_money,
 * member_count, fuli) with requirement_uid, requirement_id and apply_uid. Every value, numbers and
 * times included, is a String.
 */
package com.velderel.fjhealth.model;

import java.io.Serializable;

/**
 * 岗位需求申请表
 */
public class EntityApplyRecord implements Serializable {

private static final long serialVersionUID =  1L;

	public String id;
	public String profession;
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
	public String sheng_name;
	public String shi_name;
	public String time_type;
	public String work_unit;
	public String nickname;
	public String pic;
	/**
	 * requirement_uid and apply_uid are separate fields, so one record names both sides of the
	 * application.
	 */
	public String requirement_uid;
	public String requirement_id;
	public String apply_uid;
		
}
