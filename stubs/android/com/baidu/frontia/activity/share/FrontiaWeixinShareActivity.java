/*
 * Stand-in for the Baidu share SDK (Frontia), which no registry serves. It is not the SDK: when
 * WeChat returns to the app it calls handleIntent() and closes; nothing is shared.
 */
package com.baidu.frontia.activity.share;

import android.app.Activity;
import android.os.Bundle;

public class FrontiaWeixinShareActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleIntent();
		finish();
	}

	protected boolean handleIntent() {
		return true;
	}
}
