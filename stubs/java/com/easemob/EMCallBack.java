/* Stand-in for the Easemob chat SDK 2.x's EMCallBack (not served by any registry): the answer to a login. */
package com.easemob;

public interface EMCallBack {
	void onSuccess();

	void onProgress(int progress, String status);

	void onError(int code, String message);
}
