/*
 * Shows one order read from local storage, using the OrderID extra from the launching intent.
 * onCreate inflates the layout and publishes the static instance, then initControls binds the
 * views and reads the ID, and loadOrderInfo fills the labels from the order map and binds the
 * order's goods list. Tapping a goods row opens GoodsDetail for the ID shown in that row. The back
 * button and the Back key both just finish the activity.
 */
package com.telrimex.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrimex.controls.ListViewForScrollView;
import com.telrimex.dao.OrderDao;
import com.telrimex.dao.OrderGoodsDao;
import com.telrimex.idao.IOrderDao;
import com.telrimex.idao.IOrderGoodsDao;
import com.telrimex.mobile.adapter.GoodsOrderGoodsAdapter;
import com.telrimex.util.CommonUtil;

import java.util.List;
import java.util.Map;

public class GoodsOrderDetail extends Activity {
	  private TextView tvOrderState;
	  private LinearLayout layoutCloseReason;
	  private TextView tvCloseReason;
	  private TextView tvUserName;
	  private TextView tvMobilePhone;
	  private TextView tvCoachName;
	  private TextView tvSeatCode;
	  private TextView tvOrderPrice;
	  private TextView tvOrderCode;
	  private TextView tvOrderTime;
	  private TextView tvTrainNumberName;
	  private TextView tvMealType;
	  private TextView tvOrderContent;
	  private ListViewForScrollView lvOrderGoods;
	  
	  private Button btnBack;
	  
	  private String OrderID;
	  /**
	   * Points to the most recently created activity; the click listeners reach finish and
	   * startActivity through it, so it must be set before they can fire.
	   */
	  public static GoodsOrderDetail instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);			
		setContentView(R.layout.goods_order_detail);		
		// Assigned before initControls and loadOrderInfo because the listeners and the goods
		// adapter created there use instance rather than this.
		instance = this;
		
		//初始化控件
		initControls();
		//加载订单信息
		loadOrderInfo();
	 }
	 /**
	  * 初始化控件
	  */
	 private void initControls()
	 {
		 tvOrderState = (TextView) findViewById(R.id.tvOrderState);
		 layoutCloseReason = (LinearLayout) findViewById(R.id.layoutCloseReason);
		 tvCloseReason = (TextView) findViewById(R.id.tvCloseReason);
		 tvOrderPrice = (TextView) findViewById(R.id.tvOrderPrice);
		 tvOrderCode = (TextView) findViewById(R.id.tvOrderCode);
		 tvOrderTime = (TextView) findViewById(R.id.tvOrderTime);
		 tvOrderContent = (TextView) findViewById(R.id.tvOrderContent);
		 tvTrainNumberName = (TextView) findViewById(R.id.tvTrainNumberName);
		 tvCoachName = (TextView) findViewById(R.id.tvCoachName);
		 tvSeatCode = (TextView) findViewById(R.id.tvSeatCode);
		 tvUserName = (TextView) findViewById(R.id.tvUserName);
		 tvMobilePhone = (TextView) findViewById(R.id.tvMobilePhone);
		 tvMealType = (TextView) findViewById(R.id.tvMealType);
		 lvOrderGoods = (ListViewForScrollView) findViewById(R.id.lvOrderGoods);
		 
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
	 }
	 private void loadOrderInfo()
	 {
		 // Both DAOs are built per call with this activity as their context and used only inside
		 // this method.
		 IOrderDao orderDao = new OrderDao(this);
		 IOrderGoodsDao orderGoodsDao = new OrderGoodsDao(this);
		 //取订单信息
		 Map<String,Object> orderMap = orderDao.getModel(OrderID);
		 // A null or empty map leaves every label at its layout default and binds no goods list.
		 if(orderMap!=null&&orderMap.size()>0){
			 int orderState = 0;
			 // A missing key or non-numeric text throws, the exception is swallowed and orderState
			 // stays 0, which is still passed to CommonUtil.getOrderState below.
			 try{
				 orderState = Integer.parseInt(orderMap.get("OrderState").toString());
			 }catch(Exception ex)
			 {}
			 //订单状态为已关闭则显示关闭原因
			 if(orderState == 5)
			 {
				 // Only state 5 reveals the close-reason row; for other states the row keeps
				 // whatever visibility the layout gives it.
				 layoutCloseReason.setVisibility(View.VISIBLE);
				 tvCloseReason.setText(orderMap.get("CloseReason").toString());
			 }
			 //显示订单信息
			 tvOrderState.setText(CommonUtil.getOrderState(orderState));
			 // The price is shown with a full-width yen sign prefixed, so an OrderPrice of 12.5
			 // displays as "￥12.5".
			 tvOrderPrice.setText("￥"+orderMap.get("OrderPrice").toString());
			 tvOrderCode.setText(orderMap.get("OrderCode").toString());
			 tvOrderTime.setText(orderMap.get("OrderTime").toString());
			 tvOrderContent.setText(orderMap.get("OrderContent").toString());
			 tvTrainNumberName.setText(orderMap.get("TrainNumberName").toString());
			 tvCoachName.setText(orderMap.get("CoachName").toString());
			 tvSeatCode.setText(orderMap.get("SeatCode").toString());
			 tvUserName.setText(orderMap.get("UserName").toString());
			 tvMobilePhone.setText(orderMap.get("MobilePhone").toString());
			 // Defaults to 1, so an unreadable MealType shows as delivery; a parsed value other
			 // than 1 or 2 leaves tvMealType unchanged.
			 int mealType = 1;
			 try{
				 mealType = Integer.parseInt(orderMap.get("MealType").toString());
			 }catch(Exception ex)
			 {
				 
			 }
			 //送餐方式1是送餐,2是自取
			 if(mealType == 1)
				  tvMealType.setText("送餐");
			 else if(mealType == 2)
				 tvMealType.setText("自取");
			 //取该订单包含的商品消息
			 List<Map<String,Object>> goodsList = orderGoodsDao.getModelListByOrderID(OrderID);
			 // With no goods the list gets neither an adapter nor a click listener.
			 if(goodsList!=null&&goodsList.size()>0){
				 GoodsOrderGoodsAdapter goodsAdapter = new GoodsOrderGoodsAdapter(instance,goodsList);
				 lvOrderGoods.setAdapter(goodsAdapter);
				  //商品列表项单击事件
				 lvOrderGoods.setOnItemClickListener(new OnItemClickListener(){  
			            @Override  
			            public void onItemClick(final AdapterView<?> parent, final View view,  
			                    final int position, final long id) {  
			            	// The goods ID is taken from the row's tvGoodsID text, so the adapter
			            	// must write each goods ID into that view; the extra is stored as the
			            	// CharSequence getText returns.
			            	TextView tvGoodsID = (TextView)view.findViewById(R.id.tvGoodsID);
			            	Intent intent = new Intent(instance,GoodsDetail.class);
			            	intent.putExtra("GoodsID", tvGoodsID.getText());
			            	instance.startActivity(intent);
			            }
				 });
			 }
		 }
	 }
	 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always finishes and consumes the event by returning true; every other key goes to
		// the default handling.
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
