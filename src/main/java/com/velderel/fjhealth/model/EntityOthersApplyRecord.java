/*
 * Serializable application record: a requirement's posted terms and place, followed by the
 * requirement and applicant ids and the nickname, pic and organization fields. ActivityApplyRecord
 * receives a list of these from the server and passes one to the detail screen as an Intent extra,
 * which works because the class is Serializable. It also sends a record's id when deleting it.
 */
package com.velderel.fjhealth.model;

import java.io.Serializable;

/**
 * 岗位需求申请表
 */
public class EntityOthersApplyRecord implements Serializable {

private static final long serialVersionUID =  1L;

	public String id;
	public String title;	
	public String profession;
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
	public String work_unit;
	
	public String nickname;
	public String pic;
	public String requirement_id;
	public String requirement_uid;
	public String apply_uid;	
	public String member_type;
	public String organization_name;
	public String position_type;
	public String uid;
	public String hospitals_name;
		
}
