/*
 * Handles share intents by deferring entirely to the inherited share activity's handler.
 */
package com.telrimex.mobile.wxapi;

import com.baidu.frontia.activity.share.FrontiaWeixinShareActivity;

public class WXEntryActivity extends FrontiaWeixinShareActivity {
	@Override
	protected boolean handleIntent() {
		return super.handleIntent();
	}
}
