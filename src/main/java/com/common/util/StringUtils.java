/*
 * Checks text with regular expressions: 11-digit mobile numbers, email shape, and passwords.
 */
package com.common.util;

public class StringUtils {

	public static Boolean CheckIsPhone(String phone) {
		if (phone != null && phone.length() == 11) {
			if (!phone.startsWith("1")) {
				return false;
			}
			// Requires a 1, then one of 3, 5, 7 or 8, then nine digits: "13812345678" passes,
			// "12812345678" fails.
			return phone.matches("[1][3578]\\d{9}");
		}
		return false;
	}

	public static Boolean CheckIsEmail(String email) {
		if (email == null || email.length() == 0) {
			return false;
		}

		return email
				.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
	}

	// 正则匹配只包含数字和大小写字母的6~20位字符
	public static Boolean CheckIsPwd(String pwd) {
		if (pwd == null || pwd.length() == 0) {
			return false;
		}

		// Accepts only ASCII letters and digits, 6 to 20 long: "abc123" passes, "abc12" and "abc
		// 123" fail.
		if (pwd.matches("[a-zA-Z0-9]{6,20}")) {
			return true;
		} else {
			return false;
		}
	}
}
