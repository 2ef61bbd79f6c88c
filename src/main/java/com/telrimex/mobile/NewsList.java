/*
 * Shows the list of type-2 news items. onCreate sets up the back button and the pull-to-refresh
 * list, then hands loading to a NewsLoader built on this activity. The class also carries its own
 * load path: a local runnable and a server runnable each post a message whose arg1 names the
 * source (1 for the cache, 2 for the server). The handler, running on the main thread, then binds
 * the list, falls back to the server when the cache is empty, or stores a fresh server list. The
 * newsList field is shared: the runnables and the handler write it, and bindNewsList reads it.
 */
package com.telrimex.mobile;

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
import android.view.Window;
import android.widget.AdapterView;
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

/**
 * 快讯列表
 */
public class NewsList extends Activity {

	/**
	 * Points at the most recently created NewsList; it serves as the context for adapters,
	 * intents, dialogs and toasts.
	 */
	public static NewsList instance = null;

	private Button btnBack;
	private DropDownListView lvNews; // 快讯列表
	private NewsAdapter newsAdapter; // 快讯数据适配
	private List<Map<String, Object>> newsList; // 快讯集合
	private INewsInfoDao newsService; // 新闻接口
	private ProgressDialog progressDialog;

	/**
	 * Value of what on every message the two loader runnables send.
	 */
	private final int IS_FINISH = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.news_list);

		instance = this;
		newsService = new NewsInfoDao(this);
		lvNews = (DropDownListView) findViewById(R.id.lvNews);

		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				instance.finish();
			}
		});

		loadNews();
	}

	// 加载快讯信息
	public void loadNews() {
		// NewsLoader reads the cache off the main thread, fetches from the server when it is empty,
		// and binds the list.
		new NewsLoader(instance).loadNews(lvNews);
	}

	// 绑定快讯列表数据
	private void bindNewsList() {
		// A new adapter is built on each bind, so a refresh replaces the whole list rather than
		// merging into it.
		newsAdapter = new NewsAdapter(instance, newsList);
		lvNews.setAdapter(newsAdapter);
		// Each bind registers these listeners again, replacing the ones set before.
		lvNews.setonRefreshListener(new DropDownListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// 加载最新数据
				new AsyncTask<Void, Void, Void>() {
					// The server load runs on this background thread, so onPostExecute ends the
					// refresh only after its reply has gone to the handler, which rebinds the list.
					protected Void doInBackground(Void... params) {
						try {
							// run is called directly rather than on a new thread, so this
							// background thread blocks until the reply has been posted.
							new LoadNewsFromServerThread().run();
						} catch (Exception e) {
							e.printStackTrace();
						}
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						newsAdapter.notifyDataSetChanged();
						// 通知列表控件刷新完毕
						lvNews.onRefreshComplete();
					}
				}.execute(null, null, null);
			}
		});
		lvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// The record ID comes from the row's tvInfoID view, so the adapter has to fill
				// that view for every row.
				TextView tvInfoID = (TextView) view.findViewById(R.id.tvInfoID);

				Intent intent = new Intent(instance, NewsDetail.class);
				intent.putExtra("InfoID", tvInfoID.getText());
				instance.startActivity(intent);
			}

		});
	}

	/**
	 * Handler:跨线程传递数据.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// arg1 1 carries "1" or "-1" from the cache check; arg1 2 carries the server's JSON
			// text.
			if (msg.arg1 == 1) {
				String isLoad = (String) msg.obj;
				if (isLoad.equals("1")) {
					bindNewsList();
				} else if (isLoad.equals("-1")) {
					// 未获取到，提示更新
					new Thread(new LoadNewsFromServerThread()).start();
					// The dialog stays up until a server message reaches the dismiss check below.
					showProgressDialog("正在加载新闻信息\n请稍后......");
				}
			} else if (msg.arg1 == 2) {
				String jsonInfo = (String) msg.obj;
				if (!jsonInfo.equals("")) {
					// The reply is parsed twice: as maps for the adapter and, below, as NewsInfo
					// beans for storage.
					newsList = FastJsonUtil.getJsonToListMap(jsonInfo);
					bindNewsList();

					// 存入本地数据表
					List<NewsInfo> news = FastJsonUtil.getJsonToListBean(
							jsonInfo, NewsInfo.class);
					// Old type-2 rows are deleted before the new ones are added, so the cache
					// holds only the latest server list; the screen was already bound from the
					// parsed maps.
					newsService.deleteByTypeID(2);
					newsService.addList(news);
				} else {
					showToast("获取新闻信息失败，请检查网络！");
				}
			}
			// Both loader threads set what to IS_FINISH; the dialog that an empty cache opens is
			// dismissed by the server message.
			if (msg.what == IS_FINISH && msg.arg1 == 2 && progressDialog != null) {
				progressDialog.dismiss();
			}
			// Returning false lets the Handler also run its own handleMessage, which the base
			// class leaves empty.
			return false;
		}
	});

	/**
	 * 从本地获取快讯信息.
	 */
	private class LoadNewsFromLocalThread implements Runnable {
		public void run() {
			newsList = newsService.getModelListByTypeID(2);
			// "1" when the cache returned at least one row, "-1" when it returned null or an empty
			// list.
			String isLoad = (newsList != null && newsList.size() > 0) ? "1"
					: "-1";
			Message msg = Message.obtain();
			msg.arg1 = 1;
			msg.obj = isLoad;
			msg.what = IS_FINISH;
			handler.sendMessage(msg);
		}
	}

	/**
	 * 从服务器获取快讯信息.
	 */
	private class LoadNewsFromServerThread implements Runnable {
		public void run() {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("clienttype", "GETNEWS"));
			params.add(new BasicNameValuePair("typeid", "2"));
			// Posts clienttype GETNEWS and typeid 2; the reply text goes to the handler as is,
			// where an empty string is treated as failure.
			String jsonInfo = HttpUtil.getJSONArrayByPost(params);

			Message msg = Message.obtain();
			msg.arg1 = 2;
			msg.obj = jsonInfo;
			msg.what = IS_FINISH;
			handler.sendMessage(msg);
		}
	}

	private void showProgressDialog(String msg) {
		// One dialog is created lazily and reused, so later calls only change its message and show
		// it again.
		if (progressDialog == null)
			progressDialog = new ProgressDialog(instance);
		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	private void showToast(String text) {
		Toast toast = Toast.makeText(instance, text, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			instance.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
