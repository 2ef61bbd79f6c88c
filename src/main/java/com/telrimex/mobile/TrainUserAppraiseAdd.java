/*
 * Collects an appraisal of one named user: an overall score chosen with four buttons, four star
 * ratings and free text, all checked on the UI thread before sending. A worker thread posts the
 * scores, the ids passed in by the launching Intent, device identifiers and the stored location,
 * and then hands exactly one Message to the handler. The handler runs on the UI thread, closes the
 * progress dialog, and either returns to TrainUser with the QRCode or shows a failure alert. The
 * score fields are written by the click and rating listeners and read by both the submit check and
 * the worker thread.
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
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telrimex.dao.LocationDao;
import com.telrimex.idao.ILocationDao;
import com.telrimex.model.ErrorMessage;
import com.telrimex.util.FastJsonUtil;
import com.telrimex.util.HttpUtil;
import com.telrimex.util.MobileUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TrainUserAppraiseAdd extends Activity {

	/**
	 * Set in onCreate; the back button, the back key and the success path finish through it, and
	 * the worker thread passes it as the context for MobileUtil.
	 */
	public static TrainUserAppraiseAdd instance=null;
	
	/**
	 * These ids are read from the launching Intent extras in onCreate, so each is null when its
	 * extra is absent. They go into the request unchanged; note that the extra "UserID" fills
	 * TrainUserID.
	 */
	private String TrainUserID;
	private String UserName;
	private String JobNumber;
	private String DispatchID;// 调度ID
	private String TrainNumberID;// 车次ID
	private String BodyID;// 车组ID
	private String TeamID;// 班组ID
	private String CoachID;// 车厢ID
	/**
	 * Not sent to the server; it is only handed back to TrainUser whenever this screen leaves
	 * through that activity.
	 */
	private String QRCode;

	private TextView tvTitleInfo;
	private Button btnSubmitAppraise;
	private Button btnBack;
	private Button btnWholePraiseFCMY;
	private Button btnWholePraiseMY;
	private Button btnWholePraiseJBMY;
	private Button btnWholePraiseBMY;
	private EditText etAppraiseContent;
	private RatingBar rbServiceAttitudeStar;
	private RatingBar rbServicesStar;
	private RatingBar rbEnvironmentStar;
	private RatingBar rbSpiritStar;
	
	/**
	 * Zero means "not chosen yet", and submit is refused while any score is zero. WholePraiseStar
	 * is set only by the four overall buttons, to 5, 4, 3 or 2.
	 */
	private int WholePraiseStar;
	private int ServiceAttitudeStar;
	private int ServicesStar;
	private int EnvironmentStar;
	private int SpiritStar;
	/**
	 * Filled from the text box on each submit click, so the worker thread reads this field rather
	 * than the view.
	 */
	private String AppraiseContent;
	
	/**
	 * Created on the first submit and reused for later submits.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Supplies the location map that the worker thread adds to the request.
	 */
	private ILocationDao locdao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 该语句必须在setContentView之前
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.train_user_appraise_add);

		instance = this;
		
		locdao = new LocationDao(this);

		Intent intent = this.getIntent();
		TrainUserID = intent.getStringExtra("UserID");
		UserName = intent.getStringExtra("UserName");
		JobNumber = intent.getStringExtra("JobNumber");
		DispatchID = intent.getStringExtra("DispatchID");
		TrainNumberID = intent.getStringExtra("TrainNumberID");
		BodyID = intent.getStringExtra("BodyID");
		TeamID = intent.getStringExtra("TeamID");
		CoachID = intent.getStringExtra("CoachID");
		QRCode = intent.getStringExtra("QRCode");
		
		tvTitleInfo = (TextView) findViewById(R.id.tvTitleInfo);
		etAppraiseContent = (EditText) findViewById(R.id.etAppraiseContent);
		rbServiceAttitudeStar = (RatingBar) findViewById(R.id.rbServiceAttitudeStar);
		rbServicesStar = (RatingBar) findViewById(R.id.rbServicesStar);
		rbEnvironmentStar = (RatingBar) findViewById(R.id.rbEnvironmentStar);
		rbSpiritStar = (RatingBar) findViewById(R.id.rbSpiritStar);
		// One shared listener serves all four bars and tells them apart by view id.
		rbServiceAttitudeStar.setOnRatingBarChangeListener(orbcl);
		rbServicesStar.setOnRatingBarChangeListener(orbcl);
		rbEnvironmentStar.setOnRatingBarChangeListener(orbcl);
		rbSpiritStar.setOnRatingBarChangeListener(orbcl);
		
		// Every score starts at zero, so the user must touch each control before submit is
		// accepted.
		WholePraiseStar = 0;
		ServiceAttitudeStar = 0;
		ServicesStar = 0;
		EnvironmentStar = 0;
		SpiritStar = 0;
		AppraiseContent = "";
				
		btnSubmitAppraise = (Button) findViewById(R.id.btnSubmitAppraise);
		btnSubmitAppraise.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AppraiseContent = etAppraiseContent.getText().toString().trim();
				
				// The checks run in a fixed order and only the first gap is shown per click; for
				// example, with an overall score chosen but service attitude still 0, the attitude
				// toast appears even when the text is also empty.
				if (WholePraiseStar == 0) { 
					showToast("请选择整体评分星级"); 
				}
				else if (ServiceAttitudeStar == 0) { 
					showToast("请选择服务态度星级"); 
				}
				else if (ServicesStar == 0) { 
					showToast("请选择服务设施星级"); 
				}
				else if (EnvironmentStar == 0) { 
					showToast("请选择环境卫生星级"); 
				}
				else if (SpiritStar == 0) { 
					showToast("请选择精神面貌星级"); 
				}
				else if (AppraiseContent.equals("")) { 
					showToast("请说点什么吧"); 
				}	
				else
				{
					// The reply comes back through the handler on the UI thread, which cannot run
					// until this click returns, so show() has finished before handleMessage
					// dismisses the dialog.
					new Thread(new SubmitTrainUserAppraiseThread()).start();
					showProgressDialog("正在提交评价信息...");
				}
			}
		});

		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {				
				// Leaves by starting TrainUser with the same QRCode, then finishes this screen.
				Intent intent = new Intent(TrainUserAppraiseAdd.this,TrainUser.class);
				intent.putExtra("QRCode", QRCode);				
				startActivity(intent);
				instance.finish();
			}
		});
		
		// The four overall buttons act as one single choice: each click gives itself its "_c"
		// drawable, resets the other three, and stores its score (FCMY 5, MY 4, JBMY 3, BMY 2).
		btnWholePraiseFCMY = (Button) findViewById(R.id.btnWholePraiseFCMY);
		btnWholePraiseFCMY.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				btnWholePraiseFCMY.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_wholepraise_fcmy_c));
				btnWholePraiseMY.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_wholepraise_my));
				btnWholePraiseJBMY.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_wholepraise_jbmy));
				btnWholePraiseBMY.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_wholepraise_bmy));
				WholePraiseStar = 5;
			}
		});
		
		btnWholePraiseMY = (Button) findViewById(R.id.btnWholePraiseMY);
		btnWholePraiseMY.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				btnWholePraiseFCMY.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_wholepraise_fcmy));
				btnWholePraiseMY.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_wholepraise_my_c));
				btnWholePraiseJBMY.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_wholepraise_jbmy));
				btnWholePraiseBMY.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_wholepraise_bmy));
				WholePraiseStar = 4;
			}
		});
		
		btnWholePraiseJBMY = (Button) findViewById(R.id.btnWholePraiseJBMY);
		btnWholePraiseJBMY.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				btnWholePraiseFCMY.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_wholepraise_fcmy));
				btnWholePraiseMY.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_wholepraise_my));
				btnWholePraiseJBMY.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_wholepraise_jbmy_c));
				btnWholePraiseBMY.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_wholepraise_bmy));
				WholePraiseStar = 3;
			}
		});
		
		btnWholePraiseBMY = (Button) findViewById(R.id.btnWholePraiseBMY);
		btnWholePraiseBMY.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				btnWholePraiseFCMY.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_wholepraise_fcmy));
				btnWholePraiseMY.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_wholepraise_my));
				btnWholePraiseJBMY.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_wholepraise_jbmy));
				btnWholePraiseBMY.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_wholepraise_bmy_c));
				WholePraiseStar = 2;
			}
		});
		
		
		// The title shows the name of the user being appraised.
		tvTitleInfo.setText("请评价：" + UserName);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	// 返回键事件
	// 监听returnKey是否被按下
		@Override
		public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
				// The back key only finishes this screen and starts no TrainUser activity, unlike
				// btnBack; returning true consumes the key.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					instance.finish();  
				return true;
			} else
				return super.onKeyDown(keyCode, event);
		}

	// 显示提交进度对话框
	private void showProgressDialog(String msg) {
		// Created lazily, then its message is replaced on each call.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}

		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	// 吐丝提示
	private void showToast(String text) {
		Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
		// Centred on screen.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	// 弹出给自定义提示对话框
	private void showAlertDialog(String Title, String Message, int IconId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// IconId must be a drawable resource id.
		builder.setIcon(getResources().getDrawable(IconId));
		builder.setTitle(Title);
		builder.setMessage(Message);
		// With a null listener the button just dismisses the dialog.
		builder.setPositiveButton("确定", null);
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	RatingBar.OnRatingBarChangeListener orbcl = new RatingBar.OnRatingBarChangeListener() {

		@Override
		public void onRatingChanged(RatingBar ratingBar, float rating,
				boolean fromUser) {
			
			switch (ratingBar.getId())
			{
				case R.id.rbServiceAttitudeStar:
					// The float rating is truncated to an int: 3.5 stars gives 3, and 0.5 gives 0,
					// which still counts as unrated and blocks submit.
					ServiceAttitudeStar = (int) ratingBar.getRating();
					break;		
					
				case R.id.rbEnvironmentStar:
					EnvironmentStar = (int) ratingBar.getRating();
					break;
					
				case R.id.rbSpiritStar:
					SpiritStar = (int) ratingBar.getRating();
					break;
					
				case R.id.rbServicesStar:
					ServicesStar = (int) ratingBar.getRating();
					break;
			}
		}
	};
	
	private class SubmitTrainUserAppraiseThread implements Runnable {
		@Override
		public void run() {
			// A fresh Message has arg1 0; obj holds the network hint. They stay that way if the
			// request throws, the reply is empty or it does not parse, so the handler always
			// receives exactly one message per submit.
			Message message = Message.obtain();
			message.obj = "请检查网络后重试！";
			
			try {
				// The form fields for HttpUtil.sendPostMessage; "clienttype" selects the appraisal
				// request.
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("clienttype","APPRAISETRAINUSER"));
				params.add(new BasicNameValuePair("dispatchid", DispatchID));
				params.add(new BasicNameValuePair("trainnumberid", TrainNumberID));
				params.add(new BasicNameValuePair("bodyid", BodyID));
				params.add(new BasicNameValuePair("coachid", CoachID));
				params.add(new BasicNameValuePair("teamid", TeamID));
				
				params.add(new BasicNameValuePair("userid", TrainUserID));
				params.add(new BasicNameValuePair("jobnumber", JobNumber));
				// Scores are sent as decimal strings, for example 4 becomes "4".
				params.add(new BasicNameValuePair("wholepraise", WholePraiseStar + ""));
				params.add(new BasicNameValuePair("serviceattitude", ServiceAttitudeStar + ""));
				params.add(new BasicNameValuePair("services", ServicesStar + ""));
				params.add(new BasicNameValuePair("environment", EnvironmentStar + ""));
				params.add(new BasicNameValuePair("spirit", SpiritStar + ""));
				params.add(new BasicNameValuePair("appraisecontent", AppraiseContent));
				
				// Device identifiers are read with the static instance as the context.
				params.add(new BasicNameValuePair("phonenumber", MobileUtil.getPhoneNumber(TrainUserAppraiseAdd.instance)));
				params.add(new BasicNameValuePair("mac", MobileUtil.getMacAddress(TrainUserAppraiseAdd.instance)));
				params.add(new BasicNameValuePair("imei", MobileUtil.getIMEI(TrainUserAppraiseAdd.instance)));
				
				// When a location map is stored, its twelve values are sent; otherwise the same
				// twelve keys are sent blank, so the request always has the same set of keys.
				Map<String, Object> locMap = locdao.getModel();
				if (locMap != null && locMap.size() > 0) {
					params.add(new BasicNameValuePair("loctype",locMap.get("LocType").toString()));
					params.add(new BasicNameValuePair("loctime",locMap.get("LocTime").toString()));
					params.add(new BasicNameValuePair("longitude",locMap.get("Longitude").toString()));
					params.add(new BasicNameValuePair("latitude",locMap.get("Latitude").toString()));
					params.add(new BasicNameValuePair("hasradius",locMap.get("HasRadius").toString()));
					params.add(new BasicNameValuePair("radius",locMap.get("Radius").toString()));
					params.add(new BasicNameValuePair("speed",locMap.get("Speed").toString()));
					params.add(new BasicNameValuePair("satellitenumber",locMap.get("SatelliteNumber").toString()));
					params.add(new BasicNameValuePair("addrstr",locMap.get("AddrStr").toString()));
					params.add(new BasicNameValuePair("haspoi",locMap.get("HasPoi").toString()));
					params.add(new BasicNameValuePair("poi",locMap.get("Poi").toString()));
					params.add(new BasicNameValuePair("direction",locMap.get("Direction").toString()));
				} else {
					params.add(new BasicNameValuePair("loctype", ""));
					params.add(new BasicNameValuePair("loctime", ""));
					params.add(new BasicNameValuePair("longitude", ""));
					params.add(new BasicNameValuePair("latitude", ""));
					params.add(new BasicNameValuePair("hasradius", ""));
					params.add(new BasicNameValuePair("radius", ""));
					params.add(new BasicNameValuePair("speed", ""));
					params.add(new BasicNameValuePair("satellitenumber", ""));
					params.add(new BasicNameValuePair("addrstr", ""));
					params.add(new BasicNameValuePair("haspoi", ""));
					params.add(new BasicNameValuePair("poi", ""));
					params.add(new BasicNameValuePair("direction", ""));
				}
					
				// A blocking network call, which is why this runs off the UI thread.
				String jsonInfo = HttpUtil.sendPostMessage(params);
				
				if (!jsonInfo.equals("")) {
					
					ErrorMessage EM = FastJsonUtil.getJsonBean(jsonInfo,ErrorMessage.class);				
					if (EM != null) {
						message.obj = EM.getErrorInfo();
						message.arg1 = EM.getErrorType();
					}					
				}
			}
			catch (Exception e) {
				
			}
			
			// Posted to the outer handler whether the request succeeded, failed or threw.
			TrainUserAppraiseAdd.this.handler.sendMessage(message);
		}
	}
	
	/**
	 * Built at field initialisation with the Callback constructor, so it uses the Looper of the
	 * thread that creates the activity, the main thread, and handleMessage may touch views.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// A reply that arrives after the user has left the screen is dropped.
			if (isFinishing()) {
				return false;
			}
			progressDialog.dismiss();// 关闭进度条对话框

			String ErrorMsg = (String) msg.obj;

			// An error type of -1 from the server means success. Any other value, including the
			// default 0 left when no reply was parsed, shows the failure alert with the server's
			// message or the network hint.
			switch (msg.arg1) {
				case -1:
					showToast("评价已提交");
					
					// On success the screen returns to TrainUser with the QRCode and finishes
					// itself.
					Intent intent = new Intent(TrainUserAppraiseAdd.this,TrainUser.class);
					intent.putExtra("QRCode", QRCode);
					startActivity(intent);
					instance.finish();
					break;
				default:
					showAlertDialog("评价失败",ErrorMsg, R.drawable.icon_error);
					break;
			}

			return false;
		}
	});
	
}
