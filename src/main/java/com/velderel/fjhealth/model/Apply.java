/*
 * Serializable holder for one application record; every field, the ids and is_apply included, is
 * kept as a String with no parsing or checks.
 */
package com.velderel.fjhealth.model;

import java.io.Serializable;

/**
 * 申请记录
 */
public class Apply implements Serializable {

private static final long serialVersionUID =  1L;

	public String id;
	public String uid;
	public String requirement_id;
	public String add_time;	
	public String nickname;
	public String is_apply;
	public String sheng;
	public String shi;
	public String sheng_name;
	public String shi_name;
		
}
