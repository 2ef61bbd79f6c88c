/*
 * Lists the goods of an existing order in goods_order_item_goods rows with name, ID, paid price,
 * quantity and image. Each getView parses BuyPrice and GoodsNumber with zero defaults and writes
 * every field, so recycled rows reached through the ViewHolder tag show only the current item.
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

public class GoodsOrderGoodsAdapter extends BaseAdapter
{
	private Context mContext;
	private int mCount;
	private List<Map<String, Object>> goodsList;
	
	public GoodsOrderGoodsAdapter(Context context, List<Map<String, Object>> goodsList)
	{
		mContext = context;
		// The count is fixed at construction, and getCount reports this value rather than the
		// list's current size.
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
		//商品编号
		TextView tvGoodsID;
		//销售价
		TextView tvBuyPrice;
		//购买数量
		TextView tvGoodsNumber;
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.goods_order_item_goods, null);
			
			viewHolder.imgTitleImage = (ImageView)convertView.findViewById(R.id.imgTitleImage);
			viewHolder.tvGoodsName = (TextView)convertView.findViewById(R.id.tvGoodsName);
			viewHolder.tvBuyPrice = (TextView)convertView.findViewById(R.id.tvBuyPrice);
			viewHolder.tvGoodsNumber = (TextView)convertView.findViewById(R.id.tvGoodsNumber);
			viewHolder.tvGoodsID =(TextView)convertView.findViewById(R.id.tvGoodsID);
			
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		Map<String, Object> map = goodsList.get(position);
		
		// GoodsID is required: this read sits outside any try block, so a map without it throws
		// from getView.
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
		
		// A missing or unparsable BuyPrice leaves 0, shown as ￥0.0, while "12.5" shows ￥12.5.
		float BuyPrice = 0;
		try
		{
			BuyPrice = Float.parseFloat(map.get("BuyPrice").toString());
		}
		catch(Exception ex)
		{}
		
		viewHolder.tvBuyPrice.setText("￥" + BuyPrice);
		
		Integer goodsNumber = 0;				
		try
		{
			//购买数量
			goodsNumber = Integer.parseInt(map.get("GoodsNumber").toString());
		}
		catch(Exception ex)
		{}
		
		// The quantity follows a multiplication sign, so 3 becomes ×3 and a missing value becomes
		// ×0.
		viewHolder.tvGoodsNumber.setText("×" + goodsNumber);
		
		//图片
		viewHolder.imgTitleImage.setImageResource(R.drawable.no_head1);
		// The placeholder set above stays when TitleImage is absent or empty, which also clears
		// the image of a recycled row.
		if (map.get("TitleImage") != null && !map.get("TitleImage").equals(""))
		{
			String url = "http://img.shop.example/UploadFiles/Goods/" + map.get("TitleImage");
			ImageManager.from(mContext).displayImage(
			viewHolder.imgTitleImage, url, R.drawable.no_head1, 50, 50);
		}
		
		convertView.setTag(viewHolder);
		return convertView;
	}
}
