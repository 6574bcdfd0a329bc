package com.velderel.fjhealth.model;

import java.io.Serializable;

/**
 * 一条出诊时间，随 ServiceTime 以 serve_time 提交；字段与 EntityInfomation.MyServiceTime 相同
 */
public class ServicesJson implements Serializable {

	/**
	 * An explicit id, so serialization does not rely on a computed default.
	 */
	private static final long serialVersionUID = 1L;

	public String time;
	public String type;
	/**
	 * Kept as strings; no time format is checked here.
	 */
	public String start_time;
	public String end_time;
	/** "1" 全天 */
	public String is_all;
}
