/*
 * Binds news maps to news_item rows with ID, title, start time and a thumbnail. Views are cached
 * per row in a ViewHolder kept in the view's tag. Each text field is set inside its own try block
 * whose catch does nothing, so a missing key skips that TextView. The count is fixed from the list
 * size at construction.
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

/**
 * 资讯列表适配器
 */
public class NewsAdapter extends BaseAdapter {
	private Context mContext;
	private int mCount;
	
	private List<Map<String, Object>> newsList;
	
	public NewsAdapter(Context context, List<Map<String, Object>> list) {
		mContext = context;
		mCount = list.size();
		newsList = list;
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.news_item, null);
			viewHolder.imgTitleImage = (ImageView) convertView.findViewById(R.id.imgTitleImage);
			viewHolder.tvInfoName = (TextView) convertView.findViewById(R.id.tvInfoName);
			viewHolder.tvBeginTime = (TextView) convertView.findViewById(R.id.tvBeginTime);
			viewHolder.tvInfoID = (TextView) convertView.findViewById(R.id.tvInfoID);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		Map<String, Object> map = newsList.get(position);		
		try {
			viewHolder.tvInfoID.setText(map.get("InfoID").toString());
		} catch (Exception ex) {
		}
		try {
			viewHolder.tvInfoName.setText(map.get("InfoName").toString());
		} catch (Exception ex) {
		}
		try {
			viewHolder.tvBeginTime.setText(map.get("BeginTime").toString());
		} catch (Exception ex) {
		}
		// A missing or empty TitleImage shows the no-image drawable. Otherwise the file name is
		// appended to the news upload path and loaded at 80 by 80, with the same drawable as the
		// placeholder.
		if(map.get("TitleImage") == null || map.get("TitleImage").equals(""))
		{
			viewHolder.imgTitleImage.setImageResource(R.drawable.news_noimg);
		}
		else{
			String url = "http://images.transit.example/UploadFiles/News/" + map.get("TitleImage");
			ImageManager.from(mContext).displayImage(viewHolder.imgTitleImage, url, R.drawable.news_noimg, 80, 80);
		}
		
		convertView.setTag(viewHolder);
		return convertView;
	}
	
	/**
	 * Holds each row's looked-up views so that rebinding skips findViewById.
	 */
	static class ViewHolder {  
		ImageView imgTitleImage;
		TextView tvInfoName;
		TextView tvBeginTime;
		TextView tvInfoID;
	} 
}
