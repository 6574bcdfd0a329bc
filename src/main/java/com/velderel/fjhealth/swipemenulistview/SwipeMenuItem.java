/*
 * Holds one swipe-menu button. Its background and icon are resolved from resource ids at once
 * through the context. Its width is used directly in pixels as the button's layout width.
 */
package com.velderel.fjhealth.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 侧滑菜单项：背景、图标为资源 id，宽度为像素
 */
public class SwipeMenuItem {
	private Context mContext;
	private Drawable background;
	private Drawable icon;
	private int width;

	public SwipeMenuItem(Context context) {
		mContext = context;
	}

	public void setBackground(int resId) {
		this.background = mContext.getResources().getDrawable(resId);
	}

	public Drawable getBackground() {
		return background;
	}

	public void setIcon(int resId) {
		this.icon = mContext.getResources().getDrawable(resId);
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setWidth(int width) {
		// Used as a fixed layout width, so zero gives a button with no width.
		this.width = width;
	}

	public int getWidth() {
		return width;
	}

	/** 菜单项只显示图标，没有标题，颜色无处可用 */
	public void setTitleColor(int titleColor) {
	}
}
