/*
 * Shows notice items of news type 1, reading the local store first and asking the server only when
 * the store has none. loadNotice starts a background read, and its outcome reaches the main-thread
 * handler, which either binds the list or starts the server request behind a progress dialog. A
 * non-empty server reply is parsed twice: once as maps for the adapter and once as NewsInfo beans
 * that replace the stored type 1 rows. noticeList is shared by the loader threads and the handler.
 * Pull-to-refresh reuses the server loader on an AsyncTask thread.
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
import com.telrimex.mobile.adapter.NoticeAdapter;
import com.telrimex.model.NewsInfo;
import com.telrimex.util.FastJsonUtil;
import com.telrimex.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 公告信息
 */
public class NoticeList extends Activity {
	/**
	 * Set in onCreate. The listeners use it as their context and to finish the screen, so it
	 * refers to the most recently created instance.
	 */
	public static NoticeList instance = null;

	private ProgressDialog progressDialog;

	private DropDownListView lvNotice;

	private Button btnBack;

	private NoticeAdapter noticeAdapter;

	private INewsInfoDao newsService;

	/**
	 * Rows behind the adapter. The local loader writes this on its background thread, and the
	 * handler writes it on the main thread from a server reply.
	 */
	private List<Map<String, Object>> noticeList;

	/**
	 * Both loader threads send what = IS_FINISH. arg1 tells a local result (1) from a server result
	 * (2); only the server result closes the progress dialog, which the local result may open.
	 */
	private final int IS_FINISH = 1;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.notice_list);
		instance = this;

		// The store must exist before loadNotice runs, because that thread reads from it straight
		// away.
		newsService = new NewsInfoDao(this);

		lvNotice = (DropDownListView) findViewById(R.id.lvNotice);
		btnBack = (Button) findViewById(R.id.btnBack);

		btnBack.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				instance.finish();
			}
		});

		loadNotice();
	}

	/**
	 * 加载公告信息
	 */
	public void loadNotice() {
		// 线程加载公告信息
		new Thread(new LoadNewsFromLocalThread()).start();
	}

	/**
	 * Each call builds a new adapter over the current noticeList and registers the refresh and
	 * click listeners again. A rebind after a server reply therefore replaces the previous
	 * adapter.
	 */
	private void bindNoticeList() {
		noticeAdapter = new NoticeAdapter(instance, noticeList);
		lvNotice.setAdapter(noticeAdapter);

		lvNotice.setonRefreshListener(new OnRefreshListener() {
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
						noticeAdapter.notifyDataSetChanged();
						lvNotice.onRefreshComplete();
					}
				}.execute(null, null, null);
			}
		});

		lvNotice.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The text of the row's tvInfoID view is what identifies the item to NoticeDetail;
				// position and id are ignored.
				TextView tvInfoID = (TextView) view.findViewById(R.id.tvInfoID);
				Intent intent = new Intent(instance, NoticeDetail.class);
				intent.putExtra("InfoID", tvInfoID.getText());
				instance.startActivity(intent);
			}
		});
	}

	/**
	 * Built while the activity is constructed, so it is bound to the main thread's looper. All
	 * list binding, storing and dialog changes run there.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.arg1 == IS_FINISH) {
				String isLoad = (String) msg.obj;
				// "1" means the local loader already put rows into noticeList, so only binding is
				// left. "-1" means the store returned null or an empty list.
				if (isLoad.equals("1")) {
					bindNoticeList();
				} else if (isLoad.equals("-1")) {
					// 加载服务器公告信息
					new Thread(new LoadNewsFromServerThread()).start();
					showProgressDialog("正在加载公告信息\n请稍后......");
				}
			} else if (msg.arg1 == 2) {
				String jsonInfo = (String) msg.obj;
				// On an empty reply the stored rows are left as they were and only a toast is
				// shown.
				if (!jsonInfo.equals("")) {
					noticeList = FastJsonUtil.getJsonToListMap(jsonInfo);
					bindNoticeList();

					List<NewsInfo> news = FastJsonUtil.getJsonToListBean(
							jsonInfo, NewsInfo.class);
					// The old type 1 rows are deleted before the new ones are added, so the store
					// ends up holding only the latest server list. This runs on the main thread
					// after the list is already on screen.
					newsService.deleteByTypeID(1);
					newsService.addList(news);
				} else {
					showToast("获取公告信息失败，请检查网络！");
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
			// The shared field is assigned before the message is sent, so the handler finds the
			// rows already in place when it binds.
			noticeList = newsService.getModelListByTypeID(1);

			String isLoad;
			if (noticeList != null && noticeList.size() > 0) {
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
			params.add(new BasicNameValuePair("typeid", "1"));
			// The raw reply is passed on unparsed; parsing and storing happen only in the handler.
			String jsonInfo = HttpUtil.getJSONArrayByPost(params);
			Message msg = Message.obtain();
			msg.arg1 = 2;
			msg.obj = jsonInfo;

			msg.what = IS_FINISH;
			handler.sendMessage(msg);
		}
	}

	/**
	 * One dialog is created lazily and reused, so showing it again only replaces its text.
	 */
	private void showProgressDialog(String msg) {
		if (progressDialog == null)
			progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	private void showToast(String text) {
		Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * The back key finishes the screen and consumes the event; all other keys get the default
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
