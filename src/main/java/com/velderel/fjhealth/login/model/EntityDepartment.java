/*
 * A plain string record of a department, tied to a hospital through hospital_id.
 */
package com.velderel.fjhealth.login.model;

/**
 * 
 * @类名称: EntityDepartment
 * @描述: 科室
 * 
 */
public class EntityDepartment {

	public String id;
	public String name;
	public String add_time;
	public String content;
	public String hospital_id;
}
