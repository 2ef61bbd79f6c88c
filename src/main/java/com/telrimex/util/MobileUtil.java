/*
 * Reads the phone number, Wi-Fi MAC and device id from system services. A null result or any
 * exception, such as a missing permission, becomes "".
 */
package com.telrimex.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * 
 * @description 手机信息：号码、MAC、IMEI；系统拒绝时为 ""
 */
public class MobileUtil {

	public static String getPhoneNumber(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return nullToEmpty(tm.getLine1Number());
		} catch (Exception ex) {
			return "";
		}
	}

	public static String getMacAddress(Context context) {
		try {
			// Gets WifiManager through the application context.
			WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			return nullToEmpty(wm.getConnectionInfo().getMacAddress());
		} catch (Exception ex) {
			return "";
		}
	}

	public static String getIMEI(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return nullToEmpty(tm.getDeviceId());
		} catch (Exception ex) {
			return "";
		}
	}

	private static String nullToEmpty(String value) {
		return value == null ? "" : value;
	}
}
