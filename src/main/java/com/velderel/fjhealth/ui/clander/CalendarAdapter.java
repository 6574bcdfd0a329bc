/*
 * Builds one month grid, shifted from the given year and month by jumpYear and jumpMonth. The
 * constructor fills the 42-cell array once with day numbers or empty strings. The grid then reads
 * cells through getView, and clicks read them through getDateByClickItem.
 */
package com.velderel.fjhealth.ui.clander;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velderel.fjhealth.R;
import com.velderel.fjhealth.model.EntityInfomation;

import java.util.Calendar;
import java.util.List;

/**
 * 日历的一个月：42 格，本月一号落在它的星期几那一格（星期日为第 0 格），其余格子空着
 */
public class CalendarAdapter extends BaseAdapter {
	private Context context;
	private String[] dayNumber = new String[42];
	private int dayOfWeek;// 本月一号是星期几
	private int daysOfMonth;
	private String showYear;
	private String showMonth;

	public CalendarAdapter(Context context, Resources rs, int jumpMonth, int jumpYear, int year_c, int month_c,
			int day_c, List<String> days, boolean signSuccess, List<EntityInfomation.MyServiceTime> serve) {
		this.context = context;
		Calendar c = Calendar.getInstance();
		c.clear();
		// 月份越界时 Calendar 自动进位到年
		c.set(year_c + jumpYear, month_c - 1 + jumpMonth, 1);
		// Example: year 2015, month 12 and jumpMonth 1 set month index 12, which Calendar rolls to
		// January 2016.
		showYear = String.valueOf(c.get(Calendar.YEAR));
		showMonth = String.valueOf(c.get(Calendar.MONTH) + 1);
		// DAY_OF_WEEK is 1 for Sunday, so subtracting 1 makes Sunday cell 0.
		dayOfWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
		daysOfMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int i = 0; i < dayNumber.length; i++) {
			int day = i - dayOfWeek + 1;
			// Example: a 30-day month starting on Wednesday (3) leaves cells 0 to 2 empty, puts
			// "1" in cell 3 and "30" in cell 32, and leaves cells 33 to 41 empty. 42 cells always
			// fit a month, since 6 + 31 = 37.
			dayNumber[i] = day >= 1 && day <= daysOfMonth ? String.valueOf(day) : "";
		}
	}

	@Override
	public int getCount() {
		return dayNumber.length;
	}

	@Override
	public Object getItem(int position) {
		return dayNumber[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The layout root has to be a TextView for the cast below to work; recycled views just
			// get new text.
			convertView = LayoutInflater.from(context).inflate(R.layout.calendar_item, null);
		}
		((TextView) convertView).setText(dayNumber[position]);
		return convertView;
	}

	/** 本月一号所在格加上一行星期的 7 格 */
	public int getStartPositon() {
		// In the Wednesday example this gives 3 + 7 = 10.
		return dayOfWeek + 7;
	}

	/** 本月最后一天所在格加上一行星期的 7 格 */
	public int getEndPosition() {
		// In the Wednesday example with 30 days this gives 3 + 30 - 1 + 7 = 39.
		return dayOfWeek + daysOfMonth - 1 + 7;
	}

	public String getDateByClickItem(int position) {
		// Gives "" for cells outside the month.
		return dayNumber[position];
	}

	public String getShowYear() {
		return showYear;
	}

	public String getShowMonth() {
		return showMonth;
	}
}
