/*
 * Shows the logged-in user's orders in a pull-to-refresh list and keeps a local copy of them. A
 * LoadFromServerThread sends three requests keyed by the user ID: orders, the goods in those
 * orders, and the replies on those goods. It stores the parsed results in shared fields and then
 * sends an empty message. The handler on the main thread reads those fields, binds the adapter and
 * replaces the cached tables. Loads start from onCreate, from onResume and from each pull-down
 * refresh, and all of them write the same fields.
 */
package com.telrimex.mobile;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.telrimex.dao.OrderDao;
import com.telrimex.dao.OrderGoodsDao;
import com.telrimex.dao.OrderGoodsReplyDao;
import com.telrimex.idao.IOrderDao;
import com.telrimex.idao.IOrderGoodsDao;
import com.telrimex.idao.IOrderGoodsReplyDao;
import com.telrimex.mobile.DropDownListView.OnRefreshListener;
import com.telrimex.mobile.adapter.GoodsOrderListAdapter;
import com.telrimex.model.OrderGoods;
import com.telrimex.model.OrderGoodsReply;
import com.telrimex.model.OrderInfo;
import com.telrimex.model.UserInfo;
import com.telrimex.util.CommonUtil;
import com.telrimex.util.FastJsonUtil;
import com.telrimex.util.HttpUtil;
import com.telrimex.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GoodsOrderList extends Activity{
	/**
	 * Set in onCreate and used as the Context for the adapter and as the target of finish(); each
	 * new instance of the screen overwrites it.
	 */
	public static GoodsOrderList instance=null;
	private DropDownListView lvGoodsOrder;
	private GoodsOrderListAdapter orderAdapter;
	/**
	 * Holds the order JSON as generic maps for the adapter, while orderModelList holds the same
	 * JSON as OrderInfo beans for the database.
	 */
	private List<Map<String,Object>> orderMapList;
	private List<OrderInfo> orderModelList;
	private List<OrderGoods> orderGoodsModelList;
	private List<OrderGoodsReply> orderGoodsReplyModelList;
	private Button btnBack;
	private UserInfo nowUser;
	private IOrderDao orderDao;
	private IOrderGoodsDao orderGoodsDao;
	private IOrderGoodsReplyDao orderGoodsReplyDao;
	
	//定义Handler对象
	private Handler handler=new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			// Nothing is bound or cached unless at least one order came back, so an empty or
			// failed fetch leaves the shown list and the tables as they were.
			if(orderMapList!=null&&orderMapList.size()>0){
				
				//绑定列表
				orderAdapter = new GoodsOrderListAdapter(instance,orderMapList);
				lvGoodsOrder.setAdapter(orderAdapter);
				
				//本地缓存
				orderDao.deleteAll();
				orderDao.addList(orderModelList);
				// Goods and replies are replaced only when their own fetch produced rows, so an
				// empty result keeps the older cached rows.
				if(orderGoodsModelList!=null&&orderGoodsModelList.size()>0){
					orderGoodsDao.deleteAll();
					orderGoodsDao.addList(orderGoodsModelList);
				}
				if(orderGoodsReplyModelList!=null&&orderGoodsReplyModelList.size()>0){
					orderGoodsReplyDao.deleteAll();
					orderGoodsReplyDao.addList(orderGoodsReplyModelList);
				}
				
			}
			
			// Runs for every message, so the loading dialog closes even when no orders were
			// returned.
			CommonUtil.hideLoadingDialog();
			return false;
		}
	});
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Must come after requestWindowFeature, which Android rejects once content is set, and
		// before initControls, whose findViewById calls need this layout.
		setContentView(R.layout.goods_order_list);
		
		instance=this;
		
		// The DAOs exist before the first load starts, so the handler can always cache what it
		// receives.
		orderDao=new OrderDao(this);
		orderGoodsDao=new OrderGoodsDao(this);
		orderGoodsReplyDao=new OrderGoodsReplyDao(this);
		
		//初始化控件
		initControls();
		
		//启动线程
		new Thread(new LoadFromServerThread()).start();
				
		//显示加载画面
		CommonUtil.showLoadingDialog(this, "正在加载，请稍候...");
	
		
	}
	
	private void initControls() {
		lvGoodsOrder=(DropDownListView) findViewById(R.id.lvGoodsOrder);
		lvGoodsOrder.setonRefreshListener(new OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// The server load runs on this background thread, so onPostExecute ends the refresh
				// only after its reply has gone to the handler, which rebinds the list.
				new AsyncTask<Void, Void, Void>(){

					@Override
					protected Void doInBackground(Void... params) {
						try{
							new LoadFromServerThread().run();
						}catch(Exception e){
							e.printStackTrace();
						}
						return null;
					}
					
					protected void onPostExecute(Void result) {
						if(orderAdapter!=null){
							orderAdapter.notifyDataSetChanged();
						}
						lvGoodsOrder.onRefreshComplete();
					}
				}.execute(null,null,null);
				
			}
		});
				
		btnBack=(Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				instance.finish();
			}
		});
		
		SharedPreferencesUtil sputil=new SharedPreferencesUtil(this, "userinfo");
		// The login user is read here, before any load thread runs, because every request sends
		// its user ID.
		nowUser=sputil.getLoginUser();
		
	}
	
	protected void onResume() {
		// Reloads each time the screen comes to the foreground, which includes right after
		// onCreate has started its own load.
		new Thread(new LoadFromServerThread()).start();
		super.onResume();
	}
	
	/**
	 * 返回键关闭页面
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result=false;
		// The back key closes the screen and returns true so the event counts as handled; other
		// keys get the default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			instance.finish();
			result=true;
		}else{
			result=super.onKeyDown(keyCode, event);
		}
		
		return result;
	}
		
	/**
	 * 从服务器加载数据
	 */
	private class LoadFromServerThread implements Runnable{

		@Override
		public void run() {
			
			//加载订单列表
			List<NameValuePair> paramsOrder=new ArrayList<NameValuePair>();
			paramsOrder.add(new BasicNameValuePair("clienttype","GETUSERORDERLIST"));
			paramsOrder.add(new BasicNameValuePair("userid",nowUser.getUserID()));
			// An empty string is taken as no data; goods and replies are fetched only when the
			// order request returned something.
			String jsonInfoOrder=HttpUtil.getJSONArrayByPost(paramsOrder);
			if(!jsonInfoOrder.equals("")){
				// The fields are only assigned on a non-empty response, so a failed request keeps
				// the lists from the previous load.
				orderMapList=FastJsonUtil.getJsonToListMap(jsonInfoOrder);
				orderModelList=FastJsonUtil.getJsonToListBean(jsonInfoOrder, OrderInfo.class);
				
				//加载订单商品信息
				List<NameValuePair> paramsGoods=new ArrayList<NameValuePair>();
				paramsGoods.add(new BasicNameValuePair("clienttype","GETUSERORDERGOODS"));
				paramsGoods.add(new BasicNameValuePair("userid",nowUser.getUserID()));
				String jsonInfoGoods=HttpUtil.getJSONArrayByPost(paramsGoods);
				if(!jsonInfoGoods.equals("")){
					orderGoodsModelList=FastJsonUtil.getJsonToListBean(jsonInfoGoods, OrderGoods.class);
				}
				
				//加载订单商品评论
				List<NameValuePair> paramsGoodsReply=new ArrayList<NameValuePair>();
				paramsGoodsReply.add(new BasicNameValuePair("clienttype","GETUSERORDERGOODSREPLY"));
				paramsGoodsReply.add(new BasicNameValuePair("userid",nowUser.getUserID()));
				String jsonInfoGoodsReply=HttpUtil.getJSONArrayByPost(paramsGoodsReply);
				if(!jsonInfoGoodsReply.equals("")){
					orderGoodsReplyModelList=FastJsonUtil.getJsonToListBean(jsonInfoGoodsReply, OrderGoodsReply.class);
				}
			}
			// The message carries no data; the handler reads the fields this run has just set.
			Message msg=Message.obtain();
			handler.sendMessage(msg);
			
		}
	}
	
}
