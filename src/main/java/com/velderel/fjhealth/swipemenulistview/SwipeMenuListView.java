/*
 * ListView that wraps the caller's adapter so every row becomes a horizontal layout holding the
 * row and a menu built by the creator. The menu stays hidden unless that row is open. Touch
 * handling records the down point and its row, claims any horizontal move past SWIPE_DISTANCE and
 * cancels the list's own handling. A leftward swipe then opens that row and a rightward one closes
 * all menus. mOpenPosition names the one row whose menu shows, and both open and row binding read
 * it.
 */
package com.velderel.fjhealth.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可侧滑的列表：向左滑一行露出 SwipeMenuCreator 为它建的菜单，向右滑收起；点菜单项告诉
 * OnMenuItemClickListener（行位置、菜单、菜单项序号）。菜单在建行时才由 creator 生成，所以
 * creator 可在 setAdapter 之后设置
 */
public class SwipeMenuListView extends ListView {
	/**
	 * Horizontal pixels a move must exceed, while also exceeding its vertical drift, to count as a
	 * swipe.
	 */
	private static final int SWIPE_DISTANCE = 30;
	private SwipeMenuCreator mMenuCreator;
	private OnMenuItemClickListener mOnMenuItemClickListener;
	/**
	 * Adapter position of the row whose menu shows, or -1 for none; reset when a new adapter is
	 * set.
	 */
	private int mOpenPosition = -1;
	/**
	 * Adapter position under the finger at down; it is INVALID_POSITION when the touch lands
	 * outside any row, so a leftward swipe there closes all menus.
	 */
	private int mTouchPosition;
	private float mDownX, mDownY;
	/**
	 * Set once the current gesture counts as a swipe, so each gesture opens or closes only once.
	 */
	private boolean mSwiping;

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		mMenuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
		mOnMenuItemClickListener = onMenuItemClickListener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		mOpenPosition = -1;
		// The list sees the wrapper, so getAdapter returns the MenuAdapter and not the adapter
		// passed in.
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// Recorded in dispatchTouchEvent so the down point is known even when a child row
			// consumes the down event.
			mDownX = ev.getX();
			mDownY = ev.getY();
			mTouchPosition = pointToPosition((int) mDownX, (int) mDownY);
			mSwiping = false;
		}
		return super.dispatchTouchEvent(ev);
	}

	private boolean isSwipe(MotionEvent ev) {
		float dx = Math.abs(ev.getX() - mDownX);
		// Example: 40 px left and 10 px down counts, but 40 px left and 50 px down does not.
		return dx > SWIPE_DISTANCE && dx > Math.abs(ev.getY() - mDownY);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Intercepting a swipe move takes the gesture away from the child rows, so the rest of it
		// reaches onTouchEvent.
		return (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isSwipe(ev)) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mSwiping && ev.getActionMasked() == MotionEvent.ACTION_MOVE && isSwipe(ev)) {
			mSwiping = true;
			// Leftward opens the row touched at down; rightward passes -1 and closes every menu.
			open(ev.getX() < mDownX ? mTouchPosition : -1);
			// A synthetic cancel ends the list's own scroll, press or click tracking for this
			// gesture.
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			// The copy made by obtain must be recycled.
			cancel.recycle();
		}
		// Once the gesture is a swipe, the rest of it is consumed here and the list does not
		// scroll.
		return mSwiping || super.onTouchEvent(ev);
	}

	/** 露出 position 行的菜单，收起其他行的；-1 全部收起 */
	private void open(int position) {
		// Stored so that rows built later by MenuAdapter show the right menu state.
		mOpenPosition = position;
		for (int i = 0; i < getChildCount(); i++) {
			// Each visible child is a MenuAdapter layout whose second child is the menu.
			View menu = ((ViewGroup) getChildAt(i)).getChildAt(1);
			// The child index plus the first visible position gives the adapter position that is
			// compared with the target.
			menu.setVisibility(getFirstVisiblePosition() + i == position ? View.VISIBLE : View.GONE);
		}
	}

	public interface OnMenuItemClickListener {
		/**
		 * position is the row's adapter position, and index is the item's place in the menu.
		 */
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	/** 把每行包进一个横向布局：行本身，后面是该行的菜单 */
	private class MenuAdapter implements ListAdapter {
		private ListAdapter mAdapter;

		MenuAdapter(ListAdapter adapter) {
			mAdapter = adapter;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A recycled convertView is one of these layouts, so its first child is handed back to
			// the inner adapter for reuse.
			LinearLayout layout = convertView == null ? new LinearLayout(getContext()) : (LinearLayout) convertView;
			View row = mAdapter.getView(position, layout.getChildCount() == 0 ? null : layout.getChildAt(0), parent);
			// Both children are cleared and re-added, so the menu is rebuilt for this position.
			layout.removeAllViews();
			// Width 0 with weight 1 lets the row fill whatever space the menu leaves.
			layout.addView(row, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			LinearLayout menuLayout = new LinearLayout(getContext());
			// A new menu is built on each bind, so a creator set later applies to every row built
			// after that.
			final SwipeMenu menu = new SwipeMenu();
			if (mMenuCreator != null) {
				mMenuCreator.create(menu);
			}
			for (int i = 0; i < menu.getMenuItems().size(); i++) {
				SwipeMenuItem item = menu.getMenuItems().get(i);
				ImageView itemView = new ImageView(getContext());
				itemView.setImageDrawable(item.getIcon());
				itemView.setBackgroundDrawable(item.getBackground());
				itemView.setScaleType(ImageView.ScaleType.CENTER);
				// position is the one this row was bound for, and the click reports it with this
				// index.
				final int index = i;
				itemView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Closes all menus before the listener is told.
						open(-1);
						if (mOnMenuItemClickListener != null) {
							mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
						}
					}
				});
				menuLayout.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
			}
			// Rebound rows follow mOpenPosition, so an open menu survives scrolling and view
			// recycling.
			menuLayout.setVisibility(position == mOpenPosition ? View.VISIBLE : View.GONE);
			layout.addView(menuLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			return layout;
		}

		/**
		 * This and the remaining methods pass straight through to the wrapped adapter, so counts,
		 * ids, view types and change notifications are those of the caller's adapter.
		 */
		@Override
		public boolean areAllItemsEnabled() {
			return mAdapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return mAdapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			mAdapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			mAdapter.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return mAdapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return mAdapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return mAdapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return mAdapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return mAdapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return mAdapter.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return mAdapter.isEmpty();
		}
	}
}
