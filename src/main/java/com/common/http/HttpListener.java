package com.common.http;

/**
 * 请求解析成功的监听，在 onParseSuccess 之后调用
 */
public interface HttpListener<T> {
	/**
	 * Receives the parsed object along with the raw JSON text it came from.
	 */
	void parserSuccess(T t, String resultJson);
}
