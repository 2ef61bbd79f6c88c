/*
 * Shows one transport record, taken from a local cache that is refreshed from the server at most
 * about once a day. onCreate sets the DAO and screen width, then loadTransportInfo records
 * appStartTime and starts LoadFromServerThread while a progress dialog shows. The thread compares
 * the cached record's update time with appStartTime and fetches only when the cache is missing or
 * over a day old; a reply replaces the cache. It then waits until at least 3 seconds have passed
 * and posts "1" or "0" to the main-thread handler. The handler reads the cached record back, binds
 * its text and images, and dismisses the dialog.
 */
package com.telrimex.mobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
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
import android.widget.Toast;

import com.telrimex.dao.TransportDao;
import com.telrimex.idao.ITransportDao;
import com.telrimex.model.Transport;
import com.telrimex.util.FastJsonUtil;
import com.telrimex.util.HttpUtil;
import com.telrimex.util.ImageManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TransportInfo extends Activity
{
	/**
	 * Set in onCreate and used as the Context for the DAO, toast and dialog, and as the target of
	 * finish().
	 */
	public static TransportInfo instance = null;
	private Button btnBack;
	/**
	 * Pixel width of the default display, read in onCreate before loading starts, because
	 * bindTransportInfo sizes every image from it.
	 */
	private int winWidth;

	// 客运段信息业务类
	private ITransportDao transportService;
	/**
	 * Written only by the handler on the main thread and null until its first message;
	 * bindTransportInfo does nothing while it is null.
	 */
	private Transport transport;

	// 开始加载的时间
	private Date appStartTime;
	// 数据加载进度条
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// requestWindowFeature must run before setContentView, and the DAO and winWidth must be
		// set before loadTransportInfo, because the worker thread and the binding read them.
		super.onCreate(savedInstanceState);
		// 设置该界面没有title显示
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置布局
		setContentView(R.layout.transport_info);

		// 取得实例的引用
		instance = TransportInfo.this;

		// 取得返回按钮并添加点击事件
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				instance.finish();
			}
		});

		// 实例化服务类
		transportService = new TransportDao(instance);

		// 取得设备分辨率的宽度
		winWidth = getWindowManager().getDefaultDisplay().getWidth();

		// 初始加载客运段信息
		loadTransportInfo();
	}

	// 加载客运段信息
	private void loadTransportInfo()
	{
		// 取得开始加载的时间
		appStartTime = new Date();
		// 连接服务器程序获取客运段信息并绑定
		new Thread(new LoadFromServerThread()).start();

		// 显示进度条
		showProgressDialog("\u6b63\u5728\u52a0\u8f7d\uff0c\u8bf7\u7a0d\u540e......");
	}

	// 绑定客运段信息
	private void bindTransportInfo()
	{
		// When the DAO holds no record, the layout stays as inflated.
		if (transport != null)
		{
			// 取得客运段信息控件
			TextView tvTransportName = (TextView) findViewById(R.id.tvTransportName);
			TextView tvInfoContent = (TextView) findViewById(R.id.tvInfoContent);
			//取得显示客运段图片的的控件
			LinearLayout layoutTitleImage = (LinearLayout)findViewById(R.id.layoutTitleImage);
			LinearLayout layoutOtherImages = (LinearLayout)findViewById(R.id.layoutOtherImages);
			
			//设置客运段主图
			if (transport.getTitleImage() != null && !transport.getTitleImage().equals(""))
			{
				layoutTitleImage.setVisibility(View.VISIBLE);
				// Clearing first keeps a second bind from stacking another title image in the
				// container.
				layoutTitleImage.removeAllViews();
				
				//主图控件宽高
				ImageView imgTitleImage = new ImageView(this);
				// The title image is square and 10 pixels narrower than the screen; a 720-pixel
				// display gives 710 x 710.
				imgTitleImage.setLayoutParams(new ViewGroup.LayoutParams(winWidth - 10, winWidth - 10));
				// The placeholder stays visible until ImageManager loads the network image, and it
				// is also passed as the fallback resource.
				imgTitleImage.setImageResource(R.drawable.no_head1);
				layoutTitleImage.addView(imgTitleImage);
				//浏览网络图片
				String url = "http://images.example/UploadFiles/Transport/" + transport.getTitleImage();
				// The stored value is a bare file name, appended to the fixed upload folder for
				// transports.
				ImageManager.from(this).displayImage(imgTitleImage, url, R.drawable.no_head1, winWidth - 10, winWidth - 10);
			}
			
			// 设置客运段名称
			if (transport.getTransportName() != null && !transport.getTransportName().equals(""))
			{
				tvTransportName.setText(transport.getTransportName());
			}
			// 设置详细信息
			if (transport.getInfoContent() != null && !transport.getInfoContent().equals(""))
			{
				tvInfoContent.setText(transport.getInfoContent());
			}
			//设置其他图片
			if (transport.getOtherImages() != null && !transport.getOtherImages().equals(""))
			{
				layoutOtherImages.setVisibility(View.VISIBLE);
				layoutOtherImages.removeAllViews();
				//图片控件宽高
				int W = winWidth - 10;
				// Height is 16/9 of the width, using integer division: W = 710 gives 11360 / 9 =
				// 1262.
				int H = (W * 16) / 9;
				// Names are comma-separated, so "a.jpg,,b.jpg" yields an empty middle entry, which
				// the check below skips.
				String[] arrOtherImages = transport.getOtherImages().split(",");
				//循环显示图片
				for(int i = 0; i < arrOtherImages.length; i++)
				{
					if(!arrOtherImages[i].equals(""))
					{
						//控件宽高
						ImageView imageView = new ImageView(this);
						imageView.setLayoutParams(new ViewGroup.LayoutParams(W, H));
						imageView.setImageResource(R.drawable.no_head1);
						// Each image is followed by an empty LinearLayout 10 pixels high as a gap,
						// so n names add 2n children.
						layoutOtherImages.addView(imageView);
						//添加间距
						layoutOtherImages.addView(new LinearLayout(this), LayoutParams.MATCH_PARENT, 10);
						//浏览网络图片
						String url = "http://images.example/UploadFiles/Transport/" + arrOtherImages[i];
						ImageManager.from(this).displayImage(imageView, url, R.drawable.no_head1, W, H);
					}
				}
			}
		}
	}

	// 判断是否请求完成的标记
	private final int IS_FINISH = 1;
	/**
	 * The field initializer runs while the activity is built on the main thread, so this handler
	 * runs on the main looper and may touch views.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(new Handler.Callback()
	{
		@Override
		public boolean handleMessage(Message msg)
		{
			String isLoad = (String)msg.obj;
			// On "0" the toast is shown but binding still goes ahead, so any older cached record
			// remains on screen.
			if (isLoad.equals("0"))
			{
				showToast("\u65e0\u6cd5\u83b7\u53d6\u5ba2\u8fd0\u6bb5\u4fe1\u606f\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
			}
			//绑定数据
			transport = transportService.getModel();
			bindTransportInfo();
			
			//关闭进度条
			if (progressDialog != null)
				progressDialog.dismiss();
			// Returning false lets Handler.handleMessage run as well, which does nothing here.
			return false;
		}
	});

	// 从本地或者服务器获取客运段信息的线程类
	private class LoadFromServerThread implements Runnable
	{
		@SuppressWarnings("deprecation")
		@Override
		public void run()
		{
			// Starts true so that a missing record or a missing update time always leads to a
			// fetch.
			boolean beLoad = true;
			// 先获取本地的信息
			Transport transportOld = transportService.getModel();
			if (transportOld != null && transportOld.getUpdateTime() != null)
			{
				// 是否需要更新信息的标记，默认是需要更新；如果本地信息的更新发布时间在一天以内没有变化，则不更新
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				// An update time that does not parse counts as 2000-01-01, so the fetch runs.
				Date updateTime = new Date(2000 - 1900, 0, 1);
				try
				{
					updateTime = df.parse(transportOld.getUpdateTime());
				}
				catch (Exception ex)
				{
				}

				// Seconds between the cached update time and the start of this load; 86400 is one
				// day. A record updated two hours earlier gives 7200, so the fetch is skipped.
				long elapsedSeconds = (appStartTime.getTime() - updateTime.getTime()) / 1000;
				if (elapsedSeconds <= 86400L)
					beLoad = false;
			}

			// 同步数据至本地SQLite中
			if (beLoad)
			{
				List<NameValuePair> paramsT = new ArrayList<NameValuePair>();
				// The server picks the operation from the clienttype parameter of the POST.
				paramsT.add(new BasicNameValuePair("clienttype", "GETTRANSPORTINFO"));
				String jsonInfoT = HttpUtil.getJSONArrayByPost(paramsT);
				// An empty reply is treated as a failure: beLoad stays true and the handler
				// receives "0".
				if (!jsonInfoT.equals(""))
				{
					// The old cache is deleted before the parsed record is added, so the handler's
					// getModel reads what the server sent.
					Transport transport = FastJsonUtil.getJsonBean(jsonInfoT, Transport.class);
					// 先清空本地缓存数据
					transportService.delete();
					// 然后保存服务器上获取的数据
					transportService.add(transport.toArray());
					beLoad = false;
				}
			}

			// 线程休眠
			Date now = new Date();
			long elapsedMillis = now.getTime() - appStartTime.getTime();
			// The message is held back until at least 3000 ms after appStartTime, so the dialog is
			// shown for at least that long; 1200 ms elapsed gives a 1800 ms sleep.
			if (elapsedMillis < 3000)
			{
				try
				{
					// If the sleep is interrupted, the message is simply sent early.
					Thread.sleep(3000 - elapsedMillis);
				}
				catch (InterruptedException e)
				{
				}
			}
			// 标记完成; a fetch that was due but got no reply is marked "0"
			String isLoad = beLoad ? "0" : "1";

			// 发送消息给handler，更新界面
			Message msg = Message.obtain();
			msg.obj = isLoad;
			// The handler reads only obj; what is set but never checked.
			msg.what = IS_FINISH;
			// Queues the result on the main thread, where the handler does all UI work.
			handler.sendMessage(msg);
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

	// 窗口提示信息
	private void showToast(String text)
	{
		Toast toast = Toast.makeText(instance, text, Toast.LENGTH_LONG);
		// The long toast is centred on the screen.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	// 显示进度条的方法
	private void showProgressDialog(String msg)
	{
		// The dialog is created once and then reused, with only its message replaced.
		if (progressDialog == null)
			progressDialog = new ProgressDialog(instance);
		progressDialog.setMessage(msg);
		progressDialog.show();
	}
}
