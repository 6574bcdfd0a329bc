/*
 * A serializable user record carrying profile, registration and professional-certification fields,
 * all as strings. Fields such as mobile, member_type and profession_type match the extras passed
 * along the registration screens. Certificate data comes as id and image pairs (ws_jigou,
 * exequatur). The fixed serialVersionUID of 1 keeps stored instances readable while the class
 * stays compatible.
 */
package com.velderel.fjhealth.login.model;

import java.io.Serializable;

public class UserInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	public String id;
	
	public String shops_id;
	public String name;
	public String imgUrl;
	public String token;
	public String sex;
	public String mobile;
	
	public String nickname_search;
	public String mobile_search;
	public String profession_type;
	public String regdate;
	public String nickname;
	public String recommend_search;
	public String private_search;
	public String member_type;

	public String email;
	public String birthdate;
	public String qq;
	public String website;
	public String address;
	public String describes;
	public String passwd;
	public String password;
	public String money;
	
	
	public String oauthAccount;
	
	
	public String hospital_name;
	public String ws_jigou_id;
	public String ws_jigou_img;
	public String exequatur_id;
	public String exequatur_img;
	public String personal_certificate;
	public String profession_number;
	public String profession_card;
	public String sheng;
	public String shi;
	public String assign;
	public String hx_username;
	public String hx_status;
}
