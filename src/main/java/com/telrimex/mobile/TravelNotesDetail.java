/*
 * Shows one locally stored info record, whose ID arrives in the "InfoID" extra. onCreate reads the
 * ID and screen width, then loadNewsInfo gets the record as a map from the DAO on the main thread.
 * Each field fills its view only when its key holds a non-empty value; the title image and the
 * comma-separated other images are loaded from the news upload folder by ImageManager.
 */
package com.telrimex.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrimex.dao.NewsInfoDao;
import com.telrimex.idao.INewsInfoDao;
import com.telrimex.util.ImageManager;

import java.util.Map;

// 游记攻略详情界面
public class TravelNotesDetail extends Activity
{
	public static TravelNotesDetail instance = null;
	private Button btnBack;
	// 信息ID
	private String InfoID;
	/**
	 * Pixel width of the default display, used to size the images.
	 */
	private int winWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 设置该界面没有title显示
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置布局
		setContentView(R.layout.travel_notes_detail);

		// 取得实例的引用
		instance = TravelNotesDetail.this;

		// 取得返回按钮并添加点击事件
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				instance.finish();
			}
		});

		//取得传递的信息ID
		InfoID = getIntent().getStringExtra("InfoID");
		
		// Must be set before loadNewsInfo, which sizes the images from it.
		winWidth = getWindowManager().getDefaultDisplay().getWidth();
		
		loadNewsInfo();
	}

	// 加载信息详情
	private void loadNewsInfo()
	{
		//实例化信息服务类
		INewsInfoDao newsService = new NewsInfoDao(this);
		// The map is keyed by field names such as "InfoName" and "OtherImages"; a null or empty
		// map leaves the layout as inflated.
		Map<String, Object> newsInfo = newsService.getModel(InfoID);
		if(newsInfo != null && newsInfo.size() > 0)
		{
			//根据ID显示详细的信息内容
			TextView tvInfoName = (TextView) findViewById(R.id.tvInfoName);
			TextView tvBeginTime = (TextView) findViewById(R.id.tvBeginTime);
			TextView tvInfoContent = (TextView) findViewById(R.id.tvInfoContent);
			//取得显示信息图片的的控件
			LinearLayout layoutTitleImage = (LinearLayout)findViewById(R.id.layoutTitleImage);
			LinearLayout layoutOtherImages = (LinearLayout)findViewById(R.id.layoutOtherImages);
			
			//设置新闻主图
			if (newsInfo.get("TitleImage") != null && !newsInfo.get("TitleImage").toString().equals(""))
			{
				layoutTitleImage.setVisibility(View.VISIBLE);
				// Clearing first keeps a second load from stacking another title image.
				layoutTitleImage.removeAllViews();
				
				//主图控件宽高
				ImageView imgTitleImage = new ImageView(this);
				// The title image is square and 10 pixels narrower than the screen: 1080 gives
				// 1070 x 1070.
				imgTitleImage.setLayoutParams(new ViewGroup.LayoutParams(winWidth - 10, winWidth - 10));
				imgTitleImage.setImageResource(R.drawable.no_head1);
				layoutTitleImage.addView(imgTitleImage);
				
				//浏览网络图片
				String url = "http://images.example/UploadFiles/News/" + newsInfo.get("TitleImage").toString();
				// The stored value is a file name, appended to the fixed news upload folder.
				ImageManager.from(this).displayImage(imgTitleImage, url, R.drawable.no_head1, winWidth - 10, winWidth - 10);
			}
			
			// 设置信息名称
			if (newsInfo.get("InfoName") != null && !newsInfo.get("InfoName").toString().equals(""))
			{
				tvInfoName.setText(newsInfo.get("InfoName").toString());
			}
			//设置活动时间
			if (newsInfo.get("BeginTime") != null && !newsInfo.get("BeginTime").toString().equals(""))
			{
				tvBeginTime.setText(newsInfo.get("BeginTime").toString());
			}
			// 设置详细信息
			if (newsInfo.get("InfoContent") != null && !newsInfo.get("InfoContent").toString().equals(""))
			{
				tvInfoContent.setText(newsInfo.get("InfoContent").toString());
			}
			//设置其他图片
			if (newsInfo.get("OtherImages") != null && !newsInfo.get("OtherImages").toString().equals(""))
			{
				layoutOtherImages.setVisibility(View.VISIBLE);
				layoutOtherImages.removeAllViews();
				//图片控件宽高
				int W = winWidth - 10;
				// Height is 16/9 of the width with integer division: W = 1070 gives 17120 / 9 =
				// 1902.
				int H = (W * 16) / 9;
				// Empty entries, as in "a.jpg,,b.jpg", are skipped by the check below.
				String[] arrOtherImages = newsInfo.get("OtherImages").toString().split(",");
				//循环显示图片
				for(int i = 0; i < arrOtherImages.length; i++)
				{
					if(!arrOtherImages[i].equals(""))
					{
						//控件宽高
						ImageView imageView = new ImageView(this);
						imageView.setLayoutParams(new ViewGroup.LayoutParams(W, H));
						imageView.setImageResource(R.drawable.no_head1);
						// Each image is followed by an empty LinearLayout 10 pixels high as a gap.
						layoutOtherImages.addView(imageView);
						//添加间距
						layoutOtherImages.addView(new LinearLayout(this), LayoutParams.MATCH_PARENT, 10);
						//浏览网络图片
						String url = "http://images.example/UploadFiles/News/" + arrOtherImages[i];
						ImageManager.from(this).displayImage(imageView, url, R.drawable.no_head1, W, H);
					}
				}
			}
		}
	}

	// 回退键关闭当前界面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
	{
		boolean bReturn = false;
		// Back closes the screen and consumes the key; every other key goes to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			instance.finish();
			bReturn = true;
		}
		else
		{
			bReturn = super.onKeyDown(keyCode, keyEvent);
		}
		return bReturn;
	}
}
