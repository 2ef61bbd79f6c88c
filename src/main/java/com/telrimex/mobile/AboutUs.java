/*
 * Shows the about-us screen without a title bar and closes it either from its own back button or
 * from the hardware back key.
 */
package com.telrimex.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

/**
 *
 * @description 关于我们
 */
public class AboutUs extends Activity {
	
	/**
	 * Set in onCreate so the click listener and key handler can finish this screen; it keeps
	 * pointing at the most recently created instance.
	 */
	public static AboutUs instance = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 除去标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about_us);
		
		instance = this;
		
		Button btnBack = (Button)this.findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new android.view.View.OnClickListener(){
			public void onClick(View v) {
				instance.finish();
			}
		});
		
	}
	
	@Override   
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // Returning true after finish consumes the back key, so the default handling does not run
		 // as well.
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
			 instance.finish();
			 return true;
		 }
		 
		 return super.onKeyDown(keyCode, event);
	}
}
