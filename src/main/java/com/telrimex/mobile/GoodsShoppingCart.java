/*
 * Shows the logged-in user's shopping cart: it fetches the cart as JSON from the server, binds it
 * to a pull-to-refresh list and computes the total price. Loading runs LoadFromServerThread off
 * the main thread, and that thread posts the reply to the handler. The handler parses the reply,
 * calls bindGoodsList and closes the loading dialog. goodsList, goodsAdapter and totalPrice are
 * shared between these steps and the buttons, and the static instance lets other classes reload or
 * finish the screen. Tapping an item opens the goods detail screen, and ordering opens the
 * scanning screen in shopping-cart mode.
 */
package com.telrimex.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.telrimex.mobile.adapter.GoodsShoppingCartAdapter;
import com.telrimex.model.UserInfo;
import com.telrimex.util.CommonUtil;
import com.telrimex.util.FastJsonUtil;
import com.telrimex.util.HttpUtil;
import com.telrimex.util.SharedPreferencesUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 商品购物车页面
 */
public class GoodsShoppingCart extends Activity {
	
	/**
	 * Static reference to the most recently created cart screen, set in onCreate. The list and
	 * button handlers use it, and GoodsShoppingCartOperation uses it to reload the cart after a
	 * quantity change or delete.
	 */
	public static GoodsShoppingCart instance = null;
	
	private TextView tvTotalPrice;
	private DropDownListView lvGoods;
	private Button btnOrder;
	private Button btnBack;
	private UserInfo nowUser;
	/**
	 * Sum of the line totals, rounded to two decimals in bindGoodsList; the order button only
	 * proceeds when it is above zero.
	 */
	private float totalPrice;
	
	private GoodsShoppingCartAdapter goodsAdapter;
	private List<Map<String, Object>> goodsList;
	
	/**
	 * Created while the activity is constructed, so it delivers on the main thread.
	 * LoadFromServerThread posts the raw reply here from whichever thread it runs on, and the
	 * loading dialog is closed on both branches.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			String jsonInfo = (String) msg.obj;
			// A non-empty reply is parsed into a list of maps and rebinds the adapter. Otherwise
			// the previous list stays in place and a toast is shown.
			if (!jsonInfo.equals("")) {
				goodsList = FastJsonUtil.getJsonToListMap(jsonInfo);
				bindGoodsList();
			} else {
				showToast("\u83b7\u53d6\u8d2d\u7269\u8f66\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01");
			}
			CommonUtil.hideLoadingDialog();
			
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置显示 goods_shoppingcart.xml 视图
		setContentView(R.layout.goods_shoppingcart);
		
		instance = this;
		
		// Must run before the load, because it reads the logged-in user that LoadFromServerThread
		// sends as userid.
		initControls();
		
		totalPrice = 0;
		
		loadGoodsShoppingCart();
	}
	
	private void initControls()
	{
		lvGoods = (DropDownListView) findViewById(R.id.lvGoods);
		lvGoods.setonRefreshListener(new DropDownListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The refresh calls run() directly, so the request executes on the task's worker
				// thread. The handler still receives the reply and rebuilds the adapter on the
				// main thread, independently of onPostExecute.
				AsyncTask<Void, Void, Void> asyncTask=new AsyncTask<Void, Void, Void>(){
		            @Override
		            protected Void doInBackground(Void... params) {
		            	try {
		            		new LoadFromServerThread().run();
						} catch (Exception e) {
							e.printStackTrace();
						}
		                return null;
		            }
					@Override
		            protected void onPostExecute(Void result) {
						// 首次加载失败时列表尚未绑定适配器
						if (goodsAdapter != null) {
							goodsAdapter.notifyDataSetChanged();
						}
						lvGoods.onRefreshComplete();//下拉刷新完成
		            }
				};
		        asyncTask.execute(null, null, null);	
			}
		});
		// bindGoodsList replaces this listener once data arrives; this version also closes the
		// cart after opening the detail screen.
		lvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TextView tvGoodsID = (TextView) view.findViewById(R.id.tvGoodsID);
				Intent intent = new Intent(instance, GoodsDetail.class);
				Bundle bundle = new Bundle();
	    		bundle.putCharSequence("GoodsID", tvGoodsID.getText());		
	    		intent.putExtras(bundle);
				instance.startActivity(intent);
				instance.finish();
			}
		});
		btnOrder = (Button) findViewById(R.id.btnOrder);
		btnOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ordering is allowed only with a positive total, so a cart whose items all parse
				// to a zero price or count is treated as empty.
				if (totalPrice > 0) {
					Intent intent = new Intent(instance, Scanning.class);
		    		Bundle bundle = new Bundle();
		    		bundle.putCharSequence("ScanType", "SHOPPINGCART");
		    		intent.putExtras(bundle);
		    		startActivity(intent);
		    		instance.finish();
				} else {
					showToast("\u8d2d\u7269\u8f66\u4e2d\u6ca1\u6709\u5546\u54c1\uff01");
				}
			}
		});
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				instance.finish();
			}
		});
		tvTotalPrice = (TextView) findViewById(R.id.tvTotalPrice);
		
		SharedPreferencesUtil sputil = new SharedPreferencesUtil(this, "userinfo");
        nowUser = sputil.getLoginUser();
	}
	
	/**
	 * Public so GoodsShoppingCartOperation can reload after a change; the handler hides the dialog
	 * shown here when the reply arrives.
	 */
	public void loadGoodsShoppingCart() {
		new Thread(new LoadFromServerThread()).start();
		CommonUtil.showLoadingDialog(this, "\u6b63\u5728\u52a0\u8f7d\uff0c\u8bf7\u7a0d\u5019...");
	}
	
	private void bindGoodsList() {
		goodsAdapter = new GoodsShoppingCartAdapter(instance, goodsList);
		lvGoods.setAdapter(goodsAdapter);
		// Unlike the listener set in initControls, this one keeps the cart open underneath the
		// detail screen.
		lvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TextView tvGoodsID = (TextView) view.findViewById(R.id.tvGoodsID);
				Intent intent = new Intent(instance, GoodsDetail.class);
				Bundle bundle = new Bundle();
	    		bundle.putCharSequence("GoodsID", tvGoodsID.getText());		
	    		intent.putExtras(bundle);
				instance.startActivity(intent);
			}
		});
		
		// Reset so that a reload recomputes the total from the new list instead of adding to the
		// old total.
		totalPrice = 0;
		if (goodsList != null && goodsList.size() > 0) {
			for (Map<String, Object> map : goodsList) {
				// Missing or unparsable fields keep these defaults, because a null value throws on
				// toString and the exception is swallowed. -1 marks that no coupon price was
				// found, and a count of 0 makes the item add nothing.
				float CouponPrice = -1;
				float DiscountPrice = 0;
				int GoodsNumber = 0;
				try {
					CouponPrice = Float.parseFloat(map.get("CouponPrice").toString());
				} catch (Exception ex) { }
				try {
					DiscountPrice = Float.parseFloat(map.get("DiscountPrice").toString());
				} catch (Exception ex) { }
				try {
					GoodsNumber = Integer.parseInt(map.get("GoodsNumber").toString());
				} catch (Exception ex) { }
				// A coupon price of 0 or more takes precedence over the discount price. Example: 2
				// × coupon 9.5 plus 3 × discount 4.2 with no coupon gives 19.0 + 12.6 = 31.6.
				if (CouponPrice > -1) {
					totalPrice += GoodsNumber*CouponPrice;
				} else {
					totalPrice += GoodsNumber*DiscountPrice;
				}
			}
		} 
		
		// Rounds half-up to two places through BigDecimal to hide float drift, so a sum like
		// 31.599998 is shown as 31.6 after the fixed prefix.
		totalPrice = new BigDecimal(totalPrice).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
		tvTotalPrice.setText("\uffe5" + totalPrice);
	}
	
	/**
	 * Builds the GETSHOPPINGCARTGOODS request for the current user and hands the reply string to
	 * the handler; it does no UI work itself.
	 */
	private class LoadFromServerThread implements Runnable {
        public void run() {
        	List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("clienttype", "GETSHOPPINGCARTGOODS"));
            params.add(new BasicNameValuePair("userid", nowUser.getUserID()));            
            String jsonInfo = HttpUtil.getJSONArrayByPost(params);
    		Message message = Message.obtain();
            message.obj = jsonInfo;
            handler.sendMessage(message);
        }
	}
	
	private void showToast(String text) {
		Toast toast = Toast.makeText(instance, text, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	// 捕获返回键按下  
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// The back key closes the cart directly instead of going through the default handling.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {  
    		instance.finish();  
            return true;  
        }
        return super.onKeyDown(keyCode, event);  
    }
}
