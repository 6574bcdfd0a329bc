/*
 * Serializable entry of an id, a name and an add_time, all kept as Strings.
 */
package com.velderel.fjhealth.model;

import java.io.Serializable;

/**
 * 非周什福利
 *
 */
public class OtherBenefitsBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	
	public String id;
	
	public String add_time;
	
	public String name;

}
