/*
 * A serializable profile record of another user, with every field a string except the int sex. The
 * fixed serialVersionUID of 1 keeps stored copies readable while it stays the same.
 */
package com.velderel.fjhealth.login.model;

import java.io.Serializable;

public class FriendUserInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	public String id;
	public String shops_id;
	public String name;
	public String imgUrl;
	public String token;
	public int sex;
	public String mobile;
	public String email;
	public String birthdate;
	public String qq;
	public String website;
	public String address;
	public String describes;
	public String money;
	public String count;
	public String is_attention;
}
