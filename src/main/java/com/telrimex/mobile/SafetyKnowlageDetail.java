/*
 * Shows the detail screen for one news item. onCreate reads the "InfoID" extra and the screen
 * width, then loadNewsInfo fetches that item as a map through NewsInfoDao. It fills the title,
 * time and content text views, then builds a square title image and a column of further images.
 * Each image shows a placeholder until ImageManager replaces it with the downloaded picture. The
 * width must be read before loading, because every image size is derived from it.
 */
package com.telrimex.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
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

/**
 * 资讯详情
 */
public class SafetyKnowlageDetail extends Activity {
	// 该Activity类的全局静态变量，用于其他类控制这个Activity
	public static SafetyKnowlageDetail instance = null;
	private Button btnBack;
	
	/**
	 * Key passed to getModel; null when the launching intent carries no "InfoID" extra.
	 */
	private String InfoID;
	/**
	 * Screen width in pixels, read once in onCreate and used to size every image.
	 */
	private int winWidth;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.safety_knowlage_detail);
		
		// The back button and the back key both finish the screen through this static field.
		instance = this;
		
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				SafetyKnowlageDetail.instance.finish();
			}
		});

		// 获取传递过来的参数
		InfoID = getIntent().getStringExtra("InfoID");		
		
		// Must come before loadNewsInfo, which builds its image sizes from this value.
		winWidth  = getWindowManager().getDefaultDisplay().getWidth();// 屏幕宽度
		
		loadNewsInfo();
	}

	/**
	 * 加载资讯信息
	 */
	private void loadNewsInfo() {
		INewsInfoDao newsService = new NewsInfoDao(this);
		Map<String,Object> newsInfo = newsService.getModel(InfoID);
		// A null or empty map leaves every view as the layout defines it.
		if(newsInfo != null && newsInfo.size() > 0) {
			TextView tvInfoName    = (TextView)findViewById(R.id.tvInfoName); // 标题
			TextView tvBeginTime   = (TextView)findViewById(R.id.tvBeginTime); // 发布时间
			TextView tvInfoContent = (TextView)findViewById(R.id.tvInfoContent); // 详情内容
			LinearLayout layoutTitleImage  = (LinearLayout)findViewById(R.id.layoutTitleImage); // 标题图片容器
			LinearLayout layoutOtherImages = (LinearLayout)findViewById(R.id.layoutOtherImages); // 其它图片容器
			
			if(newsInfo.get("TitleImage") != null && !newsInfo.get("TitleImage").toString().equals("")) {
				layoutTitleImage.setVisibility(View.VISIBLE);
				// Clearing first stops repeated loads from stacking duplicate images.
				layoutTitleImage.removeAllViews();
				
				// 标题图片
				ImageView imgTitleImage = new ImageView(this);
		    	// Square and 10 px narrower than the screen: on a 720 px screen the image is 710 x
		    	// 710.
		    	LayoutParams params = new LayoutParams(winWidth-10, winWidth-10);  		    	
		    	imgTitleImage.setLayoutParams(params);
		    	// The placeholder stays visible until the download finishes, and the same resource
		    	// is passed below as the fallback.
		    	imgTitleImage.setImageResource(R.drawable.no_head1);
		    	layoutTitleImage.addView(imgTitleImage);
		    	
		    	// The stored value is a file name appended to a fixed upload folder URL.
		    	String url = "http://images.example/UploadFiles/News/" + newsInfo.get("TitleImage").toString();
		    	ImageManager.from(SafetyKnowlageDetail.this).displayImage(imgTitleImage, url, R.drawable.no_head1, winWidth-10, winWidth-10); // 显示图片
			}
			
			// Text fields are set only when present and non-blank, so a missing key keeps the
			// layout's own text.
			if(newsInfo.get("InfoName") != null && !newsInfo.get("InfoName").toString().equals("")) {
				tvInfoName.setText(newsInfo.get("InfoName").toString());
			}
			if(newsInfo.get("BeginTime") != null && !newsInfo.get("BeginTime").toString().equals("")) {
				tvBeginTime.setText(newsInfo.get("BeginTime").toString());
			}
			if(newsInfo.get("InfoContent") != null && !newsInfo.get("InfoContent").toString().equals("")) {
				tvInfoContent.setText(newsInfo.get("InfoContent").toString());
			}
			
			if(newsInfo.get("OtherImages") != null && !newsInfo.get("OtherImages").toString().equals("")) {
				layoutOtherImages.setVisibility(View.VISIBLE);
				layoutOtherImages.removeAllViews();

				// 其它图片
				int W = winWidth-10; // 图片的宽度
				// A 9:16 portrait box: with W = 710, H = 710*16/9 = 1262, because integer division
				// drops the fraction.
				int H = (W * 16) / 9; // 图片的高度
				
				// Comma-separated file names. For "a.jpg,,b.jpg" the empty middle entry is skipped
				// below, and split drops trailing empty entries.
				String[] arrOtherImages = newsInfo.get("OtherImages").toString().split(",");
				for(int i=0; i<arrOtherImages.length; i++) {
					if(!arrOtherImages[i].equals("")) {
				
						ImageView imageView = new ImageView(this);
				    	LayoutParams params2 = new LayoutParams(W, H);  		    	
				    	imageView.setLayoutParams(params2);
				    	imageView.setImageResource(R.drawable.no_head1);
				    	layoutOtherImages.addView(imageView);
				    	
				    	// 添加一个线性布局作为图片之间的空格
						LinearLayout ll = new LinearLayout(this);
						// Every image, including the last, is followed by a full-width spacer 10
						// px high.
						layoutOtherImages.addView(ll, LayoutParams.MATCH_PARENT, 10);
				    	
				    	String url = "http://images.example/UploadFiles/News/" + arrOtherImages[i];
				    	ImageManager.from(SafetyKnowlageDetail.this).displayImage(imageView, url, R.drawable.no_head1, W, H); // 显示图片
					}
				}
			}
		}
	}
	
	/**
	 * 返回键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so the default back handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SafetyKnowlageDetail.instance.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
