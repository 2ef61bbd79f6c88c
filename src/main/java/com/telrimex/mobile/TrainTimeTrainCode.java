/*
 * Searches trains by train number. searchTrain trims and checks the input, stores it in trainCode,
 * and starts SearchTrainThread, which posts the query. The result comes back through a handler on
 * the activity's thread. That handler either opens TrainTimeList with type "more", titled with the
 * entered code, or shows a failure toast, and then closes the progress dialog.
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
 * 输入车次
 */
public class TrainTimeTrainCode extends Activity {

	// 该Activity类的全局静态变量，用于其他类控制这个Activity
	public static TrainTimeTrainCode instance = null;
	
	private EditText etTrainCode; // 车次
	
	/**
	 * Set in searchTrain before the thread starts; read by the thread for the request and by the
	 * handler for the list title.
	 */
	private String trainCode;
	
	private ProgressDialog progressDialog; // 正在查询...
	
	private final int IS_FINISH = 1; // 消息：数据加载完毕
	
	/**
	 * Bound to the activity's thread, so it can start TrainTimeList and dismiss the dialog.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			String jsonInfo = (String)msg.obj;
			// An empty response is treated as no match.
			if(!jsonInfo.equals("")) {
				// 跳转到列表页
				Intent intent_list = new Intent(TrainTimeTrainCode.instance, TrainTimeList.class);
				intent_list.putExtra("jsoninfo", jsonInfo);
				intent_list.putExtra("jsontype", "more");
				intent_list.putExtra("titleinfo", trainCode);
				startActivity(intent_list);				
			} else {
				showToast("查询车次失败，请重新输入！");
			}
			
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
		setContentView(R.layout.train_time_traincode);
		
		instance = this;
		
		etTrainCode = (EditText)findViewById(R.id.etTrainCode);
		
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
				TrainTimeTrainCode.instance.finish();
			}
		});
	}
	
	/**
	 * 搜索车次
	 */
	private void searchTrain() {
		trainCode = etTrainCode.getText().toString().trim();
		
		boolean canSearch = true;
		
		// Only blank input is rejected; any other text is sent as typed after trimming.
		if(trainCode.equals("")) {
			showToast("请输入车次");
			canSearch = false;
		}
		
		if(canSearch) {
			// The dialog is shown right after the thread starts and is dismissed when the handler
			// receives IS_FINISH.
			new Thread(new SearchTrainThread()).start();
			showProgressDialog("正在查询车次，请稍后......");
		}
	}
	
	/**
	 *  正在查询车次
	 * @param msg
	 */
	private void showProgressDialog(String msg) {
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
			// This "clienttype" value selects a like-style match on train code, unlike the
			// station-to-station search.
			params.add(new BasicNameValuePair("clienttype", "GETSTATIONANDTIMEBYLIKETRAINCODE"));
			params.add(new BasicNameValuePair("traincode", trainCode));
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
			// Finishing here returns to the timetable menu that started this screen.
			TrainTimeTrainCode.instance.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
