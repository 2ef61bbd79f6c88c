/*
 * Shows a single notice record from the local store, looked up through NewsInfoDao by the InfoID
 * intent extra and drawn into the notice_detail layout. onCreate sets the static instance, hooks
 * up the back button, keeps the ID and the display width, then runs loadNewsInfo once. That method
 * sets the name, time and content text and builds image views for the title picture and any
 * further pictures, each with a placeholder that ImageManager replaces once the file loads.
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
 * 通知详情
 */
public class NoticeDetail extends Activity {

	/**
	 * Assigned in onCreate; the back button and the back key finish whichever activity it holds.
	 */
	public static NoticeDetail instance = null;
	/**
	 * Pixel width of the display; image widths are this minus 10.
	 */
	private int winWidth;
	private Button btnBack;
	private String InfoID; //主键

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.notice_detail);

		instance = this;

		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				instance.finish();
			}
		});
		Intent intent = getIntent();
		InfoID = intent.getStringExtra("InfoID");
		winWidth = getWindowManager().getDefaultDisplay().getWidth();
		// Runs after winWidth is set, because every image view is sized from it.
		loadNewsInfo();
	}

	private void loadNewsInfo() {
		INewsInfoDao newsService = new NewsInfoDao(this);
		Map<String, Object> newsInfo = newsService.getModel(InfoID);
		// A missing or empty record leaves the inflated layout unchanged.
		if (newsInfo != null && newsInfo.size() > 0) {
			TextView tvInfoName = (TextView) findViewById(R.id.tvInfoName);
			TextView tvBeginTime = (TextView) findViewById(R.id.tvBeginTime);
			TextView tvInfoContent = (TextView) findViewById(R.id.tvInfoContent);
			LinearLayout layoutTitleImage = (LinearLayout) findViewById(R.id.layoutTitleImage);
			LinearLayout layoutOtherImages = (LinearLayout) findViewById(R.id.layoutOtherImages);

			if (newsInfo.get("TitleImage") != null
					&& !newsInfo.get("TitleImage").toString().equals("")) {
				layoutTitleImage.setVisibility(View.VISIBLE);
				// Clears any earlier children so the container holds just this one title image.
				layoutTitleImage.removeAllViews();

				ImageView imgTitleImage = new ImageView(this);
				// Square, e.g. a 1090-pixel-wide display gives 1080 by 1080.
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
				// 16:9 portrait with truncating division: W 1080 gives 17280 / 9 = 1920.
				int H = (W * 16) / 9;
				String[] arrOtherImages = newsInfo.get("OtherImages").toString().split(",");
				for (int i = 0; i < arrOtherImages.length; i++){
					// Empty names, such as the leading entry from ",a.jpg", get no image view and
					// no spacer.
					if (!arrOtherImages[i].equals("")){
						ImageView imageView = new ImageView(this);
						imageView.setLayoutParams(new ViewGroup.LayoutParams(W, H));
						imageView.setImageResource(R.drawable.no_head1);
						layoutOtherImages.addView(imageView);
						// Spacer as wide as the list and 10 high after each image.
						layoutOtherImages.addView(new LinearLayout(this), ViewGroup.LayoutParams.MATCH_PARENT, 10);
						String url = "http://images.example/UploadFiles/News/" + arrOtherImages[i];
						ImageManager.from(this).displayImage(imageView, url, R.drawable.no_head1, W, H);
					}
				}
			}
		}
	}

	/**
	 * Consumes the back key after finishing; every other key is passed to the default handling.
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
