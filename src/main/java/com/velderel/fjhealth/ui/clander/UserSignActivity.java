/*
 * Shows a month calendar grid and returns the tapped day to the caller. The constructor parses
 * today's year, month and day. onCreate builds a CalendarAdapter for the month offset jumpMonth. A
 * horizontal fling of more than 120 pixels changes that offset and rebuilds the adapter and title.
 * Tapping a cell in the accepted range returns year-month-day under "year" with result code 1 and
 * finishes. Because jumpMonth and jumpYear are static, the month offset outlives each instance of
 * this screen.
 */
package com.velderel.fjhealth.ui.clander;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.common.view.BaseActivity;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.model.EntityInfomation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserSignActivity extends BaseActivity implements
		GestureDetector.OnGestureListener {
	public static final String TAG =  "UserSignActivity";
	private GestureDetector gestureDetector = null;

	private CalendarAdapter calV = null;

	/**
	 * Being static, the offset survives closing and reopening this screen, so the calendar reopens
	 * on the last month shown.
	 */
	private static int jumpMonth = 0; // 每次滑动，增加或减去一个月,默认为0（即显示当前月）

	private static int jumpYear = 0; // 年份偏移,默认为0(即当前年)

	private GridView gridView = null;

	private TextView topText = null;

	private int year_c = 0;

	private int month_c = 0;

	private int day_c = 0;

	private String currentDate = "";
	private Bundle bd = null;
	private TextView tvSignConfirm;
	private Bundle bun = null;
	private Button btnSign;
	private String state = "";

	private List<String> days = new ArrayList<String>();

	Intent intent;

	/**
	 * The "yyyy-M-d" pattern has no zero padding, so splitting on "-" yields three plain numbers;
	 * day 5 is "5", not "05".
	 */
	public UserSignActivity() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
		currentDate = sdf.format(date); // 当前日期
		year_c = Integer.parseInt(currentDate.split("-")[0]);
		month_c = Integer.parseInt(currentDate.split("-")[1]);
		day_c = Integer.parseInt(currentDate.split("-")[2]);
	}

	public List<EntityInfomation.MyServiceTime> listMyServiceTimes;
	boolean signSuccess=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_sign);
		setupView();
		addListener();
		checkIsLogin();
		bd = new Bundle();
		bun = getIntent().getExtras();
		// state is set only when the extra is "ruzhu" or "lidian"; otherwise it stays empty.
		if (bun != null && "ruzhu".equals(bun.getString("state"))) {
			state = bun.getString("state");
			Log.i(TAG, "ruzhu-->" + state);
		} else if (bun != null && bun.getString("state").equals("lidian")) {
			state = bun.getString("state");
			Log.i(TAG, "lidian-->" + state);
		}
		gestureDetector = new GestureDetector(this, this);
		// The first adapter gets false for the flag that onFling later passes as signSuccess. The
		// same days list is handed to every adapter built here.
		calV = new CalendarAdapter(this, this.getResources(), jumpMonth,
				jumpYear, year_c, month_c, day_c, days, false, listMyServiceTimes);
		addGridView();
		gridView.setAdapter(calV);
		calV.notifyDataSetChanged();
		topText = (TextView) findViewById(R.id.tv_user_sign_month);
		addTextToTopTextView(topText);

	}

	private void setupView() {
		setTitle("服务时间");
		btnSign = (Button) findViewById(R.id.btn_user_sigin);
	}

	private void addListener() {
		btnSign.setOnClickListener(this);
	}

	private void checkIsLogin() {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_user_sigin:
			if (days == null || days.isEmpty()) {
			} else {
				// Removes the brackets from the list's text and parses its last two characters as
				// a day. For example, [3, 15] gives "3, 15", then "15", which is compared with
				// day_c to show or hide the confirmation.
				String strDate = days.toString().substring(1,
						days.toString().length() - 1);
				String lastTwo = strDate.substring(strDate.length() - 2,
						strDate.length());
				int intLastDate = Integer.parseInt(lastTwo);
				if (intLastDate == day_c) {
					tvSignConfirm.setVisibility(View.VISIBLE);
				} else {
					tvSignConfirm.setVisibility(View.GONE);

				}

			}
			break;
		default:
			break;
		}

	}

	/**
	 * Writes the adapter's shown year and month as year年month月, followed by a tab.
	 */
	public void addTextToTopTextView(TextView view) {
		StringBuffer textDate = new StringBuffer();
		textDate.append(calV.getShowYear()).append("年").append(calV.getShowMonth())
				.append("月").append("\t");
		view.setText(textDate);
		view.setTextColor(Color.WHITE);
		view.setTypeface(Typeface.DEFAULT_BOLD);

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	private void addGridView() {
		gridView = (GridView) findViewById(R.id.gridview_user_sign);
		// Sends every grid touch through gestureDetector so that horizontal flings change the
		// month.
		gridView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event); // 将触屏事件交给gestureDetector进行处理
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long arg3) {

				// Accepts positions from startPosition - 7 through endPosition - 7 and ignores
				// taps elsewhere. With start 10 and end 40, positions 3 to 33 pass.
				int startPosition = calV.getStartPositon();
				int endPosition = calV.getEndPosition();
				if (startPosition <= position + 7
						&& position <= endPosition - 7) {
					view.setBackgroundColor(Color.RED);
					// Keeps the text before the first dot of the clicked cell as the day number.
					String scheduleDay = calV.getDateByClickItem(position).split(
							"\\.")[0]; // 这一天的阳历
					String scheduleYear = calV.getShowYear();
					String scheduleMonth = calV.getShowMonth();
					// Returns the date with result code 1, the code ServiceThing checks before
					// reading "year".
					String time=scheduleYear+"-"+scheduleMonth+"-"+scheduleDay;
					intent = new Intent();
					intent.putExtra("year", time);								
					setResult(1, intent);
					finish();
				}
			}
		});
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Only a horizontal move of more than 120 pixels counts: a finger moving left advances
		// jumpMonth, and moving right goes back one. The adapter is rebuilt for the new offset and
		// the title is updated. Returns true only when the month changed.
		boolean gvFlag = false;
		if (e1.getX() - e2.getX() > 120) {
			// 向左滑动
			addGridView();
			jumpMonth++; // 下一个月
			calV = new CalendarAdapter(this, this.getResources(), jumpMonth,
					jumpYear, year_c, month_c, day_c, days,signSuccess, listMyServiceTimes);
			gridView.setAdapter(calV);
			calV.notifyDataSetChanged();
			gvFlag = true;
			addTextToTopTextView(topText);
		} else if (e1.getX() - e2.getX() < -120) {
			addGridView();
			jumpMonth--; // 上一个月

			calV = new CalendarAdapter(this, this.getResources(), jumpMonth,
					jumpYear, year_c, month_c, day_c, days,signSuccess, listMyServiceTimes);
			gridView.setAdapter(calV);
			calV.notifyDataSetChanged();
			gvFlag = true;
			addTextToTopTextView(topText);
		}
		return gvFlag;
	}

}
