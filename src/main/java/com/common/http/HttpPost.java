/*
 * Sets HttpBase's method to POST, and each constructor calls onInit last, so the method, params
 * and any listener are already in place when it runs.
 */
package com.common.http;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * POST 请求：构造时即发送。须以匿名子类创建（new HttpPost<X>(...){}），HttpBase 从子类的泛型参数解析返回数据。
 */
public class HttpPost<T> extends HttpBase<T> {

	public HttpPost(String URL, Context context) {
		super(URL, context);
		// The method is assigned before onInit so that it is in effect when onInit runs.
		mHttpMethod = HttpRequest.HttpMethod.POST;
		onInit();
	}

	public HttpPost(String URL, RequestParams params, Context context) {
		super(URL, params, context);
		mHttpMethod = HttpRequest.HttpMethod.POST;
		onInit();
	}

	public HttpPost(String URL, RequestParams params, Context context, HttpListener<T> listener) {
		super(URL, params, context);
		mHttpMethod = HttpRequest.HttpMethod.POST;
		// The listener is registered before onInit so that it is in place for the response.
		AddHttpListener(listener);
		onInit();
	}
}
