/*
 * Turns a relative path into a full URL under mHost, adding a slash only when needed, and returns
 * URLs already starting with http unchanged.
 */
package com.common.util;

import android.annotation.SuppressLint;

public class MyUrlUtils {
	public static String mHost = "http://www.app-host.example/app";          //目录，域名或IP
	
	@SuppressLint("DefaultLocale")
	public static String getFullURL(String URL) {
		
		if (URL == null) {
			URL = MyUrlUtils.mHost;
		} else if (!URL.toLowerCase().startsWith("http")) {  //加上host地址形成完整URL地址(不以http：//等开头)
			// Example: "/user" and "user" both become mHost + "/user", and null becomes mHost
			// itself.
			if (URL.startsWith("/")){ //已"/"打头，则直接加在host后面
				URL = MyUrlUtils.mHost + URL;
			} else { //没有"/"打头，拼接后加入域名之后
				URL = MyUrlUtils.mHost + "/" + URL;
			}
		}

		return URL;
			
	}
	
}
