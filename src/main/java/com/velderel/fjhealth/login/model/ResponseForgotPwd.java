/*
 * Adds token and randomCode string fields to the generic GsonObjModel<String> response.
 */
package com.velderel.fjhealth.login.model;

import com.common.http.model.GsonObjModel;

/**
 * 类名称：ResponseForgotPwd  
 * 类描述：  忘记密码
 */
public class ResponseForgotPwd extends GsonObjModel<String> {

	public String token;
	public String randomCode;

}
