/*
 * Reads a login name and password, posts them on a background thread and reports the outcome on
 * the main thread through a Handler. btnLoginClick fills the shared loginUser and starts
 * LoginThread. LoginThread copies the user's ID, nickname, user name and head image from the JSON
 * reply into loginUser, then sends the handler the string code "1", "0" or "-1". On "1" the
 * handler saves loginUser to the "userinfo" preferences and closes the screen; on the other codes
 * it shows an alert. The loading dialog shown after the thread starts is hidden by the handler in
 * every case.
 */
package com.telrimex.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.telrimex.model.UserInfo;
import com.telrimex.util.CommonUtil;
import com.telrimex.util.FastJsonUtil;
import com.telrimex.util.HttpUtil;
import com.telrimex.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UserLogin extends Activity implements View.OnClickListener {
	/**
	 * Set in onCreate to the newest instance; the handler and onKeyDown close the screen through
	 * it.
	 */
	public static UserLogin instance = null;
	private Button btnLogin;
	private Button btnRegister;
	private EditText etLoginName;
	private EditText etPassword;
	/**
	 * Shared across three steps: the click handler sets name and password, LoginThread adds the
	 * server's fields, and the handler saves the whole object.
	 */
	private UserInfo loginUser;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.user_login);
		instance = this;
		
		btnLogin = (Button) findViewById(R.id.btnLogin);
		btnRegister = (Button) findViewById(R.id.btnRegister);
		btnLogin.setOnClickListener(this);
		btnRegister.setOnClickListener(this);
		
		etLoginName = (EditText) findViewById(R.id.etLoginName);
		etPassword = (EditText) findViewById(R.id.etPassword);
		loginUser = new UserInfo();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnLogin:
			btnLoginClick();
			break;
		case R.id.btnRegister:{
			Intent intent = new Intent(this, UserRegister.class);
			startActivity(intent);
			break;
		}
		default:
			break;
		}
	}
	
	private void btnLoginClick(){
		// The name is lowercased and then trimmed, so "  Bob " becomes "bob"; the password keeps
		// its case.
		String loginName = etLoginName.getText().toString().toLowerCase().trim();
		String password = etPassword.getText().toString().trim();
		
		// The check runs after trimming, so input of only spaces counts as empty.
		if (!"".equals(loginName) && !"".equals(password)) {
			loginUser.setLoginName(loginName);
			loginUser.setPassword(password);
			
			Thread thread = new Thread(new LoginThread());
			thread.start();
			// The handler hides this dialog once LoginThread reports back.
			CommonUtil.showLoadingDialog(instance, "正在登录，请稍候...");
		} else {
			showAlertDialog("登录错误", "帐号或者密码不能为空，\n请输入后再登录！",
					R.drawable.icon_error);
		}
	}
	
	private class LoginThread implements Runnable {
		public void run() {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("clienttype",
					"USERLOGIN"));
			params.add(new BasicNameValuePair("loginname",
					loginUser.getLoginName()));
			params.add(new BasicNameValuePair("password",
					loginUser.getPassword()));
			// "0" is a reply without a user, which means a wrong account or password; "-1" is an
			// empty reply or an error, which means the server could not be reached.
			String isLogin = "0";
			try {
				String userInfo = HttpUtil.sendPostMessage(params);
				if(!userInfo.equals("")){
					UserInfo User = FastJsonUtil.getJsonBean(userInfo, UserInfo.class);
					// A reply that parses to null leaves isLogin at "0", which is reported as a
					// wrong account or password.
					if(User != null){
						loginUser.setUserID(User.getUserID());
						loginUser.setNickname(User.getNickname());
						loginUser.setUserName(User.getUserName());
						loginUser.setHeadImage(User.getHeadImage());
						isLogin = "1";
					}
				} else {
					isLogin = "-1";
				}
			} catch (Exception e) {
				isLogin = "-1";
			}
			Message message = Message.obtain();
			// The handler reads the code back from obj as a String.
			message.obj = isLogin;
			handler.sendMessage(message);
		}
	};
	
	// region handler
	private Handler handler = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			String isLogin = (String) msg.obj;
			if (isLogin.equals("1")) {
				// 将登录信息保存至SharedPreferences
				SharedPreferencesUtil sputil = new SharedPreferencesUtil(UserLogin.this, "userinfo");
				sputil.saveLoginUser(loginUser);
		
				UserLogin.instance.finish();
			} else if (isLogin.equals("-1")) {
				showAlertDialog("登录失败", "请检查网络后重试！", R.drawable.icon_error);
			} else {
				showAlertDialog("登录失败", "帐号或者密码不正确，\n请检查后重新输入！", R.drawable.icon_error);
			}
			// This runs after every branch, so the loading dialog is closed whatever the code.
			CommonUtil.hideLoadingDialog();
			return false;
		}
	});
	
	// endregion
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true stops the default back handling from also running.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			instance.finish();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}
	
	private void showAlertDialog(String title, String msg, int icon) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(getResources().getDrawable(icon));
		builder.setTitle(title);
		builder.setMessage(msg);
		// A null listener means OK only dismisses the dialog.
		builder.setPositiveButton("确定", null);
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
}
