/*
 * Changes the quantity of one cart item on the server, or deletes it, for the logged-in user, with
 * a loading dialog shown meanwhile. Each action starts a background runnable that posts a request
 * and passes the reply to a shared handler. That handler closes the dialog and reloads the cart
 * screen. The count held in the object is changed first and then sent in full, so later calls on
 * the same object build on the previous count.
 */
package com.telrimex.mobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.telrimex.model.UserInfo;
import com.telrimex.util.CommonUtil;
import com.telrimex.util.HttpUtil;
import com.telrimex.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 商品购物车操作类
 */
public class GoodsShoppingCartOperation {
	
	private Context mContext;
	private String GoodsID;
	private Integer GoodsNumber;
	private UserInfo nowUser;
	
	/**
	 * Created with the object, so it posts to the thread that created it. It ignores the reply
	 * content, hides the dialog and reloads the cart through GoodsShoppingCart.instance, so the
	 * cart screen must have been created first.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			CommonUtil.hideLoadingDialog();
			GoodsShoppingCart.instance.loadGoodsShoppingCart();
			
			return false;
		}
	});
	
	/**
	 * goodsNumber is the item's current quantity; from here on, each operation object tracks one
	 * item and its count.
	 */
	public GoodsShoppingCartOperation(Context context, String goodsID, Integer goodsNumber) {
		mContext = context;
		GoodsID = goodsID;
		GoodsNumber = goodsNumber;
		
	    SharedPreferencesUtil sputil = new SharedPreferencesUtil(context, "userinfo");
        nowUser = sputil.getLoginUser();
	}
	
	public void addGoods() {
		// The field is updated before the request so that the new count is what gets sent;
		// repeated calls on the same object keep counting up from it.
		GoodsNumber = GoodsNumber + 1;
		new Thread(new GoodsNumberChangedThread()).start();
		CommonUtil.showLoadingDialog(mContext, "\u6b63\u5728\u589e\u52a0\u5546\u54c1\u6570\uff0c\u8bf7\u7a0d\u5019...");
	}

	public void reduceGoods() {
		// The quantity never drops below 1 here. At 1, an alert is shown and nothing is sent;
		// removing the item goes through deleteGoods.
		if (GoodsNumber > 1) {
			GoodsNumber = GoodsNumber - 1;
			new Thread(new GoodsNumberChangedThread()).start();
			CommonUtil.showLoadingDialog(mContext, "\u6b63\u5728\u51cf\u5c11\u5546\u54c1\u6570\uff0c\u8bf7\u7a0d\u5019...");
		} else {
			showAlertDialog("\u9519\u8bef", "\u5546\u54c1\u6570\u91cf\u4e0d\u80fd\u5c11\u4e8e 1 \uff01", R.drawable.icon_error);
		}		
	}
	
	/**
	 * Nothing is sent until the positive button is pressed; cancel only closes the dialog.
	 */
	public void deleteGoods() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("\u5220\u9664\u5546\u54c1");
		builder.setMessage("\u786e\u5b9a\u4ece\u8d2d\u7269\u8f66\u4e2d\u5220\u9664\u6b64\u5546\u54c1\u5417\uff1f");
		builder.setPositiveButton("\u786e\u5b9a",
		new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				new Thread(new GoodsShoppingCartDeleteThread()).start();
				CommonUtil.showLoadingDialog(mContext, "\u6b63\u5728\u5220\u9664\uff0c\u8bf7\u7a0d\u5019...");
			}
        });
		builder.setNegativeButton("\u53d6\u6d88",
		new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
        });
		Dialog noticeDialog = builder.create();
		noticeDialog.show();
	}

	/**
	 * Sends the whole new quantity, not a delta. For example, reducing from 3 posts goodsnumber
	 * "2".
	 */
	private class GoodsNumberChangedThread implements Runnable {
        public void run() {
        	List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("clienttype", "GOODSNUMBERCHANGED"));
            params.add(new BasicNameValuePair("userid", nowUser.getUserID()));
            params.add(new BasicNameValuePair("goodsid", GoodsID));
            params.add(new BasicNameValuePair("goodsnumber", String.valueOf(GoodsNumber)));
            String jsonInfo = HttpUtil.getJSONArrayByPost(params);
    		Message message = Message.obtain();
            message.obj = jsonInfo;
            handler.sendMessage(message);
        }
	}
	
	/**
	 * Deletes the item for the current user; the reply reaches the same handler, so the list also
	 * reloads after a delete.
	 */
	private class GoodsShoppingCartDeleteThread implements Runnable {
        public void run() {
        	List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("clienttype", "DELETESHOPPINGCART"));
            params.add(new BasicNameValuePair("userid", nowUser.getUserID()));
            params.add(new BasicNameValuePair("goodsid", GoodsID));
            String jsonInfo = HttpUtil.getJSONArrayByPost(params);
    		Message message = Message.obtain();
            message.obj = jsonInfo;
            handler.sendMessage(message);
        }
	}
	
	private void showAlertDialog(String title, String msg, int icon) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setIcon(mContext.getResources().getDrawable(icon));
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("\u786e\u5b9a", null);
        AlertDialog alertDialog = builder.create();
		alertDialog.show();
    }
}
