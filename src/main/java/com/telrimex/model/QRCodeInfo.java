/*
 * Plain holder pairing a scanned code's text with its creation time string; both stay null until
 * set.
 */
package com.telrimex.model;

/**
 * The last scanned QR code and when it was scanned.
 */
public class QRCodeInfo {
	private String QRCode;
	private String CreateTime;

	public String getQRCode() {
		return QRCode;
	}

	public void setQRCode(String qRCode) {
		QRCode = qRCode;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
}
