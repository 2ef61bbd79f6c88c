/*
 * Splash screen that prepares the app and then moves on to Main after at least three seconds.
 * onCreate creates the location DAO and calls initAppInfo, which makes a TelriMex folder on
 * mounted external storage, records the start time and starts a waiting thread. It then resets the
 * location table to one zeroed row. The thread works out how much of the three seconds is left,
 * sleeps for that long and posts a message to the handler, which starts Main and finishes this
 * activity.
 */
package com.telrimex.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.telrimex.dao.LocationDao;
import com.telrimex.idao.ILocationDao;
import com.telrimex.model.LocationInfo;

import java.io.File;
import java.util.Date;

/**
 *
 * @description 闪屏页
 */
public class Appstart extends Activity {
	/**
	 * Message code that the waiting thread sends and the handler checks before it leaves the
	 * splash screen.
	 */
	private final int IS_FINISH = 1;
	/**
	 * Must be set before SplashWaitThread starts, because run subtracts it from the current time.
	 */
	private Date appStartTime;
	private ILocationDao locService;
	
    @Override    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //除去标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.appstart);
        
        locService = new LocationDao(this);
        initAppInfo();
    }
    
    
    /**
     * 初始化应用
     */
    private void initAppInfo() {
    	// The folder is created only when external storage is mounted; otherwise this step is
    	// skipped without notice.
    	if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
    		// 检查在根目录是否有 TelriMex 目录
            String sd_root = Environment.getExternalStorageDirectory().toString() + "/TelriMex";
            File file_sd_root = new File(sd_root);
            if(!file_sd_root.exists())
            	file_sd_root.mkdir();
        }
    	
    	// The start time is recorded before the thread is started, so run never reads a null date.
    	appStartTime = new Date();
        new Thread(new SplashWaitThread()).start();
        
        // The table is cleared and then given one empty row, so the location table holds exactly
        // one record that later updates can overwrite.
        locService.deleteAll();
        LocationInfo loc = new LocationInfo();
        loc.setUserID("");
        loc.setLocType(0);
        loc.setLocTime("");
        loc.setLongitude(0);
        loc.setLatitude(0);
        loc.setHasRadius(false);
        loc.setRadius(0);
        loc.setSpeed(0);
        loc.setSatelliteNumber(0);
        loc.setAddrStr("");
        loc.setHasPoi(false);
        loc.setPoi("");
        loc.setDirection(0);
        
        locService.add(loc.toArray());
    }
    
    
    /**
     * 闪屏等待结束后发送完成消息
     */
    private class SplashWaitThread implements Runnable {
		@Override
		public void run() {
			// 出现等待界面的时间小于3秒，让其等待一定时间
			long offset = new Date().getTime() - appStartTime.getTime();
			// For example, if 1200 ms have passed, the thread sleeps 1800 ms; if 3000 ms or more
			// have passed, it sends the message at once.
			if(offset < 3000) {
				try {			
					Thread.sleep(3000 - offset);
				} catch (InterruptedException e) { }	
			}
			
			// The handler reads obj as a String, so it is set to "1", which skips the failure
			// toast.
			Message message = Message.obtain();
			message.obj = "1";
			message.what = IS_FINISH;							     
			handler.sendMessage(message);
		}
	}
    
    
    /**
	 * 接收消息处理
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			String isLoad = (String)msg.obj;
			// 加载失败提示
			if(isLoad.equals("0"))
				showToast("无法获取信息，请检查网络");
			
			if(msg.what == IS_FINISH) {
				// 跳转到主界面
				Intent intent = new Intent(Appstart.this, Main.class);
				startActivity(intent);
				Appstart.this.finish();
			}
			// Returning false lets the Handler go on to its own handleMessage after this callback.
			return false;
		}
	});
	
	
	private void showToast(String text) {
		Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
	}

}
