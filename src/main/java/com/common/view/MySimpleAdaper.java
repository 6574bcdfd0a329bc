/*
 * BaseAdapter that inflates one layout per row and leaves all field-filling to a MyViewBinder,
 * which is called for every descendant view of the row with that row's item. refreshDataSource
 * swaps the data as a whole. The checkbox flag is only stored and read back here.
 */
package com.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器：每行由 resource 布局生成，行内的每个控件都交给 MyViewBinder 按该行的数据设置。
 */
public class MySimpleAdaper<T> extends BaseAdapter {
	/**
	 * Public, and refreshDataSource replaces it with the caller's list rather than copying it, so
	 * a caller holding the old list no longer sees the adapter's data.
	 */
	public List<T> mListData = new ArrayList<T>();
	private Context mContext;
	private int mResource;
	private MyViewBinder<T> mViewBinder;
	private boolean mIsShowCheckBox = false;

	public interface MyViewBinder<T> {
		/**
		 * Called once per descendant view; bindView ignores the boolean it returns.
		 */
		boolean setViewValue(View view, T data, int position);
	}

	public MySimpleAdaper(Context context, int resource) {
		mContext = context;
		mResource = resource;
	}

	public void setViewBinder(MyViewBinder<T> viewBinder) {
		mViewBinder = viewBinder;
	}

	/**
	 * 换成新的数据并刷新列表；null 当作空列表
	 */
	public void refreshDataSource(List<T> list) {
		mListData = list == null ? new ArrayList<T>() : list;
		notifyDataSetChanged();
	}

	public void setIsShowCheckBox(boolean isShowCheckBox) {
		mIsShowCheckBox = isShowCheckBox;
	}

	public boolean getIsShowCheckBox() {
		return mIsShowCheckBox;
	}

	@Override
	public int getCount() {
		return mListData.size();
	}

	@Override
	public Object getItem(int position) {
		return mListData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// A recycled row is reused as it is, so the binder must set every view it touches on
			// each call, or the row keeps the previous item's values.
			view = LayoutInflater.from(mContext).inflate(mResource, parent, false);
		}
		bindView(view, mListData.get(position), position);
		return view;
	}

	private void bindView(View view, T data, int position) {
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// Depth-first: each child goes to the binder and then its own children are visited, so
			// nested views are bound too; the row's root view itself is never passed.
			for (int i = 0; i < group.getChildCount(); i++) {
				View child = group.getChildAt(i);
				// With no binder the tree is still walked, but nothing is set.
				if (mViewBinder != null) {
					mViewBinder.setViewValue(child, data, position);
				}
				bindView(child, data, position);
			}
		}
	}
}
