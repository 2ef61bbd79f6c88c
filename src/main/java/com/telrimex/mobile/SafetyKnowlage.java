/*
 * Shows safety knowledge items of news type 3, reading the local store first and asking the server
 * only when the store has none. The local loader puts rows into newsList and tells the main-thread
 * handler whether it found any; the handler then binds the list, or starts the server request and
 * shows a dialog. A non-empty server reply is bound as maps and also stored as NewsInfo beans in
 * place of the old type 3 rows. Pull-to-refresh runs the same server loader on an AsyncTask
 * worker.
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.telrimex.dao.NewsInfoDao;
import com.telrimex.idao.INewsInfoDao;
import com.telrimex.mobile.DropDownListView.OnRefreshListener;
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
 * 安全知识
 */
public class SafetyKnowlage extends Activity {
	/**
	 * Assigned in onCreate and used by the listeners and dialogs as their context, and for finish.
	 */
	public static SafetyKnowlage instance = null;
	private ProgressDialog progressDialog;

	private DropDownListView lvNews;

	private Button btnBack;

	private NewsAdapter newsAdapter;

	private INewsInfoDao newsService;

	/**
	 * Shared list behind the adapter. The local loader fills it on a background thread, and the
	 * handler fills it from a server reply.
	 */
	private List<Map<String, Object>> newsList;

	/**
	 * Both loader threads send what = IS_FINISH. arg1 is 1 for a local result and 2 for a server
	 * result; only the server result closes the dialog, which the local result may just have opened.
	 */
	private final int IS_FINISH = 1;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.safety_knowlage);
		instance = this;

		// Must be created before loadNews, because the loader thread queries it immediately.
		newsService = new NewsInfoDao(this);

		lvNews = (DropDownListView) findViewById(R.id.lvNews);
		btnBack = (Button) findViewById(R.id.btnBack);

		btnBack.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				instance.finish();
			}
		});

		loadNews();
	}

	/**
	 * 加载安全知识信息
	 */
	public void loadNews() {
		// 线程加载安全知识信息
		new Thread(new LoadNewsFromLocalThread()).start();
	}

	/**
	 * Each call replaces the adapter and re-registers both listeners, so a refresh reply rebinds
	 * the whole list over the latest newsList.
	 */
	private void bindNewsList() {
		newsAdapter = new NewsAdapter(instance,
				newsList);
		lvNews.setAdapter(newsAdapter);

		lvNews.setonRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The server load runs on this background thread, so onPostExecute ends the refresh
				// only after its reply has gone to the handler, which rebinds the list.
				new AsyncTask<Void, Void, Void>() {
					@Override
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
						lvNews.onRefreshComplete();
					}
				}.execute(null, null, null);
			}
		});

		lvNews.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The text of the row's tvInfoID view is sent to SafetyKnowlageDetail as the item
				// key; position and id are ignored.
				TextView tvInfoID = (TextView) view.findViewById(R.id.tvInfoID);
				Intent intent = new Intent(instance,
						SafetyKnowlageDetail.class);
				intent.putExtra("InfoID", tvInfoID.getText());
				instance.startActivity(intent);
			}
		});
	}

	/**
	 * Constructed with the activity on the main thread, so every reply from either loader is
	 * handled on the UI thread.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.arg1 == IS_FINISH) {
				String isLoad = (String) msg.obj;
				// "1" means newsList already holds stored rows. "-1" means the store returned null
				// or no rows, which triggers the server request.
				if (isLoad.equals("1")) {
					bindNewsList();
				} else if (isLoad.equals("-1")) {
					// 加载服务器安全知识信息
					new Thread(new LoadNewsFromServerThread()).start();
					showProgressDialog("正在加载，请稍后......");
				}
			} else if (msg.arg1 == 2) {
				String jsonInfo = (String) msg.obj;
				if (!jsonInfo.equals("")) {
					newsList = FastJsonUtil.getJsonToListMap(jsonInfo);
					bindNewsList();

					List<NewsInfo> news = FastJsonUtil.getJsonToListBean(
							jsonInfo, NewsInfo.class);
					// Type 3 rows are cleared before the parsed list is added, so the store
					// mirrors the latest reply. An empty reply skips this and keeps the old rows.
					newsService
							.deleteByTypeID(3);
					newsService.addList(news);
				} else {
					showToast("获取信息失败，请检查网络！");
				}
			}

			if (msg.what == IS_FINISH && msg.arg1 == 2 && progressDialog != null) {
				progressDialog.dismiss();
			}
			return false;
		}
	});

	/**
	 * 从数据库里获取新闻信息
	 */
	private class LoadNewsFromLocalThread implements Runnable {
		public void run() {
			// Runs on its own thread and sets the shared field before sending the message, so the
			// handler binds a list that is already filled.
			newsList = newsService.getModelListByTypeID(3);

			String isLoad;
			if (newsList != null && newsList.size() > 0) {
				isLoad = "1";
			} else {
				isLoad = "-1";
			}

			Message msg = Message.obtain();
			msg.arg1 = 1;
			msg.obj = isLoad;

			msg.what = IS_FINISH;
			handler.sendMessage(msg);
		}
	}

	/**
	 * 从服务器获取新闻信息
	 */
	private class LoadNewsFromServerThread implements Runnable {
		public void run() {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("clienttype", "GETNEWS"));
			params.add(new BasicNameValuePair("typeid", "3"));
			// The reply goes to the handler as a raw string, and the handler tests it against
			// empty text.
			String jsonInfo = HttpUtil.getJSONArrayByPost(params);
			Message msg = Message.obtain();
			msg.arg1 = 2;
			msg.obj = jsonInfo;

			msg.what = IS_FINISH;
			handler.sendMessage(msg);
		}
	}

	/**
	 * The dialog is built once, on first use, and reused afterwards with new text.
	 */
	private void showProgressDialog(String msg) {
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

	/**
	 * The back key finishes the screen and consumes the event; all other keys go to the default
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			instance.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
