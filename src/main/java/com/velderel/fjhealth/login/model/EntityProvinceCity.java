package com.velderel.fjhealth.login.model;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：省市区实体类
 *
 */
public class EntityProvinceCity implements Serializable {
	/**
	 * Province with its list of cities; the list may be null.
	 */
	private static final long serialVersionUID = 1L;
	
	public String id;
	public String name;
	public List<City> shi;
	

	/**
	 * Inner (non-static) class, so each City holds a reference to an enclosing EntityProvinceCity.
	 */
	public class City {
		public String id;
		public String name;
	}


}
