/*
 * Binds train timetable maps to train_time_list_item rows showing train code, first and last
 * stations, boarding and arrival stations with times, and distance. Row views are inflated once
 * and then reused through a ViewHolder stored in the tag. The count is taken from the list size at
 * construction, and getItem and getItemId return the position.
 */
package com.telrimex.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrimex.mobile.R;

import java.util.List;
import java.util.Map;

/**
 * 车次时刻结果列表适配器
 */
public class TrainTimeListAdapter extends BaseAdapter {
	private Context mContext;
	private int mCount;
	
	private List<Map<String, Object>> trainList;
	
	public TrainTimeListAdapter(Context context, List<Map<String, Object>> list) {
		mContext = context;
		mCount = list.size();
		trainList = list;
	}

	@Override
	public int getCount() {
		return mCount;
	}
	@Override
	public Object getItem(int position) {
		return position;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Only a new row is inflated and has its eight views looked up. A recycled row gets them
		// back from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();  
			convertView = LayoutInflater.from(mContext).inflate(R.layout.train_time_list_item, null);
			viewHolder.tvTrainCode = (TextView) convertView.findViewById(R.id.tvTrainCode);
			viewHolder.tvTrainTypeName = (TextView) convertView.findViewById(R.id.tvTrainTypeName);
			viewHolder.tvFirstLastStation = (TextView) convertView.findViewById(R.id.tvFirstLastStation);
			viewHolder.tvStartStation = (TextView) convertView.findViewById(R.id.tvStartStation);
			viewHolder.tvStartTime = (TextView) convertView.findViewById(R.id.tvStartTime);
			viewHolder.tvArriveStation = (TextView) convertView.findViewById(R.id.tvArriveStation);
			viewHolder.tvArriveTime = (TextView) convertView.findViewById(R.id.tvArriveTime);
			viewHolder.tvKM = (TextView) convertView.findViewById(R.id.tvKM);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		Map<String, Object> map = trainList.get(position);		
		
		// Every field is optional. When one is missing, its TextView is cleared.
		try {
			viewHolder.tvTrainCode.setText(map.get("TrainCode").toString());
		} catch (Exception ex) {
			viewHolder.tvTrainCode.setText("");
		}
		try {
			// Always cleared, with no map lookup, so the train type label stays blank on every
			// row.
			viewHolder.tvTrainTypeName.setText("");
		} catch (Exception ex) {
		}
		try {
			// Both FirstStation and LastStation must be present, or the whole label is
			// cleared. Example: "A" and "B" give "A → B".
			viewHolder.tvFirstLastStation.setText(map.get("FirstStation").toString() + " → "
					+ map.get("LastStation").toString());
		} catch (Exception ex) {
			viewHolder.tvFirstLastStation.setText("");
		}
		try {
			viewHolder.tvStartStation.setText(map.get("StartStation").toString());
		} catch (Exception ex) {
			viewHolder.tvStartStation.setText("");
		}
		try {
			viewHolder.tvStartTime.setText(map.get("StartTime").toString());
		} catch (Exception ex) {
			viewHolder.tvStartTime.setText("");
		}
		try {
			viewHolder.tvArriveStation.setText(map.get("ArriveStation").toString());
		} catch (Exception ex) {
			viewHolder.tvArriveStation.setText("");
		}
		try {
			viewHolder.tvArriveTime.setText(map.get("ArriveTime").toString());
		} catch (Exception ex) {
			viewHolder.tvArriveTime.setText("");
		}
		try {
			// The raw value has "km" appended with no space, so 350 shows as "350km". A missing KM
			// clears the label instead.
			viewHolder.tvKM.setText(map.get("KM").toString() + "km");
		} catch (Exception ex) {
			viewHolder.tvKM.setText("");
		}
		
		convertView.setTag(viewHolder);
		return convertView;
	}
	
	/**
	 * Holds each row's looked-up views so that rebinding skips findViewById.
	 */
	static class ViewHolder {  
		TextView tvTrainCode;
		TextView tvTrainTypeName;
		TextView tvFirstLastStation;
		TextView tvStartStation;
		TextView tvStartTime;
		TextView tvArriveStation;
		TextView tvArriveTime;
		TextView tvKM;
	} 
}
