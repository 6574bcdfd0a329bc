/*
 * Wraps a list of ServicesJson that its one constructor seeds with a single entry.
 */
package com.velderel.fjhealth.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户出诊时间
 */
public class ServiceTime implements Serializable {
	
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * serves_json is initialized before this body runs, so add always has a list to work on.
	 */
	public ServiceTime(ServicesJson serives) {
		
		this.serves_json.add(serives);
	}
	
	public List<ServicesJson> serves_json = new ArrayList<ServicesJson>();
}
