/*
 * Collects a star rating and reply text for each goods line of an order and posts them to the
 * server. onCreate binds the views, reads OrderID and the logged-in user from SharedPreferences,
 * then loadOrderGoodsInfo shows the order code and time and binds the goods rows through
 * GoodsOrderGoodsReplyAdapter. submitReply validates the row forms into three maps shared with
 * ReplyOrderThread. The worker posts one REPLYORDERGOODS request per goods in collection order and
 * reports a single outcome to the handler, which finishes on success or shows a failure toast.
 */
package com.telrimex.mobile;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telrimex.controls.ListViewForScrollView;
import com.telrimex.dao.OrderDao;
import com.telrimex.dao.OrderGoodsDao;
import com.telrimex.idao.IOrderDao;
import com.telrimex.idao.IOrderGoodsDao;
import com.telrimex.mobile.adapter.GoodsOrderGoodsReplyAdapter;
import com.telrimex.model.ErrorMessage;
import com.telrimex.model.UserInfo;
import com.telrimex.util.CommonUtil;
import com.telrimex.util.FastJsonUtil;
import com.telrimex.util.HttpUtil;
import com.telrimex.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 送货商品评价界面
 */
public class GoodsOrderGoodsReply extends Activity {
	  private List<Map<String,Object>> goodsList;
   
	  /**
	   * Keyed "GoodsID"+0..size-1 in the order of the rows with a reply form, so the worker can
	   * walk them in order; the two maps below are keyed by goods ID.
	   */
	  private Map<String,String> goodsIDMap;
	  /**
	   * Map from goods ID to the star rating read from that row's RatingBar.
	   */
	  private Map<String,Float> goodsPraiseMap;
	  private Map<String,String> goodsReplyContentMap;
	  
	  private TextView tvOrderCode;
	  private TextView tvOrderTime;
	  private Button btnSubmitReply;
	  private ListViewForScrollView lvOrderGoods;
	  private GoodsOrderGoodsReplyAdapter goodsAdapter;
	  
	  private Button btnBack;//后退按钮
	  
	  private String OrderID;
	  /**
	   * Read once in initControls; the worker sends its user ID with each reply.
	   */
	  private UserInfo nowUser;
	  
	  public static GoodsOrderGoodsReply instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);			
		setContentView(R.layout.goods_order_goods_reply);			
		instance = this;
		
		initControls();
		loadOrderGoodsInfo();
	 }
	 /**
	  * 初始化控件
	  */
	 private void initControls()
	 {
		 tvOrderCode = (TextView) findViewById(R.id.tvOrderCode);
		 tvOrderTime = (TextView) findViewById(R.id.tvOrderTime);
		 lvOrderGoods = (ListViewForScrollView) findViewById(R.id.lvOrderGoods);
		 btnSubmitReply = (Button) findViewById(R.id.btnSubmitReply);
		 
		 //提交评价按钮的单击事件
		 btnSubmitReply.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View v) {
					//提交商品评价信息
					submitReply();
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
		 
		 
		 //取传递过来的OrderID
		 OrderID = this.getIntent().getStringExtra("OrderID");
		 //取登陆用户信息
		 SharedPreferencesUtil sputil = new SharedPreferencesUtil(this,"userinfo");
		 nowUser = sputil.getLoginUser();
	 }
	 /**
	  * 提交评价信息
	  */
	 protected void submitReply() {
		 // Rebuilt on every submit so an earlier aborted attempt leaves no entries behind; they
		 // are fields because the worker thread reads them after this method returns.
		 goodsIDMap = new HashMap<String,String>();
		 goodsPraiseMap = new HashMap<String,Float>();
		 goodsReplyContentMap = new HashMap<String,String>();
		 
		 // Collects from the row views the list currently holds as children, skipping lines already
		 // replied. The first form without stars or text shows a toast and aborts the whole submit,
		 // so nothing is sent.
		 for(int i=0;i<lvOrderGoods.getChildCount();i++){
			 // Each row's root view must be a LinearLayout holding tvGoodsID, rbPraiseStar and
			 // etReplyContent, or this cast or the lookups below fail.
			 LinearLayout layout = (LinearLayout) lvOrderGoods.getChildAt(i);
			 TextView tvGoodsID = (TextView) layout.findViewById(R.id.tvGoodsID);
			 RatingBar rbPraiseStar = (RatingBar) layout.findViewById(R.id.rbPraiseStar);
			 EditText etReplyContent = (EditText) layout.findViewById(R.id.etReplyContent);
			 if(rbPraiseStar.getVisibility()!=View.VISIBLE){
				 continue;
			 }
			 
			 String goodsId = tvGoodsID.getText().toString();
			 // A rating of 0 means no star was chosen, which fails the check below.
			 float praise = rbPraiseStar.getRating();
			 String replyContent = etReplyContent.getText().toString().trim();
			 
			 if(praise==0){
				 showToast("请为商品评星");
				 return ;
			 }
			 if(replyContent.equals("")){
				 showToast("请输入评价内容");
				 return ;
			 }
			 
			 // The key uses the current size, so the third collected row gets "GoodsID2"; keys
			 // stay consecutive from 0 even when rows are skipped, which the worker's indexed loop
			 // relies on.
			 goodsIDMap.put("GoodsID"+goodsIDMap.size(), goodsId);
			 goodsPraiseMap.put(goodsId, praise);
			 goodsReplyContentMap.put(goodsId, replyContent);
		 }
		 //开启线程提交
		 new Thread(new ReplyOrderThread()).start();
		//显示正在加载条
		 CommonUtil.showLoadingDialog(this, "正在提交评价，请稍候...");
	 }
	 /**
	  * 加载订单信息及订单商品列表
	  */
	 private void loadOrderGoodsInfo()
	 {
		 IOrderDao orderDao = new OrderDao(this);
		 IOrderGoodsDao orderGoodsDao = new OrderGoodsDao(this);
		 Map<String,Object> orderInfo = orderDao.getModel(OrderID);
		 if(orderInfo!=null&&orderInfo.size()>0){
			 //显示订单信息
			 tvOrderCode.setText(orderInfo.get("OrderCode").toString());
			 tvOrderTime.setText(orderInfo.get("OrderTime").toString());
			 //取该订单下的订单商品列表
			 goodsList = orderGoodsDao.getModelListByOrderID(OrderID);
			 if(goodsList!=null&&goodsList.size()>0){
				 goodsAdapter = new GoodsOrderGoodsReplyAdapter(instance,goodsList,btnSubmitReply);
				 // Removing the divider draws the rows with no separator line.
				 lvOrderGoods.setDivider(null);
				 lvOrderGoods.setAdapter(goodsAdapter);
			 }
		 }
	 }
	 
	 /**
	  * 提交评价线程
	  */
	 private class ReplyOrderThread implements Runnable{

			@Override
			public void run() {
				// One message is reused for every request and sent once after the loop, so it
				// carries the result of the last request made.
				Message msg = Message.obtain();
				msg.what = 1;
				if(goodsIDMap!=null&&goodsIDMap.size()>0){
					 for(int i=0;i<goodsIDMap.size();i++){
						 // Reset to 0 per goods so an empty or unparsed reply counts as failure
						 // instead of inheriting the previous success.
						 msg.arg1 = 0;
						 String goodsId = goodsIDMap.get("GoodsID"+i);
						 // The value is unboxed from the map, so every ID in goodsIDMap needs an
						 // entry in goodsPraiseMap.
						 float praise = goodsPraiseMap.get(goodsId);
						 String replyContent = goodsReplyContentMap.get(goodsId);
						 
						 List<NameValuePair> params = new ArrayList<NameValuePair>();
						//封装参数
						params.add(new BasicNameValuePair("clienttype", "REPLYORDERGOODS"));
						params.add(new BasicNameValuePair("orderid", OrderID));
						params.add(new BasicNameValuePair("goodsid", goodsId));
						params.add(new BasicNameValuePair("userid", nowUser.getUserID()));
						params.add(new BasicNameValuePair("replycontent", replyContent));
						params.add(new BasicNameValuePair("praise", String.valueOf(praise)));
						
						String jsonInfo = HttpUtil.getJSONArrayByPost(params);
						
						if(!jsonInfo.equals("")){
							ErrorMessage em = FastJsonUtil.getJsonBean(jsonInfo, ErrorMessage.class);
							if(em!=null){
								msg.arg1 = em.getErrorType();
								msg.obj = em.getErrorInfo();
							}
						}
						// The first post that fails, or gets an empty or unparsed reply, stops the
						// rest, so the handler shows that failure.
						if(msg.arg1!=-1){
							break;
						}
					 }
				 }
				
				// When no forms were collected, arg1 stays 0 and the handler shows the failure
				// toast.
				handler.sendMessage(msg);
			}
	 }
	 
	 private Handler handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(final Message msg) {
				//隐藏加载条
				CommonUtil.hideLoadingDialog();
				if(msg.what==1){
					// Success needs every collected reply to have returned error type -1, because
					// the loop stops at the first one that does not.
					if(msg.arg1==-1){
						showToast("评价成功");
						instance.finish();
					}else
						showToast("评价失败，请重试");
				}
				// Returning false lets the Handler fall through to its own handleMessage, which
				// this class does not override.
				return false;
			}
	 });
	 
	 private void showToast(String text)
	 {
		   Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
		   //显示位置
		   toast.setGravity(Gravity.CENTER, 0, 0);
		   toast.show();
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
