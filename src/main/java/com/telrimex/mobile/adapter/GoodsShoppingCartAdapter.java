/*
 * Binds shopping-cart goods maps to goods_item_shoppingcart rows showing name, price, quantity and
 * thumbnail, with reduce, add and delete buttons. Each button builds a GoodsShoppingCartOperation
 * from the goods ID and the quantity read at bind time, then calls the matching action. A coupon
 * price, when present, is shown with the original price struck through. getCount is fixed at
 * construction and getItem returns the position.
 */
package com.telrimex.mobile.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrimex.mobile.GoodsShoppingCartOperation;
import com.telrimex.mobile.R;
import com.telrimex.util.ImageManager;

import java.util.List;
import java.util.Map;

/**
 * 购物车适配器
 */
public class GoodsShoppingCartAdapter extends BaseAdapter {
	private Context mContext;
	private int mCount;
	
	private List<Map<String, Object>> goodsList;
	
	public GoodsShoppingCartAdapter(Context context, List<Map<String, Object>> goodsList) {
		mContext = context;
		mCount = goodsList.size();
		this.goodsList = goodsList;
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
		if (convertView == null) {
			viewHolder = new ViewHolder();  
			convertView = LayoutInflater.from(mContext).inflate(R.layout.goods_item_shoppingcart, null);
			viewHolder.imgTitleImage = (ImageView) convertView.findViewById(R.id.imgTitleImage);
			viewHolder.tvGoodsName = (TextView) convertView.findViewById(R.id.tvGoodsName);
			viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
			viewHolder.tvOldPrice = (TextView) convertView.findViewById(R.id.tvOldPrice);
			viewHolder.tvGoodsNumber = (TextView) convertView.findViewById(R.id.tvGoodsNumber);
			viewHolder.tvGoodsID = (TextView) convertView.findViewById(R.id.tvGoodsID);
			viewHolder.btnGoodsNumberReduce = (LinearLayout) convertView.findViewById(R.id.btnGoodsNumberReduce);
			viewHolder.btnGoodsNumberAdd = (LinearLayout) convertView.findViewById(R.id.btnGoodsNumberAdd);
			viewHolder.btnDeleteGoods = (TextView) convertView.findViewById(R.id.btnDeleteGoods);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		Map<String, Object> map = goodsList.get(position);
		// Final so that all three button listeners capture it. It is not wrapped in a try block,
		// so a map without GoodsID throws.
		final String GoodsID = map.get("GoodsID").toString();
		
		try {
			viewHolder.tvGoodsID.setText(GoodsID);
		} catch (Exception ex) {
		}
		
		try {
			viewHolder.tvGoodsName.setText(map.get("GoodsName").toString());
		} catch (Exception ex) {
		}
		
		// -1 means no coupon. Any value that parses to more than -1, 0 included, counts as a
		// coupon. DiscountPrice falls back to 0.
		float CouponPrice = -1;
		float DiscountPrice = 0;
		try {
			CouponPrice = Float.parseFloat(map.get("CouponPrice").toString());
		} catch (Exception ex) {
		}
		try {
			DiscountPrice = Float.parseFloat(map.get("DiscountPrice").toString());
		} catch (Exception ex) {
		}
		
		// Float concatenation adds ".0". A coupon of 8 with a discount price of 10 shows "优惠价￥8.0"
		// and a struck "原价￥10.0". Without a coupon it shows "￥10.0" and hides the old price.
		if(CouponPrice > -1) {//有优惠
			viewHolder.tvPrice.setText("优惠价￥" + CouponPrice);
			viewHolder.tvOldPrice.setText("原价￥" + DiscountPrice);
			// setFlags replaces all of the paint's flags with strike-through plus anti-aliasing,
			// rather than adding to them.
			viewHolder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			viewHolder.tvOldPrice.setVisibility(View.VISIBLE);
		} else {//无优惠
			viewHolder.tvPrice.setText("￥" + DiscountPrice);
			viewHolder.tvOldPrice.setVisibility(View.GONE);
		}
		
		Integer goodsNumber = 0; 
		try {
			goodsNumber = Integer.parseInt(map.get("GoodsNumber").toString());
		} catch (Exception ex) {
		}
		viewHolder.tvGoodsNumber.setText(String.valueOf(goodsNumber));
		// The final copy freezes the bind-time quantity for the listeners, so the rows must be
		// rebound before clicks see a changed count.
		final Integer GoodsNumber = goodsNumber;
		
		// The placeholder is set first so that a recycled row never keeps the previous item's
		// picture when this item has none.
		viewHolder.imgTitleImage.setImageResource(R.drawable.no_head1);
		if(map.get("TitleImage") == null || map.get("TitleImage").equals(""))
		{
		}
		else{
			// The file name from TitleImage is appended to the goods upload path. The loader shows
			// the placeholder and is given 70 by 70 as the size.
			String url = "http://images.transit.example/UploadFiles/Goods/" + map.get("TitleImage");
			ImageManager.from(mContext).displayImage(viewHolder.imgTitleImage, url, R.drawable.no_head1, 70, 70);
		}
		
		viewHolder.btnGoodsNumberReduce.setOnClickListener(new OnClickListener() { 
			@Override
			public void onClick(View arg0) {
				GoodsShoppingCartOperation goodsOpr = new GoodsShoppingCartOperation(mContext, GoodsID, GoodsNumber);
				goodsOpr.reduceGoods();
			}
		});
		
		viewHolder.btnGoodsNumberAdd.setOnClickListener(new OnClickListener() { 
			@Override
			public void onClick(View arg0) {
				GoodsShoppingCartOperation goodsOpr = new GoodsShoppingCartOperation(mContext, GoodsID, GoodsNumber);
				goodsOpr.addGoods();
			}
		});
		
		viewHolder.btnDeleteGoods.setOnClickListener(new OnClickListener() { 
			@Override
			public void onClick(View arg0) {
				// Delete passes -1 where the other buttons pass the current quantity.
				GoodsShoppingCartOperation goodsOpr = new GoodsShoppingCartOperation(mContext, GoodsID, -1);
				goodsOpr.deleteGoods();
			}
		});
		
		convertView.setTag(viewHolder);
		return convertView;
	}
	
	static class ViewHolder {  
		ImageView imgTitleImage;
		TextView tvGoodsName;
		TextView tvPrice;
		TextView tvOldPrice;
		TextView tvGoodsNumber;
		TextView tvGoodsID;
		LinearLayout btnGoodsNumberReduce;
		LinearLayout btnGoodsNumberAdd;
		TextView btnDeleteGoods;
	} 
}
