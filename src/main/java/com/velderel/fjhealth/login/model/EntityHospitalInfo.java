/*
 * A hospital record with string id, name, time, content and province/city (sheng, shi) fields;
 * Temp holds a list of these.
 */
package com.velderel.fjhealth.login.model;

/**********************************************************************
 * 
 * @类名称: EntityHospitalInfo
 * @描述: 医院信息
 * 
 */
public class EntityHospitalInfo {

	public String id;
	public String name;
	public String add_time;
	public String content;
	public String sheng;
	public String shi;

	public boolean contains(String data) {
		return false;
	}

}
