/*
 * Builds a popup menu with one centered text row for each PopMenuInfo name, and reports clicks
 * through the onPopMenuClick callback. Calls must come in order: the constructor checks the list,
 * then onCreate inflates the view, creates the PopupWindow and fills the rows. Only after that can
 * openPopWindow or closePopWindow be called, since both use mPopupWindow. Each row's view id is
 * Menu_Item_Start_ID plus its list index, and the click listener subtracts the offset to get back
 * the index and key.
 */
package com.common.ctrl.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TextView;

import com.common.R;

import java.security.InvalidParameterException;
import java.util.List;

/**
 * 菜单Popwindow封装
 *
 */
public class ListviewMenuPopwindow {
	/**
	 * Offset for the row view ids. For example, the third item gets id 2002, which maps back to
	 * index 2.
	 */
	private final int Menu_Item_Start_ID = 2000;
	private Context mContext;
	private View mView;
	private PopupWindow mPopupWindow;
	private List<PopMenuInfo> mPopMenuInfos;
	private onPopMenuClick mOnPopMenuClick;

	public interface onPopMenuClick {
		public void onPopMenuItemClick(View v, int idx, Object key);
	}

	public ListviewMenuPopwindow(Context context,
			List<PopMenuInfo> PopMenuInfos) {
		mContext = context;
		mPopMenuInfos = PopMenuInfos;
		// Rejects a null or empty list here, so setPopView and the click handler can assume at
		// least one entry.
		if (this.mPopMenuInfos == null || this.mPopMenuInfos.size() == 0) {
			throw new InvalidParameterException("menu infos can't be null!");
		}
	}
	
	@SuppressLint("NewApi")
	public void onCreate() {
		mView = LayoutInflater.from(mContext).inflate(R.layout.common_menu,
				null);
		mView.setAlpha(200);
		mPopupWindow = new PopupWindow(mView,
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// 设置获取焦点
		mPopupWindow.setFocusable(true);
		// 设置PopupWindow的进入和退出动画
		mPopupWindow.setAnimationStyle(R.style.menu_animation_down_up);
		
		// Runs after mPopupWindow is assigned, because setPopView finds the container through the
		// popup's content view.
		setPopView();
	}

	/**
	 * 关闭popupWindow
	 */
	public void closePopWindow() {
		// Dismisses only while the popup is showing, so calling this when it is already closed
		// does nothing.
		if (mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}

	public void openPopWindow(View parentView, int gravity, int x, int y) {
		mPopupWindow.showAtLocation(parentView, gravity, x, y);
	}

	public void setPopView() {
		LinearLayout ll_menu_container= (LinearLayout) mPopupWindow.getContentView().findViewById(
				R.id.ll_menu_container);

		// 每个条目后面添加一条分隔线
		for (int i = 0; i < mPopMenuInfos.size(); i++) {
			TextView itemView = new TextView(mContext);
			itemView.setId(Menu_Item_Start_ID + i);
			itemView.setText(mPopMenuInfos.get(i).getName());
			itemView.setTextSize(22);
			itemView.setTextColor(0xFF84C9ED);
			itemView.setGravity(Gravity.CENTER);
			// 定义这个每一个条目的参数layoutParam 用于常规设置
			TableLayout.LayoutParams itemParams = new TableLayout.LayoutParams(
					TableLayout.LayoutParams.MATCH_PARENT,
					TableLayout.LayoutParams.WRAP_CONTENT);

			itemParams.setMargins(12, 10, 12, 10);

			itemView.setLayoutParams(itemParams);
			ll_menu_container.addView(itemView);

			itemView.setOnClickListener(new ViewClickListener());

			TextView divider = new TextView(mContext);
			divider.setHeight(2);
			divider.setBackgroundColor(0xFFDFDFDF);
			ll_menu_container.addView(divider);
		}
		// 关闭按钮
		mView.findViewById(R.id.tv_dlg_cancel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closePopWindow();
					}
				});
	}

	/**
	 * @param onPopMenuClick
	 *            the onPopMenuClick to set
	 */
	public void setOnPopMenuClick(onPopMenuClick onPopMenuClick) {
		mOnPopMenuClick = onPopMenuClick;
	}

	/**
	 * 监听每个Item
	 * @ClassName: ViewClickListener
	 */
	private final class ViewClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Closes the popup before the callback runs, so the callback may reopen it or open
			// another window.
			if (mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
			if (null != mOnPopMenuClick) {
				// Recovers the index from the view id, for example 2001 minus 2000 gives 1, and
				// passes that item's key along with it.
				mOnPopMenuClick.onPopMenuItemClick(v, v.getId()
						- Menu_Item_Start_ID,mPopMenuInfos.get(v.getId()
								- Menu_Item_Start_ID).getKey());
			}
		}
	}
}
