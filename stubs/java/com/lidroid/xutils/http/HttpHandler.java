/* Stand-in for xUtils 2.x: the handle of a request that HttpUtils.send returns; HttpBase only keeps its type. */
package com.lidroid.xutils.http;

/**
 * Has no cancel, unlike xUtils' HttpHandler.
 */
public class HttpHandler<T> {
}
