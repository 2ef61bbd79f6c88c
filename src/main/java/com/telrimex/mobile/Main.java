/*
 * Host screen with three tab pages. onCreate inflates the pages into pagerTab, and showTab keeps
 * exactly one of them visible while highlighting its tab. A single onClick handles the tab buttons
 * and every entry button on the pages. Tab clicks only switch pages; entry clicks build an intent
 * and start the matching screen. Location starts in onCreate and stops in onDestroy.
 */
package com.telrimex.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.telrimex.util.SharedPreferencesUtil;

/**
 *
 * @description 主界面：首页、商城、设置三个标签
 */
public class Main extends Activity implements View.OnClickListener {
	private View[] tabs;
	private View[] pages;
	private BaiDuLocation location;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		LinearLayout pagerTab = (LinearLayout) findViewById(R.id.pagerTab);
		LayoutInflater inflater = LayoutInflater.from(this);
		// The pages get pagerTab's layout params but are attached by the addView loop below.
		pages = new View[] { inflater.inflate(R.layout.tab_home, pagerTab, false),
				inflater.inflate(R.layout.tab_shopping, pagerTab, false),
				inflater.inflate(R.layout.tab_setting, pagerTab, false) };
		// Tab i switches page i, so both arrays must stay the same length and in the same order.
		tabs = new View[] { findViewById(R.id.mainTab0), findViewById(R.id.mainTab1), findViewById(R.id.mainTab2) };
		for (View page : pages)
			pagerTab.addView(page);
		for (View tab : tabs)
			tab.setOnClickListener(this);
		showTab(0);

		// These ids live in the inflated pages. findViewById only finds them after the pages are
		// added, so this loop must stay after addView.
		int[] entries = { R.id.btnHomeNews, R.id.btnHomeNotice, R.id.btnHomeTrainTime, R.id.btnHomePassengerWords,
				R.id.btnHomeSafetyKnowlage, R.id.btnHomeTravelNotes, R.id.btnPing, R.id.layoutHomeImage,
				R.id.btnHomeOrderGoods, R.id.btnHomeShopping, R.id.btnHomeGroupPurchase, R.id.layoutUserCenter,
				R.id.layoutAboutUs, R.id.layoutAboutVersion };
		for (int id : entries)
			findViewById(id).setOnClickListener(this);

		// 定位
		location = new BaiDuLocation(this);
		location.startLocation();
	}

	private void showTab(int index) {
		for (int i = 0; i < tabs.length; i++) {
			pages[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
			tabs[i].setBackgroundResource(i == index ? R.color.tab_bg_click : R.color.tab_bg);
		}
	}

	@Override
	public void onClick(View v) {
		// Stays null for tab clicks, so only entry buttons start a screen.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.mainTab0:
			showTab(0);
			break;
		case R.id.mainTab1:
			showTab(1);
			break;
		case R.id.mainTab2:
			showTab(2);
			break;
		case R.id.btnHomeNews:
			intent = new Intent(this, NewsList.class);
			break;
		case R.id.btnHomeNotice:
			intent = new Intent(this, NoticeList.class);
			break;
		case R.id.btnHomeTrainTime:
			intent = new Intent(this, TrainTime.class);
			break;
		case R.id.btnHomePassengerWords:
			intent = new Intent(this, PassengerWords.class);
			break;
		case R.id.btnHomeSafetyKnowlage:
			intent = new Intent(this, SafetyKnowlage.class);
			break;
		case R.id.btnHomeTravelNotes:
			intent = new Intent(this, TravelNotes.class);
			break;
		case R.id.btnPing:
			intent = new Intent(this, Scanning.class);
			// ScanType tells Scanning which screen to open with the code it reads.
			intent.putExtra("ScanType", "TRAINUSER");
			break;
		case R.id.layoutHomeImage:
			intent = new Intent(this, TransportInfo.class);
			break;
		case R.id.btnHomeOrderGoods:
			intent = new Intent(this, GoodsEat.class);
			break;
		case R.id.btnHomeShopping:
			intent = new Intent(this, GoodsShopping.class);
			break;
		case R.id.btnHomeGroupPurchase:
			intent = new Intent(this, GoodsGroup.class);
			break;
		case R.id.layoutUserCenter:
			// 已登录进入用户中心，否则先登录
			boolean loggedIn = !new SharedPreferencesUtil(this, "userinfo").getLoginUser().getUserID().equals("");
			intent = new Intent(this, loggedIn ? UserCenter.class : UserLogin.class);
			break;
		case R.id.layoutAboutUs:
			intent = new Intent(this, AboutUs.class);
			break;
		case R.id.layoutAboutVersion:
			intent = new Intent(this, AboutVersion.class);
			break;
		}
		if (intent != null)
			startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		// Pairs with startLocation in onCreate.
		location.stopLocation();
		super.onDestroy();
	}
}
