/*
 * Stores the logged-in user in a private preferences file named by the caller; Main and the tests
 * use "userinfo". saveLoginUser writes five fields, getLoginUser rebuilds a UserInfo with "" for
 * any missing key, and clearLoginUser empties the whole file.
 */
package com.telrimex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrimex.model.UserInfo;

/**
 * 
 * @description 登录用户信息的本地保存；未登录时各字段为 ""
 */
public class SharedPreferencesUtil {
	private SharedPreferences sp;

	public SharedPreferencesUtil(Context context, String name) {
		sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public void saveLoginUser(UserInfo user) {
		// commit writes synchronously, so a new instance reading right after sees the values;
		// Password is not saved.
		sp.edit().putString("UserID", user.getUserID())
				.putString("LoginName", user.getLoginName())
				.putString("Nickname", user.getNickname())
				.putString("UserName", user.getUserName())
				.putString("HeadImage", user.getHeadImage()).commit();
	}

	public UserInfo getLoginUser() {
		UserInfo user = new UserInfo();
		user.setUserID(sp.getString("UserID", ""));
		user.setLoginName(sp.getString("LoginName", ""));
		user.setNickname(sp.getString("Nickname", ""));
		user.setUserName(sp.getString("UserName", ""));
		user.setHeadImage(sp.getString("HeadImage", ""));
		return user;
	}

	public void clearLoginUser() {
		// Removes every key in this file, not only the user fields.
		sp.edit().clear().commit();
	}
}
