/*
 * Mutable record of one news item that exports its 10 fields either as a positional Object array
 * or as ContentValues keyed by field name, both in declaration order. Every field is a boxed
 * Integer or a String, so any unset field travels as null.
 */
package com.telrimex.model;

import android.content.ContentValues;

public class NewsInfo {
	private String InfoID;
	private Integer TypeID;
	private String InfoName;
	private String TitleImage;
	private String OtherImages;
	private String InfoContent;
	private Integer ThisTop;
	/**
	 * Kept as a String with no parsing, so its format is whatever the setter receives; the same
	 * holds for EndTime.
	 */
	private String BeginTime;
	private String EndTime;
	private Integer IsRead;

	public String getInfoID() {
		return InfoID;
	}

	public void setInfoID(String infoID) {
		InfoID = infoID;
	}

	public Integer getTypeID() {
		return TypeID;
	}

	public void setTypeID(Integer typeID) {
		TypeID = typeID;
	}

	public String getInfoName() {
		return InfoName;
	}

	public void setInfoName(String infoName) {
		InfoName = infoName;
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

	public Integer getThisTop() {
		return ThisTop;
	}

	public void setThisTop(Integer thisTop) {
		ThisTop = thisTop;
	}

	public String getBeginTime() {
		return BeginTime;
	}

	public void setBeginTime(String beginTime) {
		BeginTime = beginTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public Integer getIsRead() {
		return IsRead;
	}

	public void setIsRead(Integer isRead) {
		IsRead = isRead;
	}

	/**
	 * Builds a new array on each call. InfoID sits at index 0, ThisTop at 6 and IsRead at 9, so
	 * reordering the list changes what positional readers receive.
	 */
	public Object[] toArray() {
		return new Object[] { InfoID, TypeID, InfoName, TitleImage,
				OtherImages, InfoContent, ThisTop, BeginTime, EndTime, IsRead };
	}

	/**
	 * Every key is put even when its value is null, so the result always holds all 10 keys.
	 */
	public ContentValues toContentValues() {
		ContentValues cv = new ContentValues();
		cv.put("InfoID", InfoID);
		cv.put("TypeID", TypeID);
		cv.put("InfoName", InfoName);
		cv.put("TitleImage", TitleImage);
		cv.put("OtherImages", OtherImages);
		cv.put("InfoContent", InfoContent);
		cv.put("ThisTop", ThisTop);
		cv.put("BeginTime", BeginTime);
		cv.put("EndTime", EndTime);
		cv.put("IsRead", IsRead);
		return cv;
	}
}
