/*
 * Shows the message-sent confirmation layout; its back button only finishes the screen.
 */
package com.telrimex.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 *
 * @description 留言成功
 */
public class PassengerWordsSuccess extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.passenger_words_success);

		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
