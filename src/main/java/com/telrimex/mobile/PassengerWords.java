/*
 * Message box entry screen. The scan button opens Scanning with ScanType PASSENGERWORDS, so the
 * seat code it reads goes to PassengerWordsAdd. Back closes the screen.
 */
package com.telrimex.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 *
 * @description 留言箱：扫描座位二维码后留言
 */
public class PassengerWords extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.passenger_words);

		findViewById(R.id.btnScan).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(PassengerWords.this, Scanning.class);
				intent.putExtra("ScanType", "PASSENGERWORDS");
				startActivity(intent);
			}
		});
		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
