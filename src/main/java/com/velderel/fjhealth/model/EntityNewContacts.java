/*
 * Serializable contact entry holding profile, place and contact fields as Strings.
 */
package com.velderel.fjhealth.model;

import java.io.Serializable;

/**
 * 新的朋友(联系人)
 *
 */

public class EntityNewContacts implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public String id;
	public String sheng;
	public String shi;
	public String nickname;
	public String profession_id;
	public String hospital_id;
	public String pic;
	public String hospital_name;
	/**
	 * sortLetters is a plain field; nothing in this class computes it from nickname.
	 */
	public String sortLetters;
	public String profession_name;
	public String sex;
	public String mobile;
	public String email;
	public String sheng_name;
	public String shi_name;
}
