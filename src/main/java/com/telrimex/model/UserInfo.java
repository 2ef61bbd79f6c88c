/*
 * Bean for the account the server returns. SharedPreferencesUtil saves every field except
 * Password, so a UserInfo read back from preferences has a null Password. An empty UserID there
 * means no one is logged in.
 */
package com.telrimex.model;

/**
 * The logged-in account as the server returns it.
 */
public class UserInfo {
	private String UserID;
	private String LoginName;
	private String Password;
	private String Nickname;
	private String UserName;
	private String HeadImage;

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getLoginName() {
		return LoginName;
	}

	public void setLoginName(String loginName) {
		LoginName = loginName;
	}

	public String getPassword() {
		return Password;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public String getNickname() {
		return Nickname;
	}

	public void setNickname(String nickname) {
		Nickname = nickname;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getHeadImage() {
		return HeadImage;
	}

	public void setHeadImage(String headImage) {
		HeadImage = headImage;
	}
}
