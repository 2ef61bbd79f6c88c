/*
 * Lets a passenger leave a message about the train named by the QRCode intent extra. onCreate
 * requests the train and conductor details behind a progress dialog; the handler then stores the
 * eight returned ids and shows the train name, or closes the screen if the reply is empty.
 * Submitting checks the message length, then posts the stored ids together with name, phone and
 * message from a background thread. Both threads report to one main-thread handler keyed by what,
 * which dismisses the shared dialog after either reply.
 */
package com.telrimex.mobile;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.TextView;
import android.widget.Toast;

import com.telrimex.model.ErrorMessage;
import com.telrimex.util.FastJsonUtil;
import com.telrimex.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 留言箱-添加留言
 */
public class PassengerWordsAdd extends Activity {
	/**
	 * Set in onCreate. The listeners and the handler use it as their context and to finish the
	 * screen.
	 */
	public static PassengerWordsAdd instance = null;

	/**
	 * Message what codes that tell the handler which of the two threads replied.
	 */
	private static int GET_TRAIN_CONDUCTOR = 1;

	private static int PASSENGERWORDS_SUBMIT = 2;

	private String QRCode;

	private TextView tvTrainNumberName;

	/**
	 * Filled from the train reply in the handler and sent unchanged with the submit request. They
	 * stay null until that reply has been handled.
	 */
	private String DispatchID;
	private String TrainNumberID;
	private String TrainNumberName;
	private String BodyID;
	private String CoachID;
	private String TeamID;
	private String ConductorID;
	private String JobNumber;

	/**
	 * Read from the inputs on each submit click before the submit thread starts; that thread then
	 * reads these fields.
	 */
	private String UserName;
	private EditText etUserName;
	// 手机
	private String MobilePhone;
	private EditText etMobilePhone;
	// 留言内容
	private String AppraiseContent;
	private EditText etAppraiseContent;

	private ProgressDialog progressDialog;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.passenger_words_add);
		instance = this;

		QRCode = getIntent().getStringExtra("QRCode");

		tvTrainNumberName = (TextView) findViewById(R.id.tvTrainNumberName);

		etUserName = (EditText) findViewById(R.id.etUserName);
		etMobilePhone = (EditText) findViewById(R.id.etMobilePhone);
		etAppraiseContent = (EditText) findViewById(R.id.etAppraiseContent);

		Button btnSubmitPassengerWords = (Button) findViewById(R.id.btnSubmitPassengerWords);
		btnSubmitPassengerWords.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the message text is validated. Name and phone are sent trimmed but
				// otherwise as entered, and may be empty.
				UserName = etUserName.getText().toString().trim();
				MobilePhone = etMobilePhone.getText().toString().trim();
				AppraiseContent = etAppraiseContent.getText().toString().trim();

				// The checks run in order: empty, under 10, over 500. Length counts UTF-16 units,
				// so each Chinese character counts once; a 9-character message gets the under-10
				// toast, and 10 to 500 characters pass.
				if (AppraiseContent.equals("")) {
					showToast("请说点什么吧");
				} else if (AppraiseContent.length() < 10) {
					showToast("字数不能小于10");
				} else if (AppraiseContent.length() > 500) {
					showToast("字数不能大于500");
				} else {
					// 提交留言数据
					new Thread(new SubmitPassengerWordsThread()).start();
					// The handler dismisses this dialog when the submit reply arrives.
					showProgressDialog("正在提交留言信息...");
				}
			}
		});

		// 返回
		Button btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The on-screen back button opens PassengerWords before finishing; the back key in
				// onKeyDown only finishes.
				Intent intent = new Intent(instance, PassengerWords.class);
				startActivity(intent);
				instance.finish();
			}
		});

		// The train request starts as soon as the screen is created, and its dialog stays open
		// until the handler processes the reply.
		new Thread(new LoadTrainConductorThread()).start();
		showProgressDialog("正在获取列车信息...");
	}

	/**
	 * 获取列车信息
	 */
	private class LoadTrainConductorThread implements Runnable {
		public void run() {
			Message message = Message.obtain();
			message.what = GET_TRAIN_CONDUCTOR;
			// An exception sends an empty reply, so the handler always runs, reports the failure
			// and closes the dialog.
			try {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("clienttype",
						"GETTRAINCONDUCTOR"));
				// The QRCode extra is sent exactly as received from the intent.
				params.add(new BasicNameValuePair("qrcode", QRCode));
				String jsonInfo = HttpUtil.sendPostMessage(params);
				message.obj = jsonInfo;
			} catch (Exception e) {
				message.obj = "";
			}
			handler.sendMessage(message);
		}
	}

	/**
	 * 提交留言信息
	 */
	private class SubmitPassengerWordsThread implements Runnable {
		public void run() {
			Message msg = Message.obtain();
			msg.what = PASSENGERWORDS_SUBMIT;
			msg.obj = "请检查网络后重试！";
			try {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("clienttype",
						"PASSENGERWORDSADD"));
				params.add(new BasicNameValuePair("dispatchid", DispatchID));
				params.add(new BasicNameValuePair("trainnumberid", TrainNumberID));
				params.add(new BasicNameValuePair("bodyid", BodyID));
				params.add(new BasicNameValuePair("coachid", CoachID));
				params.add(new BasicNameValuePair("teamid", TeamID));
				params.add(new BasicNameValuePair("conductorid", ConductorID));
				params.add(new BasicNameValuePair("jobnumber", JobNumber));
				params.add(new BasicNameValuePair("username", UserName));
				params.add(new BasicNameValuePair("mobilephone", MobilePhone));
				params.add(new BasicNameValuePair("appraisecontent",
						AppraiseContent));
				String jsonInfo = HttpUtil.sendPostMessage(params);
				if (!jsonInfo.equals("")) {
					ErrorMessage em = FastJsonUtil.getJsonBean(jsonInfo,
							ErrorMessage.class);
					if (em != null) {
						msg.obj = em.getErrorInfo();
						// Error type -1 means success. On an empty or unparsable reply, arg1 stays
						// 0 and obj keeps the network hint, so the result is handled as a failure.
						msg.arg1 = em.getErrorType();
					}
				}
			} catch (Exception e) {
			}
			handler.sendMessage(msg);
		}
	}

	private Handler handler = new Handler(new Handler.Callback() {
		@SuppressWarnings("unchecked")
		@Override
		public boolean handleMessage(Message msg) {
			// Replies are dispatched on what. The dialog dismissal at the end runs for both kinds.
			if (msg.what == GET_TRAIN_CONDUCTOR) {
				String jsonString = (String) msg.obj;
				if (!jsonString.equals("")) {
					Map<String, Object> map = FastJsonUtil
							.getJsonToMap(jsonString);
					// All eight keys are read and kept for the submit request; a missing one is
					// read as empty text. An empty map leaves the fields unset and the screen open.
					if (map != null && map.size() > 0) {
						DispatchID = Objects.toString(map.get("DispatchID"), "");
						TrainNumberID = Objects.toString(map.get("TrainNumberID"), "");
						TrainNumberName = Objects.toString(map.get("TrainNumberName"), "");
						BodyID = Objects.toString(map.get("BodyID"), "");
						CoachID = Objects.toString(map.get("CoachID"), "");
						TeamID = Objects.toString(map.get("TeamID"), "");
						ConductorID = Objects.toString(map.get("ConductorID"), "");
						JobNumber = Objects.toString(map.get("JobNumber"), "");
						tvTrainNumberName.setText(TrainNumberName);
					}
				} else {
					// Without train details the screen does not wait for input; it finishes right
					// after the toast.
					showToast("获取列车信息失败，请重试");
					instance.finish();
				}
			} else if (msg.what == PASSENGERWORDS_SUBMIT) {
				String errorMsg = (String) msg.obj;
				// Only error type -1 opens the success screen. Any other type, including the 0
				// left by a failed request, shows an alert with obj as its text.
				if (msg.arg1 == -1) {
					Intent intent = new Intent(instance,
							PassengerWordsSuccess.class);
					startActivity(intent);
					instance.finish();
				} else {
					showAlertDialog("留言失败", errorMsg, R.drawable.icon_error);
				}
			}

			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			return false;
		}
	});

	/**
	 * A single dialog is created lazily and reused for both the train load and the submit.
	 */
	private void showProgressDialog(String msg) {
		if (progressDialog == null)
			progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	private void showToast(String text) {
		Toast toast = Toast.makeText(instance, text, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * The alert has only an OK button with no listener. It just closes, and the form keeps its
	 * text for another try.
	 */
	private void showAlertDialog(String title, String msg, int icon) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(getResources().getDrawable(icon));
		builder.setTitle(title).setMessage(msg)
				.setPositiveButton("确定", null);
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			instance.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
