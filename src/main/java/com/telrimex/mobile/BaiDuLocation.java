/*
 * Wraps the Baidu LocationClient to keep the stored current location up to date. startLocation
 * creates the client, applies setLocationOption, registers MyLocationListener and starts it;
 * stopLocation stops it. About every 10 seconds the listener copies each fix into the shared
 * locInfo and writes it with locdao.update, but only when the longitude or latitude differs from
 * the last saved pair. Update overwrites a row that must already exist, such as the one Appstart
 * inserts. Errors in start, stop and option setup are swallowed without notice; only a failed save
 * shows a toast.
 */
package com.telrimex.mobile;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.telrimex.dao.LocationDao;
import com.telrimex.idao.ILocationDao;
import com.telrimex.model.LocationInfo;

/**
 * 
 * @description 百度定位
 */
public class BaiDuLocation {
	private Context context;
	private LocationClient mLocationClient;
	private MyLocationListener mMyLocationListener;
	/**
	 * One LocationInfo is reused for every fix; it is refilled in full before each save.
	 */
	private LocationInfo locInfo;
	private ILocationDao locdao;
	/**
	 * Both start at 0, so the first fix is saved unless it lands exactly at 0,0. For example,
	 * 116.4,39.9 is saved; if the next fix is 116.4,39.9 again, it is skipped.
	 */
	private double lastLongitude;
	private double lastLatitude;
	
	public BaiDuLocation(Context context){
		this.context = context;
		locInfo = new LocationInfo();
		lastLongitude = 0 ;
		lastLatitude = 0;
		locdao = new LocationDao(context);
	}

	public void startLocation() {
		try{
		 	// The client is built here and not in the constructor, so calling startLocation again
		 	// replaces the previous client without stopping it.
		 	mLocationClient = new LocationClient(context); 
			// 设置定位条件
			mLocationClient.setAK("YOUR_BAIDU_AK");
			// The options must be applied to the newly created client before start is called.
			setLocationOption();
			// 注册监听函数
			mMyLocationListener = new MyLocationListener();
			mLocationClient.registerLocationListener( mMyLocationListener ); 
			mLocationClient.start(); 
		}catch(Exception ex){

		}
	}

	public void stopLocation() {
		try {
			// The null check covers stopLocation being called before startLocation, or after
			// startLocation failed before creating the client.
			if (null != mLocationClient) {
				mLocationClient.stop();
			}
		} catch (Exception e) {

		}
	}
	
	
	/**
	 * 设置定位条件
	 */
	private void setLocationOption(){
		try{
			LocationClientOption option = new LocationClientOption();  
			option.setOpenGps(true); // 打开gps
			option.setAddrType("all");// 返回的定位结果包含地址信息  
			option.setCoorType("bd09ll"); // 设置坐标类型
			// The scan span sets how often callbacks arrive, so it sets how often saves can
			// happen.
			option.setScanSpan(10000);  // 设置发起定位请求的间隔时间为10s 
			option.disableCache(true); // 禁止启用缓存定位 
			option.setPoiNumber(5); // 最多返回POI个数   
			option.setPoiDistance(1000); // poi查询距离       
			option.setPoiExtraInfo(true); // 是否需要POI的电话和地址等详细信息      
			option.setProdName("齐客点评"); // 设置产品线名称
			// 添加定位option
			mLocationClient.setLocOption(option);
		}catch(Exception ex){

		}
	}
	
	
	/**
	 * 显示提示消息
	 * @param text   显示内容
	 */
	private void showToast(String text) {
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
	}
	
	
	/**
	 * 实现定位回调监听器
	 */
	public  class MyLocationListener implements BDLocationListener {
		
		@Override
		public void onReceiveLocation(BDLocation locationInfo) {			 
			// Every field starts from a default, so values that only some fix types supply stay 0
			// or empty for the other types.
			if (null != locationInfo) {
				int locType = locationInfo.getLocType() ;
				String gpsTime = "";
				double longitude = 0;
				double latitude = 0;
				boolean hasRadius = false;
				float radius = 0f;
				float speed = 0f;
				int satelliteNumber = 0;
				String addrStr = "";
				boolean hasPoi = false;
				String poi = "";
				float direction = 0f;
				
				gpsTime = locationInfo.getTime();
				longitude = locationInfo.getLongitude();
				latitude = locationInfo.getLatitude();
				hasRadius = locationInfo.hasRadius();
				if(hasRadius)
					radius = locationInfo.getRadius();
				// Speed and satellite count are read only for GPS fixes, and the address string
				// only when locType is 161.
				if(locType == BDLocation.TypeGpsLocation) {
					speed = locationInfo.getSpeed();
					satelliteNumber = locationInfo.getSatelliteNumber();
				} else if(locType == 161) {
					addrStr = locationInfo.getAddrStr();
				}
				direction = locationInfo.getDerect();
				
				// 经度和纬度相同，不计一次位置信息
				if((lastLongitude != longitude) || (lastLatitude != latitude)) {
					locInfo.setUserID("");
					locInfo.setLocType(locType);
					locInfo.setLocTime(gpsTime);
					locInfo.setLongitude(longitude);
					locInfo.setLatitude(latitude);
					locInfo.setHasRadius(hasRadius);
					locInfo.setRadius(radius);
					locInfo.setSpeed(speed);
					locInfo.setSatelliteNumber(satelliteNumber);
					locInfo.setAddrStr(addrStr);
					locInfo.setHasPoi(hasPoi);
					locInfo.setPoi(poi);
					locInfo.setDirection(direction);
					saveGPSInfo();
					
					// The last pair is updated after the save is attempted, even if the save threw
					// and showed a toast.
					lastLongitude = longitude;
					lastLatitude = latitude;
				}
			}
		}
		
		public void onReceivePoi(BDLocation poiLocation) {
		}
		
		/**
		 * 保存经纬度等信息到本地数据库
		 */
		private void saveGPSInfo() {
			// Any database exception is caught here, so the listener keeps running and the message
			// is shown to the user instead.
			try {
				locdao.update(locInfo.toArray());
			} catch(Exception ex) {
				showToast("saveGPSInfo::" + ex.getMessage());
			}
		}
	}
}
