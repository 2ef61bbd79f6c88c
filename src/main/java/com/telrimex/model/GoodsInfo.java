/*
 * Mutable record of one sale item, filled through setters and then flattened either into a
 * positional Object array or into ContentValues keyed by field name. Both exports read the same 21
 * fields in declaration order, so a new field has to be added to both at matching positions to
 * keep them aligned. Nothing is validated: Integer fields stay null until set, while the three
 * float fields start at 0.
 */
package com.telrimex.model;

import android.content.ContentValues;

public class GoodsInfo {
	private String GoodsID;
	/**
	 * Boxed Integer, so it can be absent; unlike the float fields, a null here reaches both
	 * exports as null rather than as 0.
	 */
	private Integer RegionID;
	private Integer SaleID;
	private Integer TypeID;
	private String TypeName;
	private String GoodsName;
	private String TitleImage;
	private String OtherImages;
	private String InfoContent; // 正文

	/**
	 * 购机须知
	 */
	private String BuyNotice;

	/**
	 * 零售价格
	 */
	private float GoodsPrice;
	/**
	 * 折扣价格
	 */
	private float DiscountPrice;

	/**
	 * 该商品的总数量
	 */
	private Integer TotalNumber;
	/**
	 * 库存数量
	 */
	private Integer StockNumber;
	/**
	 * 销售量
	 */
	private Integer SaleNumber;

	/**
	 * 好评度
	 */
	private float PraiseRate;

	private Integer GoodsStar;

	/**
	 * 喜欢
	 */
	private Integer LoveCount;

	/**
	 * 评论
	 */
	private Integer ReplyCount;

	/**
	 * 是否推荐
	 */
	private Integer Recommend;


	/**
	 * 是否置顶
	 */
	private Integer ThisTop;

	public String getGoodsID() {
		return GoodsID;
	}

	public void setGoodsID(String goodsID) {
		GoodsID = goodsID;
	}

	public Integer getRegionID() {
		return RegionID;
	}

	public void setRegionID(Integer regionID) {
		RegionID = regionID;
	}

	public Integer getSaleID() {
		return SaleID;
	}

	public void setSaleID(Integer saleID) {
		SaleID = saleID;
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

	public String getOtherImages() {
		return OtherImages;
	}

	public void setOtherImages(String otherImages) {
		OtherImages = otherImages;
	}

	public String getInfoContent() {
		return InfoContent;
	}

	public void setInfoContent(String infoContent) {
		InfoContent = infoContent;
	}

	public String getBuyNotice() {
		return BuyNotice;
	}

	public void setBuyNotice(String buyNotice) {
		BuyNotice = buyNotice;
	}

	/**
	 * Returns 0.0f when never set, so an unset price cannot be told apart from a real price of
	 * zero.
	 */
	public float getGoodsPrice() {
		return GoodsPrice;
	}

	public void setGoodsPrice(float goodsPrice) {
		GoodsPrice = goodsPrice;
	}

	public float getDiscountPrice() {
		return DiscountPrice;
	}

	public void setDiscountPrice(float discountPrice) {
		DiscountPrice = discountPrice;
	}

	/**
	 * May return null; callers that unbox it to int must check first, or a NullPointerException is
	 * thrown.
	 */
	public Integer getTotalNumber() {
		return TotalNumber;
	}

	public void setTotalNumber(Integer totalNumber) {
		TotalNumber = totalNumber;
	}

	public Integer getStockNumber() {
		return StockNumber;
	}

	public void setStockNumber(Integer stockNumber) {
		StockNumber = stockNumber;
	}

	public Integer getSaleNumber() {
		return SaleNumber;
	}

	public void setSaleNumber(Integer saleNumber) {
		SaleNumber = saleNumber;
	}

	public float getPraiseRate() {
		return PraiseRate;
	}

	public void setPraiseRate(float praiseRate) {
		PraiseRate = praiseRate;
	}

	public Integer getGoodsStar() {
		return GoodsStar;
	}

	public void setGoodsStar(Integer goodsStar) {
		GoodsStar = goodsStar;
	}

	public Integer getLoveCount() {
		return LoveCount;
	}

	public void setLoveCount(Integer loveCount) {
		LoveCount = loveCount;
	}

	public Integer getReplyCount() {
		return ReplyCount;
	}

	public void setReplyCount(Integer replyCount) {
		ReplyCount = replyCount;
	}

	public Integer getRecommend() {
		return Recommend;
	}

	public void setRecommend(Integer recommend) {
		Recommend = recommend;
	}

	public Integer getThisTop() {
		return ThisTop;
	}

	public void setThisTop(Integer thisTop) {
		ThisTop = thisTop;
	}

	/**
	 * Builds a new 21-element array on each call, in the order the fields are declared, and
	 * positional readers rely on that order. For example, index 10 is GoodsPrice boxed as a Float
	 * (12.5f gives 12.5), and index 3 is TypeID, which is null if never set. Inserting a field
	 * mid-list shifts every later index.
	 */
	public Object[] toArray() {
		return new Object[]{GoodsID, RegionID, SaleID, TypeID, TypeName,
				GoodsName, TitleImage, OtherImages, InfoContent, BuyNotice,
				GoodsPrice, DiscountPrice, TotalNumber, StockNumber,
				SaleNumber, PraiseRate, GoodsStar, LoveCount, ReplyCount,
				Recommend, ThisTop};
	}

	/**
	 * Creates a new ContentValues on each call whose keys are literal copies of the field names,
	 * so renaming a field does not rename its key. Null Integer and String fields are put as keys
	 * with null values rather than left out, so all 21 keys are always present.
	 */
	public ContentValues toContentValues() {
		ContentValues cv = new ContentValues();
		cv.put("GoodsID", GoodsID);
		cv.put("RegionID", RegionID);
		cv.put("SaleID", SaleID);
		cv.put("TypeID", TypeID);
		cv.put("TypeName", TypeName);
		cv.put("GoodsName", GoodsName);
		cv.put("TitleImage", TitleImage);
		cv.put("OtherImages", OtherImages);
		cv.put("InfoContent", InfoContent);
		cv.put("BuyNotice", BuyNotice);
		// The float overload boxes GoodsPrice, so an unset price is stored as 0.0 rather than
		// null.
		cv.put("GoodsPrice", GoodsPrice);
		cv.put("DiscountPrice", DiscountPrice);
		cv.put("TotalNumber", TotalNumber);
		cv.put("StockNumber", StockNumber);
		cv.put("SaleNumber", SaleNumber);
		cv.put("PraiseRate", PraiseRate);
		cv.put("GoodsStar", GoodsStar);
		cv.put("LoveCount", LoveCount);
		cv.put("ReplyCount", ReplyCount);
		cv.put("Recommend", Recommend);
		cv.put("ThisTop", ThisTop);
		return cv;
	}
}
