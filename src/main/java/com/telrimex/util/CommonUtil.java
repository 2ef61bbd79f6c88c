/*
 * Static helpers for a shared loading dialog, centred long toasts and order state labels. The
 * application holds at most one loading dialog, kept in a static field: showing a new one first
 * dismisses the old one, and hideLoadingDialog clears it.
 */
package com.telrimex.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.telrimex.mobile.R;

/**
 * 
 * @description 公共方法：加载框、提示、订单状态
 */
public class CommonUtil {
	// 全应用共用一个加载框
	private static Dialog loadingDialog = null;

	public static void showLoadingDialog(Context context, String msg) {
		// Dismisses any earlier dialog so two are never shown at once.
		hideLoadingDialog();
		View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
		view.findViewById(R.id.imgLoading).startAnimation(
				AnimationUtils.loadAnimation(context, R.anim.loading_animation));
		((TextView) view.findViewById(R.id.tvTipText)).setText(msg);
		loadingDialog = new Dialog(context, R.style.loading_dialog);
		// Back cannot close it, so every caller must end with hideLoadingDialog.
		loadingDialog.setCancelable(false);
		loadingDialog.setContentView(view);
		loadingDialog.show();
	}

	public static void hideLoadingDialog() {
		if (loadingDialog != null) {
			try {
				// dismiss can throw if the dialog's window is gone; the error is ignored and the
				// reference is cleared anyway.
				loadingDialog.dismiss();
			} catch (Exception ex) {
			}
			loadingDialog = null;
		}
	}

	public static void showToast(Context context, String text) {
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * 订单状态：0购物车，1已下单，2配送中，3已送达，4已完成，5已关闭
	 */
	public static String getOrderState(int orderState) {
		// Any code outside 0 to 5, such as 6 or -1, gives "未知".
		switch (orderState) {
		case 0:
			return "购物车";
		case 1:
			return "已下单";
		case 2:
			return "配送中";
		case 3:
			return "已送达";
		case 4:
			return "已完成";
		case 5:
			return "已关闭";
		default:
			return "未知";
		}
	}
}
