/*
 * Serializable profile record: contact fields, sheng and hospital_name, plus id-and-image pairs
 * for exequatur and ws_jigou, all Strings.
 */
package com.velderel.fjhealth.model;

import java.io.Serializable;

public class WorkAddress implements Serializable {
	
	private static final long serialVersionUID = 1L;

	public String id;
	public String mobile;	
	public String nickname;
	public String pic;
	public String sheng;		
	public String email;
	public String exequatur_id;
	public String exequatur_img;	
	public String ws_jigou_id;
	public String ws_jigou_img;
	public String hospital_name;
}
