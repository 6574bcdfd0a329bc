/* Stand-in for xUtils 2.x: the query and body parameters of a request; a File makes the body multipart. */
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
	public final List<Object[]> bodyParams = new ArrayList<Object[]>();
	public final List<String[]> queryParams = new ArrayList<String[]>();

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new Object[] { name, value });
	}

	public void addBodyParameter(String name, File file) {
		bodyParams.add(new Object[] { name, file });
	}

	public void addQueryStringParameter(String name, String value) {
		queryParams.add(new String[] { name, value });
	}

	public boolean isMultipart() {
		for (Object[] p : bodyParams) {
			if (p[1] instanceof File) {
				return true;
			}
		}
		return false;
	}
}
