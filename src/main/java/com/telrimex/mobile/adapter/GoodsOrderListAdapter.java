/*
 * Binds a list of order maps to goods_order_item rows, showing each order's fields, a nested list
 * of its goods loaded through orderGoodsDao, and links for detail, review and ending the order.
 * Each row's flags decide which of the review and end-order links are shown, and the reviews DAO
 * decides the review label. Every click handler builds a GoodsOrderOperation from the row's
 * OrderID and hands the action to it. getCount returns the size taken at construction, and getItem
 * and getItemId both return the position rather than the order data.
 */
package com.telrimex.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrimex.controls.ListViewForScrollView;
import com.telrimex.dao.OrderGoodsDao;
import com.telrimex.dao.OrderGoodsReplyDao;
import com.telrimex.idao.IOrderGoodsDao;
import com.telrimex.idao.IOrderGoodsReplyDao;
import com.telrimex.mobile.GoodsOrderOperation;
import com.telrimex.mobile.R;
import com.telrimex.util.CommonUtil;

import java.util.List;
import java.util.Map;

/**
 * 物品订单适配器
 */
public class GoodsOrderListAdapter extends BaseAdapter {
	/**
	 * Used to inflate rows, to build the nested goods adapters and to create the operation object
	 * on each click.
	 */
	private Context mContext;
	/**
	 * Fixed from orderList.size() in the constructor, so changing the list afterwards does not
	 * change getCount until a new adapter is built.
	 */
	private int mCount;
	
	private List<Map<String, Object>> orderList;
	/**
	 * Refers only to the goods adapter built for the row bound most recently, because every bind
	 * replaces it. Each nested list keeps its own adapter through setAdapter.
	 */
	private GoodsOrderGoodsAdapter goodsAdapter;
	private IOrderGoodsDao orderGoodsDao;
	private IOrderGoodsReplyDao orderGoodsReplyDao;
	
	public GoodsOrderListAdapter(Context context, List<Map<String, Object>> orderList) {
		mContext = context;
		mCount = orderList.size();
		this.orderList = orderList;
		orderGoodsDao = new OrderGoodsDao(context);
		orderGoodsReplyDao = new OrderGoodsReplyDao(context);
	}

	@Override
	public int getCount() {
		return mCount;
	}
	@Override
	public Object getItem(int position) {
		return position;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A row is inflated and its views are looked up only the first time. Recycled rows get the
		// cached ViewHolder back from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();  
			convertView = LayoutInflater.from(mContext).inflate(R.layout.goods_order_item, null);
			viewHolder.tvOrderID = (TextView) convertView.findViewById(R.id.tvOrderID);
			viewHolder.tvOrderCode = (TextView) convertView.findViewById(R.id.tvOrderCode);
			viewHolder.tvOrderPrice = (TextView) convertView.findViewById(R.id.tvOrderPrice);
			viewHolder.tvOrderTime = (TextView) convertView.findViewById(R.id.tvOrderTime);
			viewHolder.lvOrderGoods = (ListViewForScrollView) convertView.findViewById(R.id.lvOrderGoods);
			// Stops the nested list from taking focus, which inside a ListView row would keep the
			// row from getting its own item clicks.
			viewHolder.lvOrderGoods.setFocusable(false);
			viewHolder.tvOrderState = (TextView) convertView.findViewById(R.id.tvOrderState);
			viewHolder.tvOrderDetail = (TextView) convertView.findViewById(R.id.tvOrderDetail);
			viewHolder.tvOrderGoodsReply = (TextView) convertView.findViewById(R.id.tvOrderGoodsReply);
			viewHolder.tvEndOrder = (TextView) convertView.findViewById(R.id.tvEndOrder);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		Map<String, Object> map = orderList.get(position);
		// Declared final so the click listeners below can capture it. This lookup has no try
		// block, so a map without OrderID throws out of getView.
		final String OrderID = map.get("OrderID").toString();
		
		// A missing or null field clears its TextView, so a recycled row shows none of the last
		// order's text.
		try {
			viewHolder.tvOrderID.setText(OrderID);
		} catch (Exception ex) {
		}
		
		try {
			viewHolder.tvOrderCode.setText(map.get("OrderCode").toString());
		} catch (Exception ex) {
			viewHolder.tvOrderCode.setText("");
		}
		
		try {
			// Puts the currency sign in front of the raw value, so 12.5 shows as "￥12.5".
			viewHolder.tvOrderPrice.setText("￥" + map.get("OrderPrice").toString());
		} catch (Exception ex) {
			viewHolder.tvOrderPrice.setText("");
		}
		
		try {
			viewHolder.tvOrderTime.setText(map.get("OrderTime").toString());
		} catch (Exception ex) {
			viewHolder.tvOrderTime.setText("");
		}
		
		// Stays 0 when the key is missing or not a number. CommonUtil.getOrderState then turns the
		// number into the label text.
		int OrderState = 0;
		try {
			OrderState = Integer.parseInt(map.get("OrderState").toString());
		} catch (Exception ex) {
		}
		viewHolder.tvOrderState.setText(CommonUtil.getOrderState(OrderState));
		
		// The goods are queried from the DAO on every bind. An order without goods leaves the
		// nested list empty.
		List<Map<String, Object>> goodsList = orderGoodsDao.getModelListByOrderID(OrderID);
		if (goodsList != null && goodsList.size() > 0) {
			goodsAdapter = new GoodsOrderGoodsAdapter(mContext, goodsList);
			viewHolder.lvOrderGoods.setAdapter(goodsAdapter);
		} else {
			// Clearing the adapter keeps a recycled row from still showing the previous order's
			// goods.
			viewHolder.lvOrderGoods.setAdapter(null);
		}
		
		// Listeners are set again on every bind, so a recycled row acts on the current OrderID and
		// not on an earlier one.
		viewHolder.tvOrderDetail.setOnClickListener(new OnClickListener() { 
			@Override
			public void onClick(View arg0) {
				GoodsOrderOperation orderOpr = new GoodsOrderOperation(mContext, OrderID);
				orderOpr.orderDetailClick();
			}
		});
			
		viewHolder.tvOrderGoodsReply.setOnClickListener(new OnClickListener() { 
			@Override
			public void onClick(View arg0) {
				GoodsOrderOperation orderOpr = new GoodsOrderOperation(mContext, OrderID);
				orderOpr.orderGoodsReplyClick();
			}
		});
		
		// IsEnd, IsClose and IsSign each default to 0 when missing or unparseable, and 0 falls
		// through to the hidden-links branch below.
		int IsEnd = 0;
		try {
			IsEnd = Integer.parseInt(map.get("IsEnd").toString());
		} catch (Exception ex) {
		}
		
		int IsClose = 0;
		try {
			IsClose = Integer.parseInt(map.get("IsClose").toString());
		} catch (Exception ex) {
		}
		
		int IsSign = 0;
		try {
			IsSign = Integer.parseInt(map.get("IsSign").toString());
		} catch (Exception ex) {
		}
		
		// The checks run in order: finished first, then closed, then IsSign. For example, IsEnd 1
		// with IsClose 1 counts as finished and shows the review link. IsEnd 0, IsClose 0 and
		// IsSign 2 shows only the end-order link.
		if (IsEnd == 1) {//已完成
			viewHolder.tvEndOrder.setVisibility(View.GONE);
			viewHolder.tvOrderGoodsReply.setVisibility(View.VISIBLE);
			// Runs a reviews query on each bind. Any reply found switches the label to the
			// "reviewed" text, and none leaves the "review" text.
			List<Map<String, Object>> replyList = orderGoodsReplyDao.getModelListByOrderID(OrderID);
			if (replyList != null && replyList.size() > 0) {
				viewHolder.tvOrderGoodsReply.setText("已评价");
			} else {
				viewHolder.tvOrderGoodsReply.setText("评价");
			}
		}
		else if (IsClose != 0) {//已关闭的订单
			viewHolder.tvEndOrder.setVisibility(View.GONE);
			viewHolder.tvOrderGoodsReply.setVisibility(View.GONE);
		} else {
			if (IsSign == 2) {
				viewHolder.tvEndOrder.setVisibility(View.VISIBLE);
				viewHolder.tvOrderGoodsReply.setVisibility(View.GONE);
			} else {
				viewHolder.tvEndOrder.setVisibility(View.GONE);
				viewHolder.tvOrderGoodsReply.setVisibility(View.GONE);
			}
		}
		
		// Set whatever the link's visibility is. A link set to GONE cannot be clicked, so the
		// handler only fires on rows where it is shown.
		viewHolder.tvEndOrder.setOnClickListener(new OnClickListener() { 
			@Override
			public void onClick(View arg0) {
				GoodsOrderOperation orderOpr = new GoodsOrderOperation(mContext, OrderID);
				orderOpr.endOrderClick();
			}
		});
		
		convertView.setTag(viewHolder);
		return convertView;
	}
	
	/**
	 * Holds each row's looked-up views so that rebinding skips findViewById.
	 */
	static class ViewHolder {  
		TextView tvOrderID;
		TextView tvOrderCode;
		TextView tvOrderPrice;
		TextView tvOrderTime;
		ListViewForScrollView lvOrderGoods;
		TextView tvOrderState;
		TextView tvOrderDetail;
		TextView tvOrderGoodsReply;
		TextView tvEndOrder;
	} 
}
