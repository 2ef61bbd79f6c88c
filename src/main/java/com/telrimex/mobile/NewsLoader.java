/*
 * Loads type-2 news into a pull-to-refresh list for any Context, first from the local store and,
 * when that is empty, from the server. loadNews stores the list view and starts a thread that
 * queries the cache. That thread and the server fetch each post a message to the handler, which
 * binds the adapter, starts the server fetch with a progress dialog, or stores the server reply in
 * the cache. Binding also installs a refresh listener that fetches from the server again, and an
 * item click that opens NewsDetail for the tapped row's ID.
 */
package com.telrimex.mobile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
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
 * 快讯列表加载
 *
 */
public class NewsLoader {

	private Context context;
	private DropDownListView lvNews; // 快讯列表
	private NewsAdapter newsAdapter; // 快讯数据适配
	private List<Map<String, Object>> newsList; // 快讯集合
	private INewsInfoDao newsService; // 新闻接口
	private ProgressDialog progressDialog;

	private final int IS_FINISH = 1;

	/**
	 * Build this on the UI thread: the handler field is created during construction and binds to
	 * this thread's Looper, and every list update happens in its callback.
	 */
	public NewsLoader(Context context){
		this.context = context;
		newsService = new NewsInfoDao(context);
	}

	// 加载快讯信息
	public void loadNews(DropDownListView lv) {
		// Set before the thread starts, so the list view is in place when the first message is
		// handled.
		lvNews = lv;
		new Thread(new LoadNewsFromLocalThread()).start();
	}

	// 绑定快讯列表数据
	private void bindNewsList() {
		// Uses the newsList last stored by the cache query or by the server handler branch.
		newsAdapter = new NewsAdapter(context, newsList);
		lvNews.setAdapter(newsAdapter);
		//刷新
		lvNews.setonRefreshListener(new DropDownListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// 加载最新数据
				new AsyncTask<Void, Void, Void>() {
					// The server load runs on this background thread, so onPostExecute ends the
					// refresh only after its reply has gone to the handler, which rebinds the list.
					protected Void doInBackground(Void... params) {
						try {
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
		//单击
		lvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				TextView tvInfoID = (TextView) view.findViewById(R.id.tvInfoID);

				// Opens the detail screen with the ID text of the tapped row as its InfoID extra.
				Intent intent = new Intent(context, NewsDetail.class);
				intent.putExtra("InfoID", tvInfoID.getText());
				context.startActivity(intent);
			}

		});
	}

	/**
	 * Handler:跨线程传递数据.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			if (msg.arg1 == 1) {
				String isLoad = (String) msg.obj;
				if (isLoad.equals("1")) {
					bindNewsList();
				} else if (isLoad.equals("-1")) {
					// 未获取到，提示更新
					new Thread(new LoadNewsFromServerThread()).start();
					showProgressDialog("正在加载新闻信息\n请稍后......");
				}
			} else if (msg.arg1 == 2) {
				String jsonInfo = (String) msg.obj;
				// An empty reply leaves the current list and the cache untouched and only shows
				// the toast.
				if (!jsonInfo.equals("")) {
					newsList = FastJsonUtil.getJsonToListMap(jsonInfo);
					bindNewsList();

					// 存入本地数据表
					List<NewsInfo> news = FastJsonUtil.getJsonToListBean(
							jsonInfo, NewsInfo.class);
					// Replaces the stored type-2 rows with the server list so the next cache load
					// shows it.
					newsService.deleteByTypeID(2);
					newsService.addList(news);
				} else {
					showToast("获取新闻信息失败，请检查网络！");
				}
			}
			// Every loader message has what IS_FINISH; the dialog that an empty cache opens is
			// dismissed by the server message.
			if (msg.what == IS_FINISH && msg.arg1 == 2 && progressDialog != null) {
				progressDialog.dismiss();
			}
			return false;
		}
	});

	/**
	 * 从本地获取快讯信息.
	 */
	private class LoadNewsFromLocalThread implements Runnable {
		public void run() {
			// Runs off the main thread; the result is left in the shared field that bindNewsList
			// reads once the message is handled.
			newsList = newsService.getModelListByTypeID(2);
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
			List<NameValuePair> params = new ArrayList<>();
			params.add(new BasicNameValuePair("clienttype", "GETNEWS"));
			params.add(new BasicNameValuePair("typeid", "2"));
			// Blocks until the server replies, so this must stay off the main thread; the refresh
			// path calls it from an AsyncTask's background thread.
			String jsonInfo = HttpUtil.getJSONArrayByPost(params);

			Message msg = Message.obtain();
			msg.arg1 = 2;
			msg.obj = jsonInfo;
			msg.what = IS_FINISH;
			handler.sendMessage(msg);
		}
	}

	private void showProgressDialog(String msg) {
		// Created once and reused, so a second empty-cache load shows the same dialog again.
		if (progressDialog == null)
			progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	private void showToast(String text) {
		// Long toast centred on the screen.
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

}
