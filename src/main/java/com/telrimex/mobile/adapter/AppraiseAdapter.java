/*
 * Binds a list of review maps to rows of train_user_appraise_item, showing review text, time and a
 * rating label for each row. The list and its size are captured in the constructor. getView reuses
 * rows through a ViewHolder kept as the view tag and rewrites every field on each call, so a
 * recycled row carries nothing over from its previous item.
 */
package com.telrimex.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrimex.mobile.R;

import java.util.List;
import java.util.Map;

public class AppraiseAdapter extends BaseAdapter
{
	private Context mContext;
	private int mCount;
	private List<Map<String, Object>> appraiseList;
	
	public AppraiseAdapter(Context context, List<Map<String, Object>> aList)
	{
		mContext = context;
		// The count is fixed here, so items added to or removed from aList later are not reflected
		// by getCount.
		mCount = aList.size();
		appraiseList = aList;
	}
	
	/**
	 * 存放控件
	 */
	static class ViewHolder
	{
		//点评内容
		TextView tvAppraiseContent;
		//点评星级评分
		TextView tvAppraiseStar;
		//点评时间
		TextView tvAppraiseTime;
	}
	
	@Override
	public int getCount()
	{
		return mCount;
	}
	
	@Override
	public Object getItem(int position)
	{
		// Returns the position itself, not the row's map, so callers needing the data must read
		// the list directly.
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
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.train_user_appraise_item, null);			
			viewHolder.tvAppraiseContent = (TextView)convertView.findViewById(R.id.tvAppraiseContent);
			viewHolder.tvAppraiseStar = (TextView)convertView.findViewById(R.id.tvAppraiseStar);
			viewHolder.tvAppraiseTime = (TextView)convertView.findViewById(R.id.tvAppraiseTime);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		Map<String, Object> map = appraiseList.get(position);
		
		// Each field has its own try block. A missing key fails on toString, and only that field
		// is cleared.
		try
		{
			//点评内容
			viewHolder.tvAppraiseContent.setText(map.get("AppraiseContent").toString());
		}
		catch(Exception ex)
		{
			viewHolder.tvAppraiseContent.setText("");
		}
		
		try
		{
			//点评时间
			viewHolder.tvAppraiseTime.setText(map.get("AppraiseTime").toString());
		}
		catch(Exception ex)
		{
			viewHolder.tvAppraiseTime.setText("");
		}
		
		// Cleared first because a recycled row would otherwise keep the previous row's label when
		// the new score has none.
		viewHolder.tvAppraiseStar.setText("");
		try
		{
			//点评星级评分
			int WholePraise = Integer.parseInt(map.get("WholePraise").toString());
			// Only scores 2 to 5 have a label. Any other number, or a missing or non-numeric
			// score, leaves tvAppraiseStar empty.
			switch(WholePraise)
			{
				case 2:
					viewHolder.tvAppraiseStar.setText("不满意");
					break;
				case 3:
					viewHolder.tvAppraiseStar.setText("基本满意");
					break;
				case 4:
					viewHolder.tvAppraiseStar.setText("满意");
					break;
				case 5:
					viewHolder.tvAppraiseStar.setText("非常满意");
					break;
			}
		}
		catch(Exception ex)
		{}
		
		convertView.setTag(viewHolder);
		return convertView;
	}
}
