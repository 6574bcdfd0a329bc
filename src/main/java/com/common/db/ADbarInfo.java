/*
 * Serializable record holding the picture, link, title and numeric id of one entry.
 */
package com.common.db;

import java.io.Serializable;

public class ADbarInfo extends ModelBase implements Serializable{
	private static final long serialVersionUID = 1L;
	public String pic=null;
	public String link=null;
	public String title=null;
	public int id;
}
