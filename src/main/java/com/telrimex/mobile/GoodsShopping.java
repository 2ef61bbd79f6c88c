/*
 * Shows the goods list for sale ID 2 with pull-to-refresh and opens a goods detail screen when an
 * item is tapped. LoadGoodsThread requests the list for that sale ID and hands the JSON string to
 * the main-thread handler. The handler parses it into GoodsInfo beans, replaces the local goods
 * table, and then rebinds the list from that table rather than from the response. A failed fetch
 * shows a toast and leaves the current list in place.
 */
package com.telrimex.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.telrimex.dao.GoodsDao;
import com.telrimex.idao.IGoodsDao;
import com.telrimex.mobile.DropDownListView.OnRefreshListener;
import com.telrimex.mobile.adapter.GoodsAdapter;
import com.telrimex.model.GoodsInfo;
import com.telrimex.util.CommonUtil;
import com.telrimex.util.FastJsonUtil;
import com.telrimex.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GoodsShopping extends Activity{
	/**
	 * Set in onCreate and used as the Context for the adapter, the toast and the detail intent,
	 * and as the target of finish().
	 */
	public static GoodsShopping instance=null;
	private IGoodsDao goodsDao;
	private DropDownListView lvGoods;
	private GoodsAdapter adapterGoods;
	private List<Map<String,Object>> goodsList;
	
	//定义Handler对象
	private Handler handler=new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			String jsonInfo=(String) msg.obj;
			// An empty response counts as a network failure, and the cached table is left
			// unchanged.
			if(!jsonInfo.equals("")){
				List<GoodsInfo> goods=FastJsonUtil.getJsonToListBean(jsonInfo, GoodsInfo.class);
				//本地保存
				goodsDao.deleteAll();
				goodsDao.addList(goods);
				
				//绑定列表
				bindGoodsList();
			}else{
				//提示信息
				CommonUtil.showToast(instance, "获取数据失败，请检查网络！");
			}
			//停止显示等待框
			CommonUtil.hideLoadingDialog();
			return false;
		}
	});
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.goods_shopping);
		
		instance=this;
		
		goodsDao=new GoodsDao(this);
		
		//初始化控件
		initControls();
		
		//初始化数据，从服务器获取
		initInfo();
	
	}
	

	private void initControls() {
		lvGoods=(DropDownListView) findViewById(R.id.lvGoods);
		lvGoods.setonRefreshListener(new OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				new AsyncTask<Void, Void, Void>(){

					@Override
					protected Void doInBackground(Void... params) {
						try{
							// The server load runs on this background thread, so onPostExecute ends
							// the refresh only after its reply has gone to the handler, which
							// rebinds the list.
							new LoadGoodsThread().run();
						}catch(Exception e){
							e.printStackTrace();
						}
						return null;
					}
					
					protected void onPostExecute(Void result) {
						if(adapterGoods!=null){
							adapterGoods.notifyDataSetChanged();
						}
						lvGoods.onRefreshComplete();
					}
				}.execute(null,null,null);
				
			}
		});
		
		//列表绑定点击事件
		lvGoods.setOnItemClickListener(new OnItemClickListener() {
        	@Override
        	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        		// The goods ID comes from a TextView inside the tapped row, so the row layout must
        		// contain tvGoodsID.
        		TextView tvGoodsID=(TextView) view.findViewById(R.id.tvGoodsID);
        		
        		Intent intent=new Intent(GoodsShopping.instance,GoodsDetail.class);
        		intent.putExtra("GoodsID", tvGoodsID.getText());
        		GoodsShopping.instance.startActivity(intent);
          	}  
        });  
		
		Button btnBack=(Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				instance.finish();
			}
		});
		
	}
	
	/**
	 * 初始化数据，从服务器获取
	 */
	private void initInfo() {
		//从服务器获取数据
		new Thread(new LoadGoodsThread()).start();
				
		//显示加载画面
		CommonUtil.showLoadingDialog(this, "正在加载，请稍候...");
	}



	/**
     * 绑定商品列表
     */
    private void bindGoodsList(){
    	//绑定列表
    	goodsList=goodsDao.getModelListBySaleID(2);
		// goodsList is read from the local table filtered by sale ID 2, the same ID that
		// LoadGoodsThread sends as "saleid". A new adapter is built on each bind, so the next
		// refresh's notifyDataSetChanged acts on this adapter.
		adapterGoods = new GoodsAdapter(instance,goodsList);
		lvGoods.setAdapter(adapterGoods);
    }
	
	/**
	 * 返回键关闭页面
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result=false;
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// The back key closes the screen and returns true so the event counts as handled;
			// other keys get the default handling.
			instance.finish();
			result=true;
		}else{
			result=super.onKeyDown(keyCode, event);
		}
		
		return result;
	}

	/**
	 * 加载商品
	 */
	private class LoadGoodsThread implements Runnable{
		@Override
		public void run() {
			//获取商品信息
			List<NameValuePair> params=new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("clienttype","GETGOODSLIST"));
			// This ID must match the one bindGoodsList queries; if they differ, the cached rows
			// will not be shown.
			params.add(new BasicNameValuePair("saleid","2"));
			String jsonInfo=HttpUtil.getJSONArrayByPost(params);
		
			Message msg=Message.obtain();
			msg.obj=jsonInfo;
			msg.what=2;
			handler.sendMessage(msg);
			
		}
	}
	
}
