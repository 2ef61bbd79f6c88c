/*
 * Returns the app's own versionName from PackageManager, or "" if the lookup throws.
 */
package com.telrimex.mobile;

import android.content.Context;

/**
 *
 * @description 版本信息
 */
public class UpdateManager {
	private Context mContext;

	public UpdateManager(Context context) {
		mContext = context;
	}

	public String getVersionName() {
		try {
			return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
		} catch (Exception ex) {
			return "";
		}
	}
}
