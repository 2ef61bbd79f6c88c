/*
 * Mutable record of one reply tied to an order, a goods item and a user by string IDs. It is
 * exported as a 7-element positional array or as ContentValues keyed by field name, in the same
 * order.
 */
package com.telrimex.model;

import android.content.ContentValues;

public class OrderGoodsReply {
	private String ReplyID;
	private String OrderID;
	private String GoodsID;
	private String UserID;
	private String ReplyContent;

	/**
	 * Boxed Integer, so it is null until set; both exports pass that null through unchanged.
	 */
	private Integer Praise;

	private String CreateTime;

	public String getReplyID() {
		return ReplyID;
	}

	public void setReplyID(String replyID) {
		ReplyID = replyID;
	}

	public String getOrderID() {
		return OrderID;
	}

	public void setOrderID(String orderID) {
		OrderID = orderID;
	}

	public String getGoodsID() {
		return GoodsID;
	}

	public void setGoodsID(String goodsID) {
		GoodsID = goodsID;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getReplyContent() {
		return ReplyContent;
	}

	public void setReplyContent(String replyContent) {
		ReplyContent = replyContent;
	}

	public Integer getPraise() {
		return Praise;
	}

	public void setPraise(Integer praise) {
		Praise = praise;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	/**
	 * Order matters to positional readers: ReplyID is index 0, Praise index 5 and CreateTime index
	 * 6.
	 */
	public Object[] toArray() {
		return new Object[] { ReplyID, OrderID, GoodsID, UserID, ReplyContent,
				Praise, CreateTime };
	}

	/**
	 * All 7 keys are always put, null values included.
	 */
	public ContentValues toContentValues() {
		ContentValues cv = new ContentValues();
		cv.put("ReplyID", ReplyID);
		cv.put("OrderID", OrderID);
		cv.put("GoodsID", GoodsID);
		cv.put("UserID", UserID);
		cv.put("ReplyContent", ReplyContent);
		cv.put("Praise", Praise);
		cv.put("CreateTime", CreateTime);
		return cv;
	}
}
