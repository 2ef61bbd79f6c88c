/*
 * Offers three entries: opening the order list, opening the shopping cart, and logging out.
 * Logging out first asks for confirmation in a dialog. Confirming clears the saved login user from
 * the "userinfo" preferences and closes this screen; cancelling only closes the dialog.
 */
package com.telrimex.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.telrimex.util.SharedPreferencesUtil;

public class UserCenter extends Activity
{
	public static UserCenter instance = null;
	private Button btnBack;
	private RelativeLayout layoutMyOrder;
	private RelativeLayout layoutShoppingCart;
	private RelativeLayout layoutLogout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 设置该界面没有title显示
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置布局
		setContentView(R.layout.user_center);

		// 取得实例的引用
		instance = UserCenter.this;

		//初始化界面
		initControls();
	}

	//初始化界面
	private void initControls()
	{
		layoutMyOrder = (RelativeLayout) findViewById(R.id.layoutMyOrder);
		layoutMyOrder.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				//跳转到我的订单
				Intent intent = new Intent(UserCenter.instance, GoodsOrderList.class);
				startActivity(intent);
			}
		});
		
		layoutShoppingCart = (RelativeLayout) findViewById(R.id.layoutShoppingCart);
		layoutShoppingCart.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				//跳转到购物车
				Intent intent = new Intent(UserCenter.instance, GoodsShoppingCart.class);
				startActivity(intent);
			}
		});

		layoutLogout = (RelativeLayout) findViewById(R.id.layoutLogout);
		layoutLogout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view)
			{
				// A new confirmation dialog is built on each tap of the logout row.
				AlertDialog.Builder builder = new AlertDialog.Builder(UserCenter.instance);
				builder.setTitle("\u63d0\u793a");
				builder.setMessage("\u786e\u5b9a\u9000\u51fa\u767b\u5f55\u5417\uff1f");
				builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
						// 清空本地保存的登录用户信息
						SharedPreferencesUtil spUtil = new SharedPreferencesUtil(UserCenter.instance, "userinfo");
						// The saved login is removed before the screen closes; the other two rows
						// do not depend on it.
						spUtil.clearLoginUser();
						//关闭当前界面
						instance.finish();
					}
				});
				builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// Cancelling keeps the login and the screen unchanged.
						dialog.dismiss();
					}
				});
				Dialog noticeDialog = builder.create();
				noticeDialog.show();
			}
		});

		// 取得返回按钮并添加点击事件
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				instance.finish();
			}
		});
	}

	// 回退键关闭当前界面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
	{
		boolean bReturn = false;
		// Back closes the screen and consumes the key; every other key goes to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			instance.finish();
			bReturn = true;
		}
		else
		{
			bReturn = super.onKeyDown(keyCode, keyEvent);
		}
		return bReturn;
	}

}
