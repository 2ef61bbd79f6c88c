/*
 * Opens the screens for a single order. Each of the three click methods starts a different
 * activity from the stored Context and passes the order ID as the "OrderID" extra.
 */
package com.telrimex.mobile;

import android.content.Context;
import android.content.Intent;

public class GoodsOrderOperation {

	private Context mContext;
	private String OrderID;
	
	/**
	 * Keeps one context and one order ID, so all three actions of an instance refer to the same
	 * order.
	 */
	public GoodsOrderOperation(Context c,String orderID){
		mContext=c;
		OrderID=orderID;
	}
	
	public void orderDetailClick(){
		//跳转到订单详情页
		Intent orderdetail = new Intent(mContext,GoodsOrderDetail.class);
		orderdetail.putExtra("OrderID", OrderID);
		mContext.startActivity(orderdetail);
		
	}
	
	public void orderGoodsReplyClick(){
		//跳转到订单商品评论
		Intent orderevaluate = new Intent(mContext,GoodsOrderGoodsReply.class);
		orderevaluate.putExtra("OrderID", OrderID);
		mContext.startActivity(orderevaluate);
	}
	
	public void endOrderClick(){
		//跳转到结束订单页面
		Intent endOrder = new Intent(mContext,GoodsOrderEndOrder.class);
		endOrder.putExtra("OrderID", OrderID);
		mContext.startActivity(endOrder);
				
	}
}
