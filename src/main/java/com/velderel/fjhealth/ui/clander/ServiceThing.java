/*
 * Lets the user choose a service time and returns it as the "time_result" extra. Start and end
 * dates come from UserSignActivity, opened with request codes 53 and 54 and read back in
 * onActivityResult. Hours and minutes come from four NumberPickers, and the service type comes
 * from the spinner. Confirming with all-day checked returns a fixed text with code 133. Otherwise
 * it needs both dates and returns a composed range with code 1. The back arrow returns an empty
 * text with code 133.
 */
package com.velderel.fjhealth.ui.clander;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.common.util.DlgUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.velderel.fjhealth.R;

public class ServiceThing extends Activity implements
		CompoundButton.OnCheckedChangeListener, NumberPicker.OnScrollListener,
		AdapterView.OnItemSelectedListener, NumberPicker.Formatter {

	@ViewInject(R.id.tv_title_right4)
	private TextView tv_title_right4;
	@ViewInject(R.id.iv_title_left)
	private ImageView iv_title_left;
	@ViewInject(R.id.iv_title_right2)
	private ImageView iv_title_right2;

	@ViewInject(R.id.tv_start_date)
	TextView tvStartDate;
	@ViewInject(R.id.tv_end_date)
	TextView tvEndDate;
	@ViewInject(R.id.cb_day)
	private CheckBox cb_day;
	@ViewInject(R.id.np_start_hour)
	private NumberPicker npStartHour;
	@ViewInject(R.id.np_end_min)
	private NumberPicker npEndMin;
	@ViewInject(R.id.np_hour02)
	private NumberPicker nphour02;
	@ViewInject(R.id.np_min02)
	private NumberPicker npmin02;

	/**
	 * startDate and endDate stay null until UserSignActivity returns a date, and confirm will not
	 * finish while either is null.
	 */
	String startDate=null;
	/**
	 * month, day, month2 and day2 hold each picker's last settled value as text and are emptied
	 * while it moves. The composed result reads the pickers directly.
	 */
	String month = "0";
	String day = "0";

	String endDate=null;
	String month2 = "0";
	String day2 = "0";
	@ViewInject(R.id.sp_service)
	private Spinner sp_service;
   
	String startDateTime;
	String endDateTime;
	/**
	 * sumTime is built on confirm. leixing holds the spinner's current item text and stays empty
	 * until a selection event arrives.
	 */
	String sumTime="";
	String leixing="";
	
	@ViewInject(R.id.layout_end_time)
	private LinearLayout lin_start;
	@ViewInject(R.id.layout_start_time)
	private LinearLayout lin_end;
	Intent intent;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_thing);
		ViewUtils.inject(this);
		initView();
		initListener();
		
	}
	private void initView() {
		iv_title_right2.setVisibility(View.GONE);
		tv_title_right4.setVisibility(View.VISIBLE);
		
		// Hours run 0 to 23 and minutes 0 to 59, with the start hour preset to 8 and the end hour
		// to 12. The formatter changes only how the values are drawn.
		npStartHour.setFormatter(this);
		npStartHour.setMaxValue(23);
		npStartHour.setMinValue(0);
		npStartHour.setValue(8);
		
		npEndMin.setFormatter(this);
		npEndMin.setMaxValue(59);
		npEndMin.setMinValue(0);
		
		nphour02.setFormatter(this);
		nphour02.setMaxValue(23);
		nphour02.setMinValue(0);
		nphour02.setValue(12);
		npmin02.setFormatter(this);
		npmin02.setMaxValue(59);
		npmin02.setMinValue(0);
		
	}
	private void initListener() {
		cb_day.setOnCheckedChangeListener(this);
		npStartHour.setOnScrollListener(this);
		npEndMin.setOnScrollListener(this);
		nphour02.setOnScrollListener(this);
		npmin02.setOnScrollListener(this);
		sp_service.setOnItemSelectedListener(this);
	}

	/**
	 * Handles both date fields and both title buttons; xUtils wires these ids after
	 * ViewUtils.inject runs in onCreate.
	 */
	@OnClick({ R.id.tv_title_right4,R.id.iv_title_left ,R.id.tv_start_date,R.id.tv_end_date})
	public void submit_text(View v) {
		switch (v.getId()) {
		// Both date fields open UserSignActivity, and the request codes 53 and 54 tell
		// onActivityResult which date to fill.
		case R.id.tv_start_date:
			intent = new Intent(this, UserSignActivity.class);
			startActivityForResult(intent, 53);
			break;
		case R.id.tv_end_date:
			intent = new Intent(this, UserSignActivity.class);
			startActivityForResult(intent, 54);
			break;
			
		case R.id.tv_title_right4:
			intent=new Intent();
			// All-day takes precedence over the pickers and dates and returns the fixed all-day
			// text with result code 133.
			if (cb_day.isChecked()) {
				intent.putExtra("time_result", "全天");
				setResult(133, intent);
			}else {
				if (startDate != null&&endDate!=null) {
					// Joins the start date, start hour:minute, the 到 separator, the end date, end
					// hour:minute and the type, using raw picker values. Minutes are not
					// zero-padded: start hour 8 and minute 5 give "~8:5".
					sumTime=startDate+"~"+
				npStartHour.getValue() + ":"+npEndMin.getValue()+" "+"到"+" "+endDate+"~"+nphour02.getValue()+":"+npmin02.getValue()+" "+leixing;
				
				   intent.putExtra("time_result", sumTime);				
				   setResult(1, intent);
				}else {
					// Without both dates a toast is shown, and the break skips finish so the
					// screen stays open.
					DlgUtil.showToastMessage(this, "日期不能为空");
					break;
				}
			}
			
			finish();
			
			break;
			 case R.id.iv_title_left:
				   // Uses the same code 133 as all-day, so a caller tells the two apart only by
				   // the text: empty here, the all-day text there.
				   intent=new Intent();
				   
					intent.putExtra("time_result", "");				
					setResult(133, intent);
			      finish();
			      break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		cb_day.isChecked();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key finishes without setting any result here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onScrollStateChange(NumberPicker view, int scrollState) {
		
		switch (view.getId()) {
		case R.id.np_start_hour:
			switch (scrollState) {
			case SCROLL_STATE_IDLE:// 已经静止
				int value = view.getValue();
				month = value + "";
				break;
			case SCROLL_STATE_TOUCH_SCROLL:// 正在被触摸滚动
				month = "";
				break;
			case SCROLL_STATE_FLING:// 正在惯性滑动
				month = "";
				break;
			}
			break;
		// This case and np_hour02 have no break, so an np_end_min event also runs the np_hour02
		// and np_min02 branches. np_end_min settling at 30 sets day, month2 and day2 all to "30".
		case R.id.np_end_min:
			switch (scrollState) {
			case SCROLL_STATE_IDLE:// 已经静止
				int value = view.getValue();
				day = value + "";
				break;
			case SCROLL_STATE_TOUCH_SCROLL:// 正在被触摸滚动
				day = "";
				break;
			case SCROLL_STATE_FLING:// 正在惯性滑动
				day = "";
				break;
			}
		case R.id.np_hour02:
			switch (scrollState) {
			case SCROLL_STATE_IDLE:// 已经静止
				int value = view.getValue();
				month2 = value + "";
				break;
			case SCROLL_STATE_TOUCH_SCROLL:// 正在被触摸滚动
				month2 = "";
				break;
			case SCROLL_STATE_FLING:// 正在惯性滑动
				month2 = "";
				break;
			}
		case R.id.np_min02:
			switch (scrollState) {
			case SCROLL_STATE_IDLE:// 已经静止
				int value = view.getValue();
				day2 = value + "";
				break;
			case SCROLL_STATE_TOUCH_SCROLL:// 正在被触摸滚动
				day2 = "";
				break;
			case SCROLL_STATE_FLING:// 正在惯性滑动
				day2 = "";
				break;
			}
			break;
		}
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// Stores the chosen item's text, which goes last in sumTime.
		leixing = parent.getItemAtPosition(position).toString();
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {	
	}

	@Override
	public String format(int value) {
		String tmpStr = String.valueOf(value);

		if (value < 10) {
			tmpStr = "0" + tmpStr;
		}
		return tmpStr;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		
		// A date is accepted only with result code 1 and non-null data. The "year" extra carries
		// the whole year-month-day text built by UserSignActivity.
		if (requestCode == 53&&resultCode==1&&data!=null) {			
			startDate = data.getStringExtra("year");
			tvStartDate.setText(startDate);
		}
		if (requestCode==54&&resultCode==1&&data!=null) {			
			endDate = data.getStringExtra("year");
			tvEndDate.setText(endDate);
			
		}

	}
}
