/*
 * Lists info items of type 4: local cache first, server when the cache is empty or when the user
 * pulls to refresh. loadNews reads the cache on a thread and posts arg1 = 1 with "1" or "-1". On
 * "1" the handler binds the list; on "-1" it starts LoadNewsFromServerThread and shows a dialog.
 * The server thread posts arg1 = 2 with the raw JSON, which the handler parses into newsList,
 * binds, and stores as the new type-4 cache. Tapping a row opens TravelNotesDetail with the row's
 * InfoID.
 */
package com.telrimex.mobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.telrimex.dao.NewsInfoDao;
import com.telrimex.idao.INewsInfoDao;
import com.telrimex.mobile.adapter.NewsAdapter;
import com.telrimex.model.NewsInfo;
import com.telrimex.util.FastJsonUtil;
import com.telrimex.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

// 游记攻略界面
public class TravelNotes extends Activity
{
	public static TravelNotes instance = null;
	private Button btnBack;
	// 列表控件
	private DropDownListView lvNews;

	// 数据适配器
	private NewsAdapter newsAdapter;
	/**
	 * Set by LoadNewsFromLocalThread and by the handler, and read by bindNewsList to build the
	 * adapter.
	 */
	private List<Map<String, Object>> newsList;
	// 自定义消息服务类(信息)
	private INewsInfoDao newsService;
	// 数据加载进度条
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 设置该界面没有title显示
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置布局
		setContentView(R.layout.travel_notes);

		// 取得实例的引用
		instance = TravelNotes.this;
		// The DAO must exist before loadNews, because the local thread uses it immediately.
		newsService = new NewsInfoDao(instance);

		// 取得控件
		lvNews = (DropDownListView) findViewById(R.id.lvNews);

		// 取得返回按钮并添加点击事件
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				instance.finish();
			}
		});

		loadNews();
	}

	// 加载信息列表
	public void loadNews()
	{
		// The database read runs off the main thread; its result comes back through the handler.
		new Thread(new LoadNewsFromLocalThread()).start();
	}

	// 填充信息列表
	private void bindNewsList()
	{
		// Each bind builds a new adapter over the current newsList and sets the refresh and click
		// listeners again.
		newsAdapter = new NewsAdapter(instance, newsList);
		lvNews.setAdapter(newsAdapter);

		// 添加刷新接口
		lvNews.setonRefreshListener(new DropDownListView.OnRefreshListener()
		{
			@Override
			public void onRefresh() {
				// 获取最新数据
				new AsyncTask<Void, Void, Void>()
				{
					// The server load runs on this background thread, so onPostExecute ends the
					// refresh only after its reply has gone to the handler, which rebinds the list.
					@Override
					protected Void doInBackground(Void... params)
					{
						try
						{
							// 马上刷新信息
							new LoadNewsFromServerThread().run();
						}
						catch (Exception e)
						{
							// Any exception from the load is only printed; onPostExecute still
							// runs and ends the refresh.
							e.printStackTrace();
						}
						return null;
					}

					// Runs on the main thread after doInBackground returns.
					@Override
					protected void onPostExecute(Void result)
					{
						// 刷新列表中的数据
						newsAdapter.notifyDataSetChanged();
						// 通知列表刷新完成
						lvNews.onRefreshComplete();
					}
				}.execute(null, null, null);
			}
		});

		// 为列表添加单击事件
		lvNews.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				//取得信息ID
				TextView tvInfoID = (TextView) view.findViewById(R.id.tvInfoID);
				//跳转到信息详情界面
				Intent intent = new Intent(instance, TravelNotesDetail.class);
				// The ID is read from the row's tvInfoID view and sent under the "InfoID" key,
				// which TravelNotesDetail reads.
				intent.putExtra("InfoID", tvInfoID.getText());
				instance.startActivity(intent);
			}
		});
	}

	// 显示进度条的方法
	private void showProgressDialog(String msg)
	{
		if (progressDialog == null)
			progressDialog = new ProgressDialog(instance);
		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	// handler中更新数据标记
	private final int IS_FINISH = 1;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(new Handler.Callback()
	{
		@Override
		public boolean handleMessage(Message msg)
		{
			// 获取本地信息并绑定列表控件
			if (msg.arg1 == 1)
			{
				String isLoad = (String) msg.obj;
				// A non-empty cache is bound directly and no server request is made.
				if (isLoad.equals("1"))
				{
					bindNewsList();
				}
				else if (isLoad.equals("-1"))
				{
					// 加载新闻列表
					new Thread(new LoadNewsFromServerThread()).start();
					// The dialog appears only on this empty-cache path; the arg1 = 2 reply
					// dismisses it.
					showProgressDialog("\u6b63\u5728\u52a0\u8f7d\uff0c\u8bf7\u7a0d\u540e......");
				}
			}
			else if (msg.arg1 == 2)
			{
				String jsonInfo = (String) msg.obj;
				// The same JSON is parsed twice: into maps for the adapter and into NewsInfo beans
				// for storage.
				if (!jsonInfo.equals(""))
				{
					//获取列表数据
					newsList = FastJsonUtil.getJsonToListMap(jsonInfo);
					//绑定数据
					bindNewsList();
					//保存信息至本地数据库
					List<NewsInfo> news = FastJsonUtil.getJsonToListBean(jsonInfo, NewsInfo.class);
					// The type-4 rows are deleted before the new list is added, so the cache
					// matches the latest server reply.
					newsService.deleteByTypeID(4);
					newsService.addList(news);
				}
				else
				{
					// On an empty reply, newsList and the bound list stay as they were.
					showToast("\u83b7\u53d6\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01");
				}
			}

			// Only server replies dismiss the dialog, because the local path never shows it before
			// posting.
			if (msg.what == IS_FINISH && msg.arg1 == 2 && progressDialog != null)
				progressDialog.dismiss();
			return false;
		}
	});

	// 加载本地新闻信息列表的线程类
	private class LoadNewsFromLocalThread implements Runnable
	{
		@Override
		public void run()
		{
			newsList = newsService.getModelListByTypeID(4);

			// 新闻信息是否有数据
			String isLoad = "1";
			// A null or empty result marks "-1", which sends the handler to the server.
			if (newsList == null || newsList.size() <= 0)
				isLoad = "-1";

			// 发送消息给handler，处理信息
			Message msg = Message.obtain();
			// arg1 = 1 tells the handler the message comes from the local read; the server thread
			// uses 2.
			msg.arg1 = 1;
			msg.obj = isLoad;
			msg.what = IS_FINISH;
			handler.sendMessage(msg);
		}
	}

	// 加载服务器新闻信息列表的线程类
	private class LoadNewsFromServerThread implements Runnable
	{
		@Override
		public void run()
		{
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("clienttype", "GETNEWS"));
			// Type 4 matches the type ID used for the local cache reads and deletes.
			params.add(new BasicNameValuePair("typeid", "4"));
			// The handler treats an empty string here as a failed request.
			String jsonInfo = HttpUtil.getJSONArrayByPost(params);

			// 发送消息给handler，更新界面
			Message msg = Message.obtain();
			msg.arg1 = 2;
			msg.obj = jsonInfo;
			msg.what = IS_FINISH;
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
		// The long toast is centred on the screen.
		Toast toast = Toast.makeText(instance, text, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
