/*
 * Resolves a picked image Uri to a File. A file: Uri uses its path directly, and any other Uri is
 * looked up in the DATA column. The result is null when there is no cursor or no row.
 */
package com.velderel.fjhealth.login;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class All {

	/**
	 * 选中图片的 Uri 对应的文件：file: 直接取路径，content: 查媒体库的 _data 列
	 */
	public static File conversionUriFile(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return new File(uri.getPath());
		}
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		try {
			return cursor != null && cursor.moveToFirst() ? new File(cursor.getString(0)) : null;
		} finally {
			if (cursor != null) {
				// Closed in finally so the cursor is released even if reading the column throws.
				cursor.close();
			}
		}
	}
}
