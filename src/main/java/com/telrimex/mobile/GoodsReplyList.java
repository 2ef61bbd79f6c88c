/*
 * Lists the replies for one goods item, whose ID arrives as the "GoodsID" intent extra.
 * LoadGoodsReplyThread posts that ID, receives a JSON array string and passes it in a Message to
 * the main-thread handler. The handler parses it into maps and binds a new GoodsReplyAdapter, or
 * shows a toast when the string is empty. The load runs once from onCreate and again on each
 * pull-down refresh.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.telrimex.mobile.DropDownListView.OnRefreshListener;
import com.telrimex.mobile.adapter.GoodsReplyAdapter;
import com.telrimex.util.CommonUtil;
import com.telrimex.util.FastJsonUtil;
import com.telrimex.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GoodsReplyList extends Activity{
	/**
	 * Set in onCreate and used as the Context for the adapter and the toast, and as the target of
	 * finish().
	 */
	public static GoodsReplyList instance=null;
	private DropDownListView lvGoodsReply;
	private GoodsReplyAdapter replyAdapter;
	private List<Map<String,Object>> replyList;
	private Button btnBack;
	private String GoodsID;
	
	//定义Handler对象
	private Handler handler=new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			String jsonInfo=(String) msg.obj;
			// An empty string is treated as a failed fetch: the old list stays bound and a toast
			// reports the network error.
			if(!jsonInfo.equals("")){
				replyList=FastJsonUtil.getJsonToListMap(jsonInfo);
				//绑定适配器
				replyAdapter = new GoodsReplyAdapter(instance,replyList);
				lvGoodsReply.setAdapter(replyAdapter);
				
			}else{
				//提示信息
				showToast("获取数据失败，请检查网络！");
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
		
		setContentView(R.layout.goods_reply_list);
		
		instance=this;
				
		//初始化控件
		initControls();
		
		// Started after initControls, which reads GoodsID from the intent; starting it earlier
		// would send a null goods ID.
		new Thread(new LoadGoodsReplyThread()).start();
				
		//显示加载画面
		CommonUtil.showLoadingDialog(this, "正在加载，请稍候...");
	
		
	}
	
	private void initControls() {
		lvGoodsReply=(DropDownListView) findViewById(R.id.lvGoodsReply);

		lvGoodsReply.setDivider(null);//去掉列表分割线
		lvGoodsReply.setonRefreshListener(new OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				new AsyncTask<Void, Void, Void>(){

					@Override
					protected Void doInBackground(Void... params) {
						try{
							new LoadGoodsReplyThread().run();
						}catch(Exception e){
							e.printStackTrace();
						}
						return null;
					}
					
					// This runs after the replies have gone to the handler, which binds the new
					// adapter.
					protected void onPostExecute(Void result) {
						if(replyAdapter!=null){
							replyAdapter.notifyDataSetChanged();
						}
						lvGoodsReply.onRefreshComplete();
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
		
		//获取前一个页面传过来的商品ID
		Intent intent=getIntent();
		// Read once here; later loads, including refreshes, reuse this value.
		GoodsID=intent.getStringExtra("GoodsID");
		
	}
	
	private void showToast(String msg){
		// A long toast centred on the screen, shown from the handler on the main thread.
		Toast toast=Toast.makeText(instance, msg, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	/**
	 * Resuming does not reload here; replies change only on a pull-down refresh.
	 */
	protected void onResume() {
		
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
	 * 加载商品评论
	 */
	private class LoadGoodsReplyThread implements Runnable{
		@Override
		public void run() {
			//获取商品评论
			List<NameValuePair> params=new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("clienttype","GETGOODSREPLY"));
			params.add(new BasicNameValuePair("goodsid",GoodsID));
			String jsonInfo=HttpUtil.getJSONArrayByPost(params);
		
			Message msg=Message.obtain();
			// The raw response travels in msg.obj, so parsing and binding happen on the main
			// thread inside the handler.
			msg.obj=jsonInfo;
			handler.sendMessage(msg);
		}
	}
	

	
}
