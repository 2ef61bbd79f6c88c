/*
 * Shows one news record read from the local store through NewsInfoDao, picked by the InfoID extra
 * of the intent that started the activity. onCreate records the static instance, wires the back
 * button, reads the ID and the screen width, then calls loadNewsInfo once. That method fills the
 * title, time and body text views and adds image views sized from the screen width, each showing a
 * placeholder until ImageManager loads its picture from the upload folder. The back button and the
 * back key both finish the activity held in instance.
 */
package com.telrimex.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrimex.dao.NewsInfoDao;
import com.telrimex.idao.INewsInfoDao;
import com.telrimex.util.ImageManager;

import java.util.Map;

/**
 * 快讯详情
 *
 */
public class NewsDetail extends Activity {

	/**
	 * Set in onCreate before any listener can run; both back handlers call finish on it.
	 */
	public static NewsDetail instance = null;
	/**
	 * Display width in pixels, read once in onCreate; every image size in loadNewsInfo is derived
	 * from it.
	 */
	private int winWidth;
	private Button btnBack;
	private String InfoID; //主键

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.news_detail);

		instance = this;

		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				instance.finish();
			}
		});
		Intent intent = getIntent();
		// Null when the intent carries no such extra; it is passed to getModel unchanged.
		InfoID = intent.getStringExtra("InfoID");
		// Must be read before loadNewsInfo runs, since the image sizes come from it.
		winWidth = getWindowManager().getDefaultDisplay().getWidth();
		loadNewsInfo();
	}

	private void loadNewsInfo() {
		INewsInfoDao newsService = new NewsInfoDao(this);
		Map<String, Object> newsInfo = newsService.getModel(InfoID);
		if (newsInfo != null && newsInfo.size() > 0) {
			TextView tvInfoName = (TextView) findViewById(R.id.tvInfoName);
			TextView tvBeginTime = (TextView) findViewById(R.id.tvBeginTime);
			TextView tvInfoContent = (TextView) findViewById(R.id.tvInfoContent);
			LinearLayout layoutTitleImage = (LinearLayout) findViewById(R.id.layoutTitleImage);
			LinearLayout layoutOtherImages = (LinearLayout) findViewById(R.id.layoutOtherImages);

			// Each field is applied only when present and non-empty after toString; otherwise the
			// layout keeps what it was inflated with.
			if (newsInfo.get("TitleImage") != null
					&& !newsInfo.get("TitleImage").toString().equals("")) {
				layoutTitleImage.setVisibility(View.VISIBLE);
				layoutTitleImage.removeAllViews();

				ImageView imgTitleImage = new ImageView(this);
				// Square and 10 pixels narrower than the screen: a 730-pixel-wide display gives a
				// 720 by 720 image.
				imgTitleImage.setLayoutParams(new ViewGroup.LayoutParams(
						winWidth - 10,
						winWidth - 10));
				imgTitleImage.setImageResource(R.drawable.no_head1);
				layoutTitleImage.addView(imgTitleImage);
				String url = "http://images.example/UploadFiles/News/"
						+ newsInfo.get("TitleImage").toString();
				ImageManager.from(this).displayImage(imgTitleImage, url,
						R.drawable.no_head1, winWidth - 10, winWidth - 10);
			}

			if (newsInfo.get("InfoName") != null
					&& !newsInfo.get("InfoName").toString().equals("")) {
				tvInfoName.setText(newsInfo.get("InfoName").toString());
			}
			if (newsInfo.get("BeginTime") != null
					&& !newsInfo.get("BeginTime").toString().equals("")) {
				tvBeginTime.setText(newsInfo.get("BeginTime").toString());
			}
			if (newsInfo.get("InfoContent") != null
					&& !newsInfo.get("InfoContent").toString().equals("")) {
				tvInfoContent.setText(newsInfo.get("InfoContent").toString());
			}
			//其他图片
			if (newsInfo.get("OtherImages") != null
					&& !newsInfo.get("OtherImages").toString().equals("")) {
				layoutOtherImages.setVisibility(View.VISIBLE);
				layoutOtherImages.removeAllViews();
				// 动态添加图片
				int W = winWidth - 10;
				// Height is 16/9 of the width with integer division: W 720 gives 11520 / 9 = 1280,
				// and W 710 gives 11360 / 9 = 1262.
				int H = (W * 16) / 9;
				// The field is a comma-separated list of file names; "a.jpg,,b.jpg" splits into
				// three entries, and the empty middle one is skipped below.
				String[] arrOtherImages = newsInfo.get("OtherImages").toString().split(",");
				for (int i = 0; i < arrOtherImages.length; i++){
					if (!arrOtherImages[i].equals("")){
						ImageView imageView = new ImageView(this);
						imageView.setLayoutParams(new ViewGroup.LayoutParams(W, H));
						imageView.setImageResource(R.drawable.no_head1);
						layoutOtherImages.addView(imageView);
						// A blank child, as wide as the list and 10 high, spaces each
						// image from the next.
						layoutOtherImages.addView(new LinearLayout(this), ViewGroup.LayoutParams.MATCH_PARENT, 10);
						String url = "http://images.example/UploadFiles/News/" + arrOtherImages[i];
						ImageManager.from(this).displayImage(imageView, url, R.drawable.no_head1, W, H);
					}
				}
			}
		}
	}

	/**
	 * Back finishes the activity and returns true so the key is consumed; any other key gets the
	 * default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			instance.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
