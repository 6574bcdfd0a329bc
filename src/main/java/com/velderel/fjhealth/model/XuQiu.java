/*
 * Serializable type holding no fields other than serialVersionUID.
 */
package com.velderel.fjhealth.model;

import java.io.Serializable;

/**
 * 岗位需求
 */
public class XuQiu implements Serializable {
	
	private static final long serialVersionUID = 1L;
		
}
