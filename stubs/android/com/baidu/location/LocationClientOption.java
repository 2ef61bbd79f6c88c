/*
 * Stand-in for the Baidu location SDK, which no registry serves: the options BaiDuLocation sets.
 * Only the GPS switch and the scan span change what LocationClient does.
 */
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;
	int scanSpan = 1000;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setAddrType(String addrType) {
	}

	/**
	 * Ignored; the SDK converts fixes to this coordinate type, such as bd09ll.
	 */
	public void setCoorType(String coorType) {
	}

	public void disableCache(boolean disable) {
	}

	public void setPoiNumber(int poiNumber) {
	}

	public void setPoiDistance(float poiDistance) {
	}

	public void setPoiExtraInfo(boolean poiExtraInfo) {
	}

	public void setProdName(String prodName) {
	}
}
