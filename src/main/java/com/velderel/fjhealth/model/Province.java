/*
 * Serializable type with no fields beyond serialVersionUID, so its instances carry no data.
 */
package com.velderel.fjhealth.model;

import java.io.Serializable;

/**
 * 岗位需求省市实体类
 */
public class Province implements Serializable {
		
	private static final long serialVersionUID = 1L;
		
	
}
