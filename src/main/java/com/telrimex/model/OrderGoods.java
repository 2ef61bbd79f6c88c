/*
 * Mutable record of one goods line in an order, linked by OrderID and GoodsID. It is exported as a
 * positional 8-element array or as ContentValues keyed by field name, both in declaration order.
 */
package com.telrimex.model;

import android.content.ContentValues;

public class OrderGoods {
	private String OrderID;
	private String GoodsID;
	private Integer TypeID;
	private String TypeName;
	private String GoodsName;
	private String TitleImage;
	/**
	 * Primitive float, so it reads 0.0 until set, while GoodsNumber and TypeID are null until set.
	 */
	private float BuyPrice;

	private Integer GoodsNumber;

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

	public Integer getTypeID() {
		return TypeID;
	}

	public void setTypeID(Integer typeID) {
		TypeID = typeID;
	}

	public String getTypeName() {
		return TypeName;
	}

	public void setTypeName(String typeName) {
		TypeName = typeName;
	}

	public String getGoodsName() {
		return GoodsName;
	}

	public void setGoodsName(String goodsName) {
		GoodsName = goodsName;
	}

	public String getTitleImage() {
		return TitleImage;
	}

	public void setTitleImage(String titleImage) {
		TitleImage = titleImage;
	}

	public float getBuyPrice() {
		return BuyPrice;
	}

	public void setBuyPrice(float buyPrice) {
		BuyPrice = buyPrice;
	}

	public Integer getGoodsNumber() {
		return GoodsNumber;
	}

	public void setGoodsNumber(Integer goodsNumber) {
		GoodsNumber = goodsNumber;
	}


	/**
	 * Builds a new array on each call; index 6 holds BuyPrice boxed as a Float and index 7 holds
	 * GoodsNumber.
	 */
	public Object[] toArray() {
		return new Object[] { OrderID, GoodsID, TypeID, TypeName, GoodsName,
				TitleImage, BuyPrice, GoodsNumber };
	}

	public ContentValues toContentValues() {
		ContentValues cv = new ContentValues();
		cv.put("OrderID", OrderID);
		cv.put("GoodsID", GoodsID);
		cv.put("TypeID", TypeID);
		cv.put("TypeName", TypeName);
		cv.put("GoodsName", GoodsName);
		cv.put("TitleImage", TitleImage);
		// Stored through the Float overload, so an unset price lands as 0.0, not null.
		cv.put("BuyPrice", BuyPrice);
		cv.put("GoodsNumber", GoodsNumber);
		return cv;
	}
}
