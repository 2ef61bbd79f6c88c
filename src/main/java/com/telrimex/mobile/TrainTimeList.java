/*
 * Lists trains from JSON passed in the launching intent. The search screens supply three extras:
 * "jsontype", "jsoninfo" and "titleinfo". For "more", the JSON is parsed as an array of maps. For
 * "single", one object is parsed and wrapped in a one-item list. Both paths bind the list to
 * TrainTimeListAdapter and write the title with a train count.
 */
package com.telrimex.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.telrimex.mobile.adapter.TrainTimeListAdapter;
import com.telrimex.util.FastJsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 车次列表
 */
public class TrainTimeList extends Activity {

	// 该Activity类的全局静态变量，用于其他类控制这个Activity
	public static TrainTimeList instance = null;
	
	private TextView tvTitleInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.train_time_list);
		
		instance = this;
		// Must be found before bindTrainList, which writes the title into it.
		tvTitleInfo = (TextView)findViewById(R.id.tvTitleInfo);
		
		// 绑定列表数据源
		bindTrainList();
		
		Button btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				TrainTimeList.instance.finish();
			}
		});
	}
	
	/**
	 * 绑定列表数据源
	 */
	private void bindTrainList() {
		Intent intent = getIntent();
		String jsonType = intent.getStringExtra("jsontype"); // 获取跳转所携带的数据
		String jsonInfo = intent.getStringExtra("jsoninfo"); // 获取跳转所携带的数据
		String titleInfo = intent.getStringExtra("titleinfo"); // 获取跳转所携带的数据

		List<Map<String, Object>> trainList;
		// A type other than "more" or "single" binds nothing and leaves the title unchanged.
		if(jsonType.equals("more")) { // 多条信息
			trainList = FastJsonUtil.getJsonToListMap(jsonInfo); // FastJson解释JSON
			// An empty or null parse result leaves the list unbound and the title unchanged.
			if(trainList != null && trainList.size()>0) {
				TrainTimeListAdapter adapter = new TrainTimeListAdapter(instance, trainList);
				ListView lvTrainTime = (ListView)instance.findViewById (R.id.lvTrainTime); // 获取列表
				lvTrainTime.setAdapter(adapter); // 绑定列表
				// For example, a title of "A → B" with three trains becomes "A → B [3列]".
				tvTitleInfo.setText(titleInfo + " [" + trainList.size() + "列]");
			}
		} else if (jsonType.equals("single")) { // 只一条信息
			Map<String, Object> trainMap = FastJsonUtil.getJsonToMap(jsonInfo); // FastJson解释JSON
			// Wrapping the single map lets the same adapter serve both cases.
			trainList = new ArrayList<Map<String, Object>>();
			trainList.add(trainMap);
			
			TrainTimeListAdapter adapter = new TrainTimeListAdapter(instance, trainList);
			ListView lvTrainTime = (ListView)instance.findViewById (R.id.lvTrainTime); // 获取列表
			lvTrainTime.setAdapter(adapter); // 绑定列表
			tvTitleInfo.setText(titleInfo + " [1列]");
		}
	}
	
	/**
	 * 返回键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			TrainTimeList.instance.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
