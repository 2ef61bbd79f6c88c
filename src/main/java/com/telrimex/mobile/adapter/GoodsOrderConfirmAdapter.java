/*
 * Shows the goods of an order being confirmed in goods_item_order rows, with ID, name, one price,
 * quantity and image. getView reads each map and parses the coupon price, discount price and
 * quantity with fallbacks, then picks which price to show. Rows are recycled through a ViewHolder
 * kept as the view tag.
 */
package com.telrimex.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrimex.mobile.R;
import com.telrimex.util.ImageManager;

import java.util.List;
import java.util.Map;

public class GoodsOrderConfirmAdapter extends BaseAdapter
{
	private Context mContext;
	private int mCount;
	private List<Map<String, Object>> goodsList;
	
	public GoodsOrderConfirmAdapter(Context context, List<Map<String, Object>> goodsList)
	{
		mContext = context;
		mCount = goodsList.size();
		this.goodsList = goodsList;
	}
	
	/**
	 * 存放控件
	 */
	static class ViewHolder
	{
		//图片
		ImageView imgTitleImage;
		//商品名称
		TextView tvGoodsName;
		//价格
		TextView tvPrice;
		//购买数量
		TextView tvGoodsNumber;
		//商品编号
		TextView tvGoodsID;
	}
	
	@Override
	public int getCount()
	{
		return mCount;
	}
	
	@Override
	public Object getItem(int position)
	{
		return position;
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		if (convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.goods_item_order, null);
			
			viewHolder.imgTitleImage = (ImageView)convertView.findViewById(R.id.imgTitleImage);
			viewHolder.tvGoodsName = (TextView)convertView.findViewById(R.id.tvGoodsName);
			viewHolder.tvPrice = (TextView)convertView.findViewById(R.id.tvPrice);
			viewHolder.tvGoodsNumber = (TextView)convertView.findViewById(R.id.tvGoodsNumber);
			viewHolder.tvGoodsID =(TextView)convertView.findViewById(R.id.tvGoodsID);
			
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		Map<String, Object> map = goodsList.get(position);
		
		// GoodsID is read outside any try block, so every map must carry it, and a missing key
		// throws out of getView.
		String GoodsID = map.get("GoodsID").toString();
		
		try
    	{
    		viewHolder.tvGoodsID.setText(GoodsID);
    	}
    	catch(Exception ex)
    	{}	
		
		try
		{
			//名称
			viewHolder.tvGoodsName.setText(map.get("GoodsName").toString());
		}
		catch(Exception ex)
		{}
		
		// -1 means no coupon price. It survives only when CouponPrice is absent or unparsable, and
		// any parsed value above -1, including 0, counts as a coupon price.
		float CouponPrice = -1;
		float DiscountPrice = 0;
		try
		{
			CouponPrice = Float.parseFloat(map.get("CouponPrice").toString());
		}
		catch(Exception ex)
		{}
		
		try
		{
			DiscountPrice = Float.parseFloat(map.get("DiscountPrice").toString());
		}
		catch(Exception ex)
		{}
		
		// Example: CouponPrice "15" with DiscountPrice "20" shows ￥15.0, because float
		// concatenation adds a decimal. With no CouponPrice it shows ￥20.0, and with neither it
		// shows ￥0.0.
		if (CouponPrice > -1)
		{
			//如果有优惠券，则显示优惠券折后价
			viewHolder.tvPrice.setText("￥" + CouponPrice);
		}
		else
		{
			//如果没有优惠券，则显示商品折后价
			viewHolder.tvPrice.setText("￥" + DiscountPrice);
		}
		
		// Defaults to 0, so a missing or non-integer GoodsNumber shows as 0.
		Integer goodsNumber = 0;				
		try
		{
			//购买数量
			goodsNumber = Integer.parseInt(map.get("GoodsNumber").toString());
		}
		catch(Exception ex)
		{}
		
		viewHolder.tvGoodsNumber.setText(String.valueOf(goodsNumber));
		
		//图片
		viewHolder.imgTitleImage.setImageResource(R.drawable.no_head1);
		// The placeholder above covers both recycled rows and a missing or empty TitleImage. Only
		// a non-empty name starts a load.
		if (map.get("TitleImage") != null && !map.get("TitleImage").equals(""))
		{
			String url = "http://img.shop.example/UploadFiles/Goods/" + map.get("TitleImage");
			ImageManager.from(mContext).displayImage(
			viewHolder.imgTitleImage, url, R.drawable.no_head1, 70, 70);
		}
		
		convertView.setTag(viewHolder);
		return convertView;
	}
}
