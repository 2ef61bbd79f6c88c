/*
 * Validates a registration form, posts it on a background thread and shows the server's verdict on
 * the main thread. btnSubmitClick copies the four fields into member strings and checks them in a
 * fixed order, showing only the first rule that fails. When all checks pass, RegisterThread sends
 * those same strings and hands back a Message whose obj holds text and whose arg1 holds an error
 * type. The handler treats an arg1 of -1 as success and closes the screen once its dialog is
 * confirmed; any other value shows obj as the failure reason. The loading dialog started on submit
 * is hidden in both branches.
 */
package com.telrimex.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.telrimex.model.ErrorMessage;
import com.telrimex.util.CommonUtil;
import com.telrimex.util.FastJsonUtil;
import com.telrimex.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UserRegister extends Activity implements View.OnClickListener {
	public static UserRegister instance = null;
	
	private Button btnSubmit;
	private Button btnBack;
	private EditText etLoginName;
	private EditText etEmail;
	private EditText etPassword;
	private EditText etPasswordV;
	
	/**
	 * These are written by btnSubmitClick and read by RegisterThread, so they must be set before
	 * the thread starts.
	 */
	private String loginName;
	private String email;
	private String password;
	private String passwordV;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.user_register);
		instance = this;
		
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		btnBack = (Button) findViewById(R.id.btnBack);
		btnSubmit.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		
		etLoginName = (EditText) findViewById(R.id.etLoginName);
		etEmail = (EditText) findViewById(R.id.etEmail);
		etPassword = (EditText) findViewById(R.id.etPassword);
		etPasswordV = (EditText) findViewById(R.id.etPasswordV);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSubmit:
			btnSubmitClick();
			break;
		case R.id.btnBack:
			instance.finish();
			break;
		default:
			break;
		}
	}
	
	private void btnSubmitClick(){
		// Lowercased and then trimmed, so "  Abc " becomes "abc"; inner spaces remain and are
		// caught below.
		loginName = etLoginName.getText().toString().toLowerCase().trim();
		email = etEmail.getText().toString().trim();
		password = etPassword.getText().toString().trim();
		passwordV = etPasswordV.getText().toString().trim();
		
		if (loginName.equals("")) {
			showAlertDialog("错误", "帐号不能为空！", R.drawable.icon_error);
		} else if (loginName.contains(" ")) {
			showAlertDialog("错误", "帐号中间不能有空格！", R.drawable.icon_error);
		} else if (loginName.contains("&") || loginName.contains("~")|| loginName.contains(";") || loginName.contains("；")
				|| loginName.contains(",") || loginName.contains("，")) {
			showAlertDialog("错误", "帐号中不能有非法字符！", R.drawable.icon_error);
		} else if (loginName.length() < 3 || loginName.length() > 16) {
			showAlertDialog("错误", "用户名长度必须在3 - 16位之间！", R.drawable.icon_error);
		} else if (email.equals("")) {
			showAlertDialog("错误", "电子邮件不能为空！", R.drawable.icon_error);
		} else if (password.equals("")) {
			showAlertDialog("错误", "密码不能为空！", R.drawable.icon_error);
		} else if (password.length() < 6) {
			showAlertDialog("错误", "密码要6位以上！", R.drawable.icon_error);
		} else if (!password.equals(passwordV)) {
			showAlertDialog("错误", "两次输入的密码不一致！", R.drawable.icon_error);
		} else {
			Thread thread = new Thread(new RegisterThread());
			thread.start();
			CommonUtil.showLoadingDialog(this, "正在提交，请稍候...");
		}
	}
	
	private class RegisterThread implements Runnable {
		public void run() {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Both password fields are sent, the second under "password_v".
			params.add(new BasicNameValuePair("clienttype","USERREGISTER"));
			params.add(new BasicNameValuePair("loginname",loginName));
			params.add(new BasicNameValuePair("email", email));
			params.add(new BasicNameValuePair("password",password));
			params.add(new BasicNameValuePair("password_v",passwordV));
		
			// A message from obtain starts with arg1 at 0, so if the reply is empty, unreadable or
			// parses to null, the handler shows the default text below as a failure.
			Message message = Message.obtain();
			// Shown when the reply is empty or unreadable; a server reply replaces it.
			message.obj = "请检查网络后重试！";
			try {
				String jsonInfo = HttpUtil.sendPostMessage(params);
				if(!jsonInfo.equals("")){
					ErrorMessage em = FastJsonUtil.getJsonBean(jsonInfo, ErrorMessage.class);
					if(em != null){
						message.obj = em.getErrorInfo();
						message.arg1 = em.getErrorType();
					}
				}
			} catch (Exception e) {
			}
			
			handler.sendMessage(message);
		}
	}
	
	// region handler
	private Handler handler = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			String errorMsg = (String) msg.obj;
			// Only -1 counts as success; errorMsg is not shown in that branch.
			if (msg.arg1 == -1) {
				AlertDialog.Builder builder = new AlertDialog.Builder(UserRegister.this);
				builder.setIcon(getResources().getDrawable(R.drawable.icon_right));
				builder.setTitle("注册成功");
				builder.setMessage("");
				// The screen closes only when OK is pressed, not when the dialog appears.
				builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int which) {
						UserRegister.instance.finish();
					}
				});
				AlertDialog alertDialog = builder.create();
				alertDialog.show();
			} else {
				showAlertDialog("注册失败", errorMsg, R.drawable.icon_error);
			}
			// Runs after both branches, so the dialog from btnSubmitClick is always hidden.
			CommonUtil.hideLoadingDialog();
			return false;
		}
	});
	
	// endregion
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes only this screen and returns true so the default handling is skipped.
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
		builder.setPositiveButton("确定", null);
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
}
