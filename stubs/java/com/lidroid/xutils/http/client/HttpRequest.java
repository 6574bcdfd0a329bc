/* Stand-in for xUtils 2.x (not served by any registry): the request method enum that HttpBase uses. */
package com.lidroid.xutils.http.client;

public class HttpRequest {
	/**
	 * Only GET and POST; the xUtils enum also has PUT, DELETE, HEAD and others.
	 */
	public enum HttpMethod { GET, POST }
}
