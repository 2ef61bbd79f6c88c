/*
 * Mutable record of one transport entry with name, images, content and update time, all Strings,
 * exported only as a positional array.
 */
package com.telrimex.model;

public class Transport {
	private String TransportID;
	private String TransportName;
	private String TitleImage;

	private String OtherImages;
	private String InfoContent;

	/**
	 * Stored as a plain String; no time parsing or formatting happens in this class.
	 */
	private String UpdateTime;

	public String getTransportID() {
		return TransportID;
	}

	public void setTransportID(String transportID) {
		TransportID = transportID;
	}

	public String getTransportName() {
		return TransportName;
	}

	public void setTransportName(String transportName) {
		TransportName = transportName;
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

	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}

	/**
	 * Builds a new 6-element array on each call in declaration order, from TransportID at index 0
	 * through UpdateTime at 5, with null for anything unset.
	 */
	public Object[] toArray() {
		return new Object[] { TransportID, TransportName, TitleImage,
				OtherImages, InfoContent, UpdateTime };
	}
}
