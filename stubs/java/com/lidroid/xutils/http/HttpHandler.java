/* Stand-in for xUtils 2.x: the handle of a request that HttpUtils_2.send returns. */
package com.lidroid.xutils.http;

public class HttpHandler<T> {
	private final Thread mThread;

	public HttpHandler(Thread thread) {
		mThread = thread;
	}

	public boolean isRunning() {
		return mThread.isAlive();
	}
}
