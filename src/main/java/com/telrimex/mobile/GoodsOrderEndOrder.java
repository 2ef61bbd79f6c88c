/*
 * Lets the user end an order with an optional reply text. The end button copies the trimmed text
 * into replyInfo, starts EndOrderThread and shows a loading dialog. The worker posts an ENDORDER
 * request with the order ID and reply, then sends a what=1 message to the handler on the main
 * thread. The handler hides the dialog and, when the server's error type is -1, opens
 * GoodsOrderGoodsReply for the same order and finishes this screen; otherwise it shows a failure
 * toast.
 */
package com.telrimex.mobile;

import android.app.Activity;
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

import com.telrimex.model.ErrorMessage;
import com.telrimex.util.CommonUtil;
import com.telrimex.util.FastJsonUtil;
import com.telrimex.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GoodsOrderEndOrder extends Activity {
	private EditText etReplyInfo;
	private Button btnEndOrder;
	private Button btnBack;
	private String OrderID;
	/**
	 * Written on the UI thread just before the worker starts and read by the worker, so the
	 * request carries the text as it was at the click.
	 */
	private String replyInfo;
	public static GoodsOrderEndOrder instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);			
		setContentView(R.layout.goods_order_end_order);	
		instance = this;
		
		//初始化控件
		initControls();
	 }
	 private void initControls(){
		 etReplyInfo = (EditText) findViewById(R.id.etReplyInfo);
		 btnEndOrder = (Button)findViewById(R.id.btnEndOrder);
		 //结单按钮的单击事件
		 btnEndOrder.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View v) {
					// Captured before Thread.start so the worker sees the value; the text is not
					// validated, so an empty reply is sent as is.
					replyInfo = etReplyInfo.getText().toString().trim();
					new Thread(new EndOrderThread()).start();
					//显示正在加载条
					CommonUtil.showLoadingDialog(instance, "正在结单，请稍候...");
				}
		 });
		 btnBack = (Button) findViewById(R.id.btnBack);
		 //后退按钮单击事件
		 btnBack.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View v) {
					instance.finish();
				}
		 });
		 
		 OrderID = this.getIntent().getStringExtra("OrderID");
	 }
	
	
	 /**
	  * Created during field initialization on the main thread, so it handles messages on the main
	  * looper and may touch views and start activities.
	  */
	 private Handler handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(final Message msg) {
				//隐藏加载条
				CommonUtil.hideLoadingDialog();
				// Only arg1 == -1 counts as success; a message whose reply was empty or did not
				// parse keeps the 0 set by Message.obtain and takes the failure branch.
				if(msg.what==1){
					if(msg.arg1==-1){
						showToast("结单成功，评价一下吧");
						Intent intent = new Intent(instance, GoodsOrderGoodsReply.class);	
						intent.putExtra("OrderID", OrderID);
						instance.startActivity(intent);
						instance.finish();
					}else
						showToast("结单失败，请重试");
				}
				// Returning false lets the Handler fall through to its own handleMessage, which
				// this class does not override.
				return false;
			}
		});
	 
	 /**
	  * 结单线程
	  */
	 private class EndOrderThread implements Runnable{

			@Override
			public void run() {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				//封装参数
				params.add(new BasicNameValuePair("clienttype", "ENDORDER"));
				params.add(new BasicNameValuePair("orderid", OrderID));
				params.add(new BasicNameValuePair("replyinfo", replyInfo));
				
				String jsonInfo = HttpUtil.getJSONArrayByPost(params);
				
				Message msg = Message.obtain();
				msg.what = 1;
				// An empty reply skips parsing, leaving arg1 at 0 so the handler reports failure.
				if(!jsonInfo.equals("")){
					ErrorMessage em = FastJsonUtil.getJsonBean(jsonInfo, ErrorMessage.class);
					if(em!=null){
						msg.arg1 = em.getErrorType();
						msg.obj = em.getErrorInfo();
					}
				}
				handler.sendMessage(msg);
			}
	 }
	 
	 private void showToast(String text)
	 {
		   Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
		   //显示位置
		   toast.setGravity(Gravity.CENTER, 0, 0);
		   toast.show();
	 }
	 
	 /**
	  * Only delegates to the superclass.
	  */
	 @Override
		protected void onResume() {		
			super.onResume();
		}
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back finishes and consumes the event; every other key goes to the default handling.
			boolean flag = true;
			//捕捉按下Back键事件
			if(keyCode == KeyEvent.KEYCODE_BACK)
			{
				instance.finish();
				flag = true;
			}else
				flag = super.onKeyDown(keyCode, event);
			return flag;
		}
}
