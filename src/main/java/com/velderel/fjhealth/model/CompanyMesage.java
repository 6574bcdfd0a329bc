/*
 * Serializable profile record whose fields are all Strings. Each of sheng, shi, profession,
 * division and hospital appears twice, once as an id or code field and once as a display name
 * field.
 */
package com.velderel.fjhealth.model;

import java.io.Serializable;

public class CompanyMesage implements Serializable {
	
	private static final long serialVersionUID = 1L;

	public String id;
	public String nickname;
	public String pic;
	public String sheng;
	public String sheng_name;
	public String shi;
	public String shi_name;
	public String email;
	public String profession_name;
	public String profession_id;
	public String division_name;
	public String division_id;
	public String organization_name;
	public String serve_time;
	public String sex;
	public String hospital_name;
	public String hospital_id;
	public String describes;
	public String profession_card;
	public String mobile;
	public String profession_number;
	
}
