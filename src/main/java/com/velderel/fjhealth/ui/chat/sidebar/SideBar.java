/*
 * Vertical letter index drawn as 27 equal slots, A to Z and then "#". A touch maps its y position
 * to a slot, highlights that slot in blue and shows its letter in the TextView given to
 * setTextView. Lifting the finger clears the highlight and hides the TextView.
 */
package com.velderel.fjhealth.ui.chat.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母索引条：按到的字母显示在 setTextView 给的 TextView 中
 */
public class SideBar extends View {
	public static String[] b = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
			"R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	/**
	 * -1 means no slot is highlighted.
	 */
	private int choose = -1;
	private Paint paint = new Paint();
	private TextView mTextDialog;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextView(TextView mTextDialog) {
		this.mTextDialog = mTextDialog;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Example: a height of 540 px gives 20 px per slot and 16 px text, and letter i is drawn
		// with its baseline at 20 × (i + 1).
		int singleHeight = getHeight() / b.length;
		paint.setAntiAlias(true);
		paint.setTextSize(singleHeight * 0.8f);
		for (int i = 0; i < b.length; i++) {
			paint.setColor(i == choose ? Color.BLUE : Color.DKGRAY);
			canvas.drawText(b[i], getWidth() / 2 - paint.measureText(b[i]) / 2, singleHeight * (i + 1), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Example: y = 100 on a 540 px bar gives 100 / 540 × 27 = 5, which is "F". A touch above
		// or below the bar falls outside 0 to 26 and is ignored, and the method still returns
		// true.
		int c = (int) (event.getY() / getHeight() * b.length);
		if (event.getAction() == MotionEvent.ACTION_UP) {
			choose = -1;
			if (mTextDialog != null) {
				mTextDialog.setVisibility(View.INVISIBLE);
			}
		} else if (c != choose && c >= 0 && c < b.length) {
			if (mTextDialog != null) {
				mTextDialog.setText(b[c]);
				mTextDialog.setVisibility(View.VISIBLE);
			}
			// The text is only updated when the slot changes, so moving within one letter does
			// nothing.
			choose = c;
		}
		invalidate();
		return true;
	}
}
