package com.common.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * {@link SDStateMonitorReceiver}用于监听SDCard状态
 * 
 */
public class SDStateMonitorReceiver extends BroadcastReceiver
{

	/**
	 * 日志记录标识
	 * 
	 * @value {@value #TAG}
	 * @type {@link String}
	 */
	private static final String TAG = "LogService";

	/**
	 * SD卡类型（挂载在SDCard）
	 * 
	 * @value {@value #SDCARD_TYPE}
	 * @type {@link Integer}
	 * 
	 */
	private final int SDCARD_TYPE = 0;

	/**
	 * 内存卡类型（挂载在内存中）
	 * 
	 * @value {@value #MEMORY_TYPE}
	 * @type {@link Integer}
	 */
	private final int MEMORY_TYPE = 1;

	/**
	 * 当前日志存储类型
	 * 
	 * @value {@value #CURR_LOG_TYPE}
	 * @type {@link Integer}
	 */
	private int CURR_LOG_TYPE = SDCARD_TYPE;

	/**
	 * Any action other than MEDIA_UNMOUNTED counts as mounted. The type lives in this instance, so
	 * it carries across broadcasts only while the same registered object is kept.
	 */
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// 广播接收处理
		if (Intent.ACTION_MEDIA_UNMOUNTED.equals(intent.getAction()))
		{
			// Logs and switches only on a real change, so repeated unmount broadcasts stay quiet.
			if (CURR_LOG_TYPE == SDCARD_TYPE)
			{
				Log.d(TAG, "SDcar is UNMOUNTED");
				CURR_LOG_TYPE = MEMORY_TYPE;
			}

		}
		else
		{
			if (CURR_LOG_TYPE == MEMORY_TYPE)
			{
				Log.d(TAG, "SDcar is MOUNTED");
				CURR_LOG_TYPE = SDCARD_TYPE;
			}
		}
	}
}
