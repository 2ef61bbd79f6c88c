/*
 * Fills goods_item rows from a list of goods maps with the ID, name, a shortened description, a
 * struck-through original price, the discounted price and a title image. Rows are recycled through
 * a ViewHolder stored as the view tag, so every field is set on each getView call, falling back to
 * an empty string or a placeholder when data is missing. The image is loaded through ImageManager
 * from a path built from the TitleImage value.
 */
package com.telrimex.mobile.adapter;

import android.content.Context;
import android.graphics.Paint;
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

public class GoodsAdapter extends BaseAdapter
{
	private Context mContext;
	private int mCount;
	private List<Map<String, Object>> goodsList;
	
	public GoodsAdapter(Context context, List<Map<String, Object>> goodsList)
	{
		mContext = context;
		// The size is read once, so later changes to the list's length do not change getCount.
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
		//简介
		TextView tvInfoContent;
		//原价
		TextView tvGoodsPrice;
		//折后价
		TextView tvDiscountPrice;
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
		// Hands back the position rather than the goods map.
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.goods_item, null);
			
			viewHolder.imgTitleImage = (ImageView)convertView.findViewById(R.id.imgTitleImage);
			viewHolder.tvGoodsName = (TextView)convertView.findViewById(R.id.tvGoodsName);
			viewHolder.tvInfoContent = (TextView)convertView.findViewById(R.id.tvInfoContent);
			viewHolder.tvGoodsPrice = (TextView)convertView.findViewById(R.id.tvGoodsPrice);
			viewHolder.tvDiscountPrice = (TextView)convertView.findViewById(R.id.tvDiscountPrice);
			viewHolder.tvGoodsID =(TextView)convertView.findViewById(R.id.tvGoodsID);
			
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		Map<String, Object> map = goodsList.get(position);
		
		// Each field sits in its own try block. A missing key clears only that field, and the
		// rest are still set.
		try
    	{
    		viewHolder.tvGoodsID.setText(map.get("GoodsID").toString());
    	}
    	catch(Exception ex)
    	{
    		viewHolder.tvGoodsID.setText("");
    	}	
		
		try
		{
			//名称
			viewHolder.tvGoodsName.setText(map.get("GoodsName").toString());
		}
		catch(Exception ex)
		{
			viewHolder.tvGoodsName.setText("");
		}
		
		try
		{
			//简介
			String InfoContent = map.get("InfoContent").toString();
			// Descriptions are cut to their first 30 characters, so a 45-character text shows
			// characters 0 to 29, and shorter ones pass unchanged.
			if (InfoContent.length() > 30)
			{
				InfoContent = InfoContent.substring(0, 30);
			}
			viewHolder.tvInfoContent.setText(InfoContent);
		}
		catch(Exception ex)
		{
			viewHolder.tvInfoContent.setText("");
		}
		
		try
		{
			//原价
			viewHolder.tvGoodsPrice.setText("原价￥" + map.get("GoodsPrice").toString());
			//加上删除线
			viewHolder.tvGoodsPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); 
		}
		catch(Exception ex)
		{
			viewHolder.tvGoodsPrice.setText("");
		}
		
		try
		{
			//折后价
			viewHolder.tvDiscountPrice.setText("￥" + map.get("DiscountPrice").toString());
		}
		catch(Exception ex)
		{
			viewHolder.tvDiscountPrice.setText("");
		}
		
		//图片
		viewHolder.imgTitleImage.setImageResource(R.drawable.no_head1);
		// The placeholder set just above keeps a recycled row from showing the previous goods'
		// picture. A remote load starts only when TitleImage is present and not an empty string.
		if (map.get("TitleImage") != null && !map.get("TitleImage").equals(""))
		{
			String url = "http://img.shop.example/UploadFiles/Goods/" + map.get("TitleImage");
			ImageManager.from(mContext).displayImage(
			viewHolder.imgTitleImage, url, R.drawable.no_head1, 100, 100);
		}
		
		convertView.setTag(viewHolder);
		return convertView;
	}
}
