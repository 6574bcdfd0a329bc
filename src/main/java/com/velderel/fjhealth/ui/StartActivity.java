/*
 * Routes app launch to the login screen. On the first run it clears a stored first-run flag and
 * hands off to a splash screen that is told which screen to open next. On later runs it shows the
 * poster for two seconds, or until it is tapped, and then opens the login screen itself.
 */
package com.velderel.fjhealth.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

import com.common.util.FileUtils;
import com.common.util.MyUrlUtils;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.login.LoginHealthActivity;

/**
 * 启动界面，显示一张海报
 */
public class StartActivity extends Activity implements OnClickListener {

	/**
	 * Key of the boolean first-run flag; a missing key reads as true, so a fresh install counts as
	 * a first run.
	 */
	public static String Setting_Is_First = "Is_First";
	public static String App_Setting = "ZJTD_FJHealth_App";
	private ImageView mBG;
	private Context mContext;
	private SharedPreferences mSharePreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_start);
		FileUtils.setWorkPath(this, "Health");
		/**
		 * 设置全局的Host
		 */
		MyUrlUtils.mHost="http://www.health-service.example/app";//公网

		mBG = (ImageView) findViewById(R.id.image_BG);
		mBG.setOnClickListener(this);
		initAcitivity();
	}

	/**
	 * 初始化Acitvity
	 */
	private void initAcitivity() {
		mContext = getApplicationContext();
		mSharePreferences = getSharedPreferences(App_Setting, Context.MODE_PRIVATE);
		Boolean bIsFirst = mSharePreferences.getBoolean(Setting_Is_First, true);
		if (bIsFirst) {
			SharedPreferences.Editor editor = mSharePreferences.edit();
			editor.putBoolean(Setting_Is_First, false);
			// The flag is written synchronously before leaving, so the splash path is taken once
			// until the app's preferences are cleared.
			editor.commit();

			Intent intent = new Intent();
			intent.setClassName(mContext, "com.common.view.SplashActivity");
			// The login activity's Class object goes in as a Serializable extra so the splash
			// screen knows which screen to open when it is done.
			intent.putExtra("main_class", LoginHealthActivity.class);
			startActivity(intent);
			this.finish();
		} else {
			// The delay is in milliseconds, so the poster stays up for 2 seconds.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// A tap on the poster has already opened the login screen.
					if (StartActivity.this.isFinishing()) {
						return;
					}
					Intent intent = new Intent(mContext, LoginHealthActivity.class);
					
					StartActivity.this.startActivity(intent);
					StartActivity.this.finish();
				}
			}, 2000);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A tap skips the rest of the delay; the pending runnable then sees the activity finishing
		// and returns without starting a second login screen.
		case R.id.image_BG:
			this.finish();
			Intent intent = new Intent(mContext, LoginHealthActivity.class);
			
			startActivity(intent);
			this.finish();
			break;

		default:
			break;
		}

	}
}
