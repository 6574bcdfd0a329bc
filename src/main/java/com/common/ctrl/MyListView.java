/*
 * A plain ListView subclass with only the constructor that layout inflation calls, so it can be
 * declared in XML layouts.
 */
package com.common.ctrl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 管理列表（MgrActivity、MgrActivity2Img）用的列表控件
 */
public class MyListView extends ListView {

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
