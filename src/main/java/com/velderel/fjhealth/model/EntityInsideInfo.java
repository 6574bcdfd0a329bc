/*
 * Serializable pushed-message record: an id, a flag and a uid, plus add_time, title and content,
 * all kept as Strings.
 */
package com.velderel.fjhealth.model;

import java.io.Serializable;

/**
 * 消息推送内部信息
 */

public class EntityInsideInfo implements Serializable{

	private static final long serialVersionUID = 1L;

	public String news_id;
	
	public String flag;
	
	public String uid;
	
	public String add_time;
	
	public String title;
	
	public String content;

}
