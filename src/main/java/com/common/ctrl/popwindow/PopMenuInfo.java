/*
 * Holds a menu item's display name and the opaque key returned when it is picked; neither has a
 * setter.
 */
package com.common.ctrl.popwindow;

/**
 * 弹出菜单的一项：显示的名称和点击时交回的 key
 */
public class PopMenuInfo {
	private Object mKey;
	private String mName;

	public PopMenuInfo(Object key, String name) {
		mKey = key;
		mName = name;
	}

	public Object getKey() {
		return mKey;
	}

	public String getName() {
		return mName;
	}
}
