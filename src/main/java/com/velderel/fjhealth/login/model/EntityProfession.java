/*
 * A plain string record of a profession: id, name and add_time.
 */
package com.velderel.fjhealth.login.model;

public class EntityProfession {

	public String id;
	public String name;
	public String add_time;
}
