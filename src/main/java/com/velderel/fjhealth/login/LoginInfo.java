/*
 * Static holder for the logged-in user. getToken and checkToken treat a null user or a null token
 * as logged out, and in that case checkToken shows the given message as a toast.
 */
package com.velderel.fjhealth.login;

import android.content.Context;

import com.common.util.DlgUtil;
import com.velderel.fjhealth.login.model.UserInfo;

/**
 * 当前登录用户；注销时 token 置为 null
 */
public class LoginInfo {
	/** 保存账号密码的配置文件，与 StartActivity 同名 */
	public static String App_Setting = "ZJTD_FJHealth_App";
	/**
	 * Set by the login screen from the server payload; it stays null until then.
	 */
	public static UserInfo mUserInfo;

	public static String getToken() {
		return mUserInfo == null ? null : mUserInfo.token;
	}

	/**
	 * 未登录时提示 msg 并返回 false
	 */
	public static boolean checkToken(String msg, Context context) {
		if (getToken() == null) {
			DlgUtil.showToastMessage(context, msg);
			return false;
		}
		return true;
	}
}
