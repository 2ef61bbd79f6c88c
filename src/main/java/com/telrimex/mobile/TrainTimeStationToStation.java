/*
 * Searches trains between two stations. searchTrain validates the trimmed inputs and stores them
 * in fields. It then starts SearchTrainThread, which posts the request and sends the JSON result
 * to the handler. The handler runs on the thread that built this activity. It opens TrainTimeList
 * with type "more" and an "A → B" title, or shows a failure toast, and then closes the progress
 * dialog. The thread and the handler both read the station fields set before the thread starts.
 */
package com.telrimex.mobile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.telrimex.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 输入始发站和到达站
 */
public class TrainTimeStationToStation extends Activity {

	// 该Activity类的全局静态变量，用于其他类控制这个Activity
	public static TrainTimeStationToStation instance = null;
	
	private EditText etStartStation; // 出发站
	private EditText etArriveStation; // 到达站
	private String startStation;
	private String arriveStation;
	
	private ProgressDialog progressDialog; // 正在查询...
	
	/**
	 * Message code set by the worker thread and checked by the handler before closing the dialog.
	 */
	private final int IS_FINISH = 1; // 消息：数据加载完毕
	
	/**
	 * Created during field initialisation on the activity's thread, so the callback can safely
	 * start activities and touch dialogs.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			String jsonInfo = (String)msg.obj;
			// An empty response counts as a failed search.
			if(!jsonInfo.equals("")) {
				// 跳转到列表页
				Intent intent_list = new Intent(TrainTimeStationToStation.instance, TrainTimeList.class);
				intent_list.putExtra("jsoninfo", jsonInfo);
				intent_list.putExtra("jsontype", "more");
				intent_list.putExtra("titleinfo", startStation + " → " + arriveStation);
				startActivity(intent_list);				
			} else {
				showToast("查询车次失败，请重新输入！");
			}
			
			// The dialog is closed on both the success and failure paths.
			if(msg.what == IS_FINISH) { // 正在查询...
				if(progressDialog != null)
					progressDialog.dismiss();
			}			
			return false;
		}
	});
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.train_time_station_to_station);
		
		instance = this;
		
		etStartStation = (EditText)findViewById(R.id.etStartStation);
		etArriveStation = (EditText)findViewById(R.id.etArriveStation);
		
		Button btnSearchTrain = (Button) findViewById(R.id.btnSearchTrain);
		btnSearchTrain.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				searchTrain();
			}
		});
				
		Button btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				TrainTimeStationToStation.instance.finish();
			}
		});
	}
	
	/**
	 * 搜索车次
	 */
	private void searchTrain() {
		startStation = etStartStation.getText().toString().trim();
		arriveStation = etArriveStation.getText().toString().trim();
		
		// All three checks run, so several toasts can appear. With both fields empty, "" equals
		// "", so all three messages show.
		boolean canSearch = true;
		
		if(startStation.equals("")) {
			showToast("请输入出发站");
			canSearch = false;
		}
		if(arriveStation.equals("")) {
			showToast("请输入到达站");
			canSearch = false;
		}
		if(arriveStation.equals(startStation)) {
			showToast("出发站和到达站不能相同");
			canSearch = false;
		}
		
		if(canSearch) {
			// The station fields are assigned above before the thread starts, so the request uses
			// the trimmed values.
			new Thread(new SearchTrainThread()).start();
			showProgressDialog("正在查询车次，请稍后......");
		}
	}
	
	/**
	 *  正在查询车次
	 * @param msg
	 */
	private void showProgressDialog(String msg) {
		// One dialog is created lazily and reused for later searches.
		if (progressDialog == null)
			progressDialog = new ProgressDialog(instance);
		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	/**
	 * 提示
	 * @param text
	 */
	private void showToast(String text) {
		Toast toast = Toast.makeText(instance, text, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0); // 显示的位置为居中
		toast.show();
	}
	
	private class SearchTrainThread implements Runnable {
		public void run() {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The "clienttype" value selects the station-to-station query on the server side of
			// HttpUtil.
			params.add(new BasicNameValuePair("clienttype", "GETSTATIONANDTIMEBYSTATIONNAME"));
			params.add(new BasicNameValuePair("startstation", startStation));
			params.add(new BasicNameValuePair("arrivestation", arriveStation));
			// Runs off the main thread. The result goes back through a pooled Message, so the UI
			// is only updated in the handler.
			String jsonInfo = HttpUtil.getJSONArrayByPost(params);
			Message msg = Message.obtain();
			msg.obj = jsonInfo;
			msg.what = IS_FINISH;
			handler.sendMessage(msg);
		}
	}
	
	/**
	 * 返回键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			TrainTimeStationToStation.instance.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
