/*
 * Holds a list of EntityHospitalInfo entries in a field named hospital.
 */
package com.velderel.fjhealth.login.model;

import java.util.List;

public class Temp  {

	public List<EntityHospitalInfo> hospital;
	
}
