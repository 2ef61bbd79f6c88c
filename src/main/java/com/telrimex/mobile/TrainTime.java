/*
 * Menu screen for train timetables. Tapping one row opens the station-to-station search, and
 * tapping the other opens the train-number search. Each search runs as a separate activity started
 * on top of this one. The back button and the back key both finish this screen through its static
 * instance.
 */
package com.telrimex.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * 车次时刻
 */
public class TrainTime extends Activity {
	// 该Activity类的全局静态变量，用于其他类控制这个Activity
	public static TrainTime instance = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.train_time);
		
		// Set before the listeners are attached, because the back button and the back key finish
		// the screen through it.
		instance = this;
		
		RelativeLayout layoutStationToStation = (RelativeLayout)findViewById(R.id.layoutStationToStation);
		layoutStationToStation.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// No extras are passed; the search screen collects its own input.
				Intent intent_list = new Intent(TrainTime.this, TrainTimeStationToStation.class);
				startActivity(intent_list);
			}
		});
		
		RelativeLayout layoutTrainNumber = (RelativeLayout)findViewById(R.id.layoutTrainNumber);
		layoutTrainNumber.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent_list = new Intent(TrainTime.this, TrainTimeTrainCode.class);
				startActivity(intent_list);
			}
		});
		
		Button btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				TrainTime.instance.finish();
			}
		});
	}

	/**
	 * 返回键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key after finishing, so the default handling is skipped.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			TrainTime.instance.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
