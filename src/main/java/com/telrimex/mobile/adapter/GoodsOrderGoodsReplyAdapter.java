/*
 * Builds the review form for each goods line of an order and switches a line to a read-only view
 * once a reply for that order and goods is stored. Each getView asks OrderGoodsReplyDao for the
 * line's saved reply. Without one it shows the editable rating bar, the text box and the shared
 * submit button; with one it shows the small rating bar and the saved text. The submit button
 * belongs to the caller and is hidden only when the stored replies for the order reach the line
 * count. Typed ratings and text live only in the row views.
 */
package com.telrimex.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telrimex.dao.OrderGoodsReplyDao;
import com.telrimex.idao.IOrderGoodsReplyDao;
import com.telrimex.mobile.R;
import com.telrimex.util.ImageManager;

import java.util.List;
import java.util.Map;

public class GoodsOrderGoodsReplyAdapter extends BaseAdapter
{
	private Context mContext;
	private int mCount;
	private List<Map<String, Object>> goodsList;
	//提交评价按钮
	private Button btnSubmitReply;
	/**
	 * Created in the constructor from the same context and queried on every getView call, so each
	 * row draw hits it once or twice.
	 */
	private IOrderGoodsReplyDao orderGoodsReplyDao;
	
	public GoodsOrderGoodsReplyAdapter(Context context, List<Map<String, Object>> goodsList,  Button btnSubmitReply)
	{
		mContext = context;
		mCount = goodsList.size();
		this.goodsList = goodsList;
		this.btnSubmitReply = btnSubmitReply;
		this.orderGoodsReplyDao = new OrderGoodsReplyDao(context);
	}
	
	/**
	 * 存放控件
	 */
	static class ViewHolder
	{
		//商品ID
		TextView tvGoodsID;
		//图片
		ImageView imgTitleImage;
		//商品名称
		TextView tvGoodsName;
		//打分条
		RatingBar rbPraiseStar;
		//小的打分条
		RatingBar rbPraiseStarSmall;
		//评价内容
		EditText etReplyContent;
		//评价内容显示
		TextView tvReplyContent;
	}
	
	@Override
	public int getCount()
	{
		return mCount;
	}
	
	@Override
	public Object getItem(int position)
	{
		// Returns the row's goods map rather than its position.
		return goodsList.get(position);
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.goods_order_goods_reply_item, null);
			
			viewHolder.tvGoodsID = (TextView)convertView.findViewById(R.id.tvGoodsID);
			viewHolder.imgTitleImage = (ImageView)convertView.findViewById(R.id.imgTitleImage);
			viewHolder.tvGoodsName = (TextView)convertView.findViewById(R.id.tvGoodsName);
			viewHolder.rbPraiseStar = (RatingBar)convertView.findViewById(R.id.rbPraiseStar);
			viewHolder.rbPraiseStarSmall = (RatingBar)convertView.findViewById(R.id.rbPraiseStarSmall);
			viewHolder.etReplyContent = (EditText)convertView.findViewById(R.id.etReplyContent);
			viewHolder.tvReplyContent = (TextView)convertView.findViewById(R.id.tvReplyContent);
			
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		Map<String, Object> map = goodsList.get(position);
		// OrderID and GoodsID must both be present, since they are read outside any try block and
		// a missing one throws from getView.
		String OrderID = map.get("OrderID").toString();
		String GoodsID = map.get("GoodsID").toString();
		// A view recycled from another line starts with an empty form.
		if (!GoodsID.equals(viewHolder.tvGoodsID.getText().toString()))
		{
			viewHolder.rbPraiseStar.setRating(0);
			viewHolder.etReplyContent.setText("");
		}
		//商品ID
		viewHolder.tvGoodsID.setText(GoodsID);
		
		try
		{
			//名称
			viewHolder.tvGoodsName.setText(map.get("GoodsName").toString());
		}
		catch(Exception ex)
		{}
		
		//图片
		viewHolder.imgTitleImage.setImageResource(R.drawable.news_noimg);
		if (map.get("TitleImage") != null && !map.get("TitleImage").equals(""))
		{
			String url = "http://img.shop.example/UploadFiles/Goods/" + map.get("TitleImage");
			ImageManager.from(mContext).displayImage(
			viewHolder.imgTitleImage, url, R.drawable.news_noimg, 70, 70);
		}
		
		// An empty or null map means no reply is stored for this order and goods pair.
		Map<String, Object> replyMap = orderGoodsReplyDao.getModelByOrder(OrderID, GoodsID);
		if (replyMap != null && replyMap.size() > 0)
		{
			//已提交评价
			viewHolder.rbPraiseStar.setVisibility(View.GONE);
			viewHolder.rbPraiseStarSmall.setVisibility(View.VISIBLE);
			viewHolder.etReplyContent.setVisibility(View.GONE);
			viewHolder.tvReplyContent.setVisibility(View.VISIBLE);
			// The shared button hides only once every line of the order has a saved reply.
			if (orderGoodsReplyDao.getModelListByOrderID(OrderID).size() >= mCount)
				btnSubmitReply.setVisibility(View.GONE);
			float praise = 0;
			try
			{
				praise = Float.parseFloat(replyMap.get("Praise").toString());
			}
			catch(Exception ex)
			{}
			viewHolder.rbPraiseStarSmall.setRating(praise);		
			// ReplyContent is read without a guard, so a stored reply must carry it, while Praise
			// falls back to 0 above.
			viewHolder.tvReplyContent.setText(replyMap.get("ReplyContent").toString());
		}
		else
		{
			//未提交评价
			viewHolder.rbPraiseStar.setVisibility(View.VISIBLE);
			viewHolder.rbPraiseStarSmall.setVisibility(View.GONE);
			viewHolder.etReplyContent.setVisibility(View.VISIBLE);
			viewHolder.tvReplyContent.setVisibility(View.GONE);
			btnSubmitReply.setVisibility(View.VISIBLE);
		}
		
		convertView.setTag(viewHolder);
		return convertView;
	}
}
