/*
 * Stand-in for xUtils 2.x's HttpUtils (not served by any registry): sends a request with
 * java.net.HttpURLConnection on a background thread, form-encoded, or multipart when a File is
 * among the parameters, and runs the callback later on the main looper.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;

public class HttpUtils {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private static final int TIME_OUT = 15000;

	/** This stand-in keeps no cache, so there is nothing to expire. */
	public void configCurrentHttpCacheExpiry(long expiry) {
	}

	public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
		return send(method, url, new RequestParams(), callBack);
	}

	public <T> HttpHandler<T> send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<T> callBack) {
		callBack.onStart();
		// Each request gets a new thread and onLoading is never called, whereas xUtils runs
		// requests on a small thread pool and reports progress through onLoading.
		Thread thread = new Thread(new Runnable() {
			@SuppressWarnings("unchecked")
			@Override
			public void run() {
				try {
					final T body = (T) request(method, url, params);
					MAIN.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(new ResponseInfo<T>(body));
						}
					});
				} catch (final Exception e) {
					MAIN.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(new HttpException(e.getMessage(), e), String.valueOf(e.getMessage()));
						}
					});
				}
			}
		});
		thread.start();
		// This handle cannot cancel anything, unlike xUtils' HttpHandler, whose cancel stops the
		// request.
		return new HttpHandler<T>();
	}

	private String request(HttpRequest.HttpMethod method, String url, RequestParams params) throws Exception {
		StringBuilder query = new StringBuilder();
		for (String[] p : params.queryParams) {
			query.append(url.indexOf('?') < 0 && query.length() == 0 ? '?' : '&');
			query.append(enc(p[0])).append('=').append(enc(p[1]));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url + query).openConnection();
		conn.setConnectTimeout(TIME_OUT);
		conn.setReadTimeout(TIME_OUT);
		conn.setRequestMethod(method.name());
		if (method == HttpRequest.HttpMethod.POST) {
			conn.setDoOutput(true);
			String boundary = "----xutils" + System.nanoTime();
			boolean multipart = params.isMultipart();
			conn.setRequestProperty("Content-Type", multipart ? "multipart/form-data; boundary=" + boundary
					: "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			if (multipart) {
				writeMultipart(out, boundary, params);
			} else {
				StringBuilder form = new StringBuilder();
				for (Object[] p : params.bodyParams) {
					if (p[1] == null) {
						continue;
					}
					form.append(form.length() == 0 ? "" : "&").append(enc((String) p[0])).append('=').append(enc((String) p[1]));
				}
				out.write(form.toString().getBytes("UTF-8"));
			}
			out.close();
		}
		int status = conn.getResponseCode();
		// A status outside 2xx fails with only the text "HTTP <status>", whereas xUtils'
		// HttpException also carries the status code through getExceptionCode.
		if (status / 100 != 2) {
			throw new java.io.IOException("HTTP " + status);
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		in.close();
		return buf.toString("UTF-8");
	}

	private static void writeMultipart(OutputStream out, String boundary, RequestParams params) throws Exception {
		for (Object[] p : params.bodyParams) {
			if (p[1] == null) {
				continue;
			}
			StringBuilder head = new StringBuilder("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p[0] + "\"");
			if (p[1] instanceof File) {
				File f = (File) p[1];
				head.append("; filename=\"").append(f.getName()).append("\"\r\nContent-Type: application/octet-stream");
				out.write(head.append("\r\n\r\n").toString().getBytes("UTF-8"));
				out.write(Files.readAllBytes(f.toPath()));
			} else {
				out.write(head.append("\r\n\r\n").append(p[1]).toString().getBytes("UTF-8"));
			}
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
	}

	private static String enc(String s) throws Exception {
		return URLEncoder.encode(s, "UTF-8");
	}
}
