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
	 * A city of the province; serializable with it.
	 */
	public static class City implements Serializable {
		public String id;
		public String name;
	}


}
