/*
 * Holds a single count field, kept as a String rather than a number.
 */
package com.velderel.fjhealth.model;

/**
 * 申请数量
 */
public class ApplyCount {
	
	public String count;
		
}
