/*
 * Adapter for goods review rows. Each list entry is a map read by the keys Praise, ReplyContent
 * and CreateTime. The fields go into goods_reply_item views, and a ViewHolder kept in the row's
 * tag lets recycled rows skip findViewById.
 */
package com.telrimex.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telrimex.mobile.R;

import java.util.List;
import java.util.Map;

/**
 * 商品评价列表适配器
 */
public class GoodsReplyAdapter extends BaseAdapter {
	private Context mContext;
	private List<Map<String, Object>> replyList;

	public GoodsReplyAdapter(Context context, List<Map<String, Object>> list) {
		mContext = context;
		replyList = list;
	}

	@Override
	public int getCount() {
		// A null list shows as zero rows.
		return replyList == null ? 0 : replyList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the map, so callers read the data from the list themselves.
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.goods_reply_item, null);
			viewHolder.rbPraiseStarSmall = (RatingBar) convertView.findViewById(R.id.rbPraiseStarSmall);
			viewHolder.tvReplyContent = (TextView) convertView.findViewById(R.id.tvReplyContent);
			viewHolder.tvCreateTime = (TextView) convertView.findViewById(R.id.tvCreateTime);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		Map<String, Object> map = replyList.get(position);
		// A missing or non-numeric Praise throws and leaves 0 stars. "4.5" shows 4.5 stars; null
		// or "abc" shows 0.
		float praise = 0;
		try {
			praise = Float.parseFloat(map.get("Praise").toString());
		} catch (Exception ex) {
		}
		viewHolder.rbPraiseStarSmall.setRating(praise);
		// A missing key shows as empty text rather than "null".
		viewHolder.tvReplyContent.setText(map.get("ReplyContent") == null ? "" : map.get("ReplyContent").toString());
		viewHolder.tvCreateTime.setText(map.get("CreateTime") == null ? "" : map.get("CreateTime").toString());
		return convertView;
	}

	static class ViewHolder {
		RatingBar rbPraiseStarSmall;
		TextView tvReplyContent;
		TextView tvCreateTime;
	}
}
