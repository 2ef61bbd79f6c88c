/*
 * Mutable record of one appraisal with an overall praise value, text and creation time, exported
 * as a 4-element array or as ContentValues, both in declaration order.
 */
package com.telrimex.model;

import android.content.ContentValues;

public class PassengerWords {
	private String ID;
	/**
	 * Nullable Integer; it is null until set and passed through as null by both exports.
	 */
	private Integer WholePraise;
	private String AppraiseContent;

	private String CreateTime;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public Integer getWholePraise() {
		return WholePraise;
	}

	public void setWholePraise(Integer wholePraise) {
		WholePraise = wholePraise;
	}

	public String getAppraiseContent() {
		return AppraiseContent;
	}

	public void setAppraiseContent(String appraiseContent) {
		AppraiseContent = appraiseContent;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public Object[] toArray() {
		return new Object[] { ID, WholePraise, AppraiseContent, CreateTime };
	}

	/**
	 * Always puts all 4 keys, even those whose values are null.
	 */
	public ContentValues toContentValues() {
		ContentValues cv = new ContentValues();
		cv.put("ID", ID);
		cv.put("WholePraise", WholePraise);
		cv.put("AppraiseContent", AppraiseContent);
		cv.put("CreateTime", CreateTime);
		return cv;
	}
}
