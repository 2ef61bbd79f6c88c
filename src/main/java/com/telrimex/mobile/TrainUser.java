/*
 * Shows one crew member's profile and satisfaction ratings, looked up by the QR code passed in the
 * launching intent. onCreate starts a background thread for the profile request, and its reply
 * comes back through the shared handler. The bind step then stores the member's IDs and only
 * afterwards starts a second thread for the ratings, which needs the user ID. The handler runs on
 * the main thread, so every view update happens there, and the progress dialog opened in onCreate
 * stays up until the ratings reply or a failure closes it.
 */
package com.telrimex.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telrimex.mobile.adapter.AppraiseAdapter;
import com.telrimex.util.FastJsonUtil;
import com.telrimex.util.HttpUtil;
import com.telrimex.util.ImageManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TrainUser extends Activity  
{
	private String QRCode;
	/**
	 * Running sum of per-rating weights and its mean rounded to one decimal; both start at 0, so
	 * an empty ratings list shows 0.0.
	 */
	private float wholePraiseAvg,wholePraiseTotal;
	/**
	 * Total ratings received and how many fell on scores 5, 4, 3 and 2; zeroed in onCreate and
	 * only increased by bindTrainUserAppraiseInfo.
	 */
	private int appraiseCount,fcmyCount,myCount,jbmyCount,bmyCount;
	/**
	 * Filled from the profile reply; TrainUserID must be set before the ratings thread starts, and
	 * all of them are forwarded to the rating form.
	 */
	private String TrainUserID,JobNumber,DispatchID,TrainNumberID,BodyID,TeamID,CoachID;
	
	private ImageView imgTitleImage;
	private TextView tvUserName,tvJobNumber,tvInfoContent,tvAvgStar,tvAppraiseCount,tvPersentFCMY,tvPersentMY,tvPersentJBMY,tvPersentBMY;
	private ProgressBar pbFCMY,pbMY,pbJBMY,pbBMY;
	private Button btnAppraise,btnBack;
	private ProgressDialog progressDialog;
	
	/**
	 * Set to the latest created screen; finish calls, the toast and the ratings list all go
	 * through it.
	 */
	public static TrainUser instance = null;
	/**
	 * Built during construction on the main thread, so it is bound to the main looper and both
	 * worker replies are handled there; arg1 says which request replied, 1 for profile and 2 for
	 * ratings.
	 */
	private Handler handler=new Handler(new android.os.Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if(msg.arg1==1){
				String tuInfo =(String)msg.obj;         
				// A null obj means the request threw or returned null; without a profile this
				// screen cannot work, so it closes.
				if(tuInfo!=null&&!tuInfo.equals("")){
					bindTrainUserInfo(tuInfo);
				}else {
					showToast("获取乘务员信息失败，请重试");
					// The progress dialog is closed before the screen.
					progressDialog.dismiss();
					TrainUser.instance.finish();
				}	
			}else if(msg.arg1==2){//评价信息绑定	
				String appraiseJson =(String)msg.obj;
				// Empty or failed ratings leave the tallies at zero; the dialog is closed either
				// way because this is the last reply expected.
				if(appraiseJson!=null&&!appraiseJson.equals("")){
					bindTrainUserAppraiseInfo(appraiseJson);
				}
				progressDialog.dismiss();
			}else{
				progressDialog.dismiss();
			}							
			// Returning false lets the Handler's own handleMessage run too, which does nothing
			// here.
			return false;
		}
	});
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.train_user);       
        // The static reference is set before the worker thread can post, and the tallies restart
        // from zero for each new screen.
        TrainUser.instance=this;
        appraiseCount=fcmyCount=myCount=jbmyCount=bmyCount=0;
        wholePraiseTotal=0; 
        
        QRCode=getIntent().getStringExtra("QRCode");
        
        imgTitleImage=(ImageView)findViewById(R.id.imgTitleImage);
        tvUserName=(TextView)findViewById(R.id.tvUserName);
        tvJobNumber=(TextView)findViewById(R.id.tvJobNumber);
        tvInfoContent=(TextView)findViewById(R.id.tvInfoContent);
        tvAvgStar=(TextView)findViewById(R.id.tvAvgStar);
        tvAppraiseCount=(TextView)findViewById(R.id.tvAppraiseCount);
        
        tvPersentFCMY=(TextView)findViewById(R.id.tvPersentFCMY);
        tvPersentMY=(TextView)findViewById(R.id.tvPersentMY);
        tvPersentJBMY=(TextView)findViewById(R.id.tvPersentJBMY);
        tvPersentBMY=(TextView)findViewById(R.id.tvPersentBMY);
        
        pbFCMY=(ProgressBar)findViewById(R.id.pbFCMY);
        pbMY=(ProgressBar)findViewById(R.id.pbMY);
        pbJBMY=(ProgressBar)findViewById(R.id.pbJBMY);
        pbBMY=(ProgressBar)findViewById(R.id.pbBMY);
        
        btnAppraise=(Button)findViewById(R.id.btnAppraise);
        // Sends every ID from the profile reply plus the QR code to the rating form, then closes
        // this screen.
        btnAppraise.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent=new Intent(TrainUser.this,TrainUserAppraiseAdd.class);
				intent.putExtra("UserID", TrainUserID);
				intent.putExtra("UserName", tvUserName.getText());
				intent.putExtra("JobNumber", JobNumber);
				intent.putExtra("DispatchID",DispatchID);
				intent.putExtra("TrainNumberID", TrainNumberID);
				intent.putExtra("BodyID", BodyID);
				intent.putExtra("TeamID", TeamID);
				intent.putExtra("CoachID", CoachID);
				intent.putExtra("QRCode", QRCode);
				startActivity(intent);
				TrainUser.instance.finish();
			}
		});
        btnBack=(Button)findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TrainUser.instance.finish();
			}
		});
      //加载乘务员信息
      	new Thread(new LoadTrainUserThread()).start();
 		// The thread is started first, but its message is handled only after onCreate returns on
 		// the main thread, so the dialog exists before the handler dismisses it.
 		showProgressDialog("正在获取乘务员信息...");
    }
    /**
     * 绑定乘务员信息
     */
    private void bindTrainUserInfo(String tuInfo){
        Map<String, Object> tuMap = FastJsonUtil.getJsonToMap(tuInfo);
        if(tuMap!=null&&tuMap.size()>0){
            // The image path is built from the reply's TitleImage, with no_head2 passed as the
            // default image.
            String url="http://img.example/UploadFiles/TrainUser/"+tuMap.get("TitleImage").toString();
            ImageManager.from(this).displayImage(imgTitleImage, url,R.drawable.no_head2);
        	tvUserName.setText("乘务员");
        	tvJobNumber.setText(tuMap.get("JobNumber").toString());
        	// The intro line is set only when InfoContent is non-empty; otherwise the layout's own
        	// text stays.
        	if(!tuMap.get("InfoContent").toString().equals("")){
        		tvInfoContent.setText("简介："+tuMap.get("InfoContent").toString());
            }
        	// These must be stored before the ratings thread below starts, since it reads
        	// TrainUserID.
        	this.TrainUserID=tuMap.get("UserID").toString();
        	this.JobNumber=tuMap.get("JobNumber").toString();
        	this.DispatchID=tuMap.get("DispatchID").toString();
        	this.TrainNumberID=tuMap.get("TrainNumberID").toString();
        	this.BodyID=tuMap.get("BodyID").toString();
        	this.TeamID=tuMap.get("TeamID").toString();
        	this.CoachID=tuMap.get("CoachID").toString();
 			//加载用户评价信息
        	new Thread(new LoadTrainUserAppraiseThread()).start();
       }else{
      		// A null or empty profile map hides the appraise button and shows an alert but leaves
      		// the screen open, unlike the null-reply path in the handler, which finishes it.
      		btnAppraise.setVisibility(View.GONE);
			progressDialog.dismiss();
			showAlertDialog("提示","获取乘务员信息失败",R.drawable.icon_error);
       }        
    }
    /**
     * 绑定乘务员评价信息
     */
    private void bindTrainUserAppraiseInfo(String appraiseJson){
        List<Map<String, Object>> lstMap = FastJsonUtil.getJsonToListMap(appraiseJson);
        if(lstMap!=null&&lstMap.size()>0){
        	// The count is the list size, so entries whose WholePraise fails to parse or is
        	// outside 2–5 still add to the divisor while adding nothing to the sum or the buckets.
        	appraiseCount=lstMap.size();
        	for (Map<String, Object> map : lstMap) {
                try{
        			// A missing or non-numeric score throws, and the empty catch skips that entry.
        			int wholePraise= Integer.parseInt(map.get("WholePraise").toString());
            		switch (wholePraise) {
        			// Weights are 5→+2, 4→+1, 3→+0.5 and 2→−4; for scores 5, 4 and 2 the sum is
        			// 2+1−4 = −1 and the average −0.333, rounded half-up to −0.3.
        			case 5://非常满意
        				fcmyCount++;
        				wholePraiseTotal+=2;
        				break;
        			case 4://满意
        				myCount++;
        				wholePraiseTotal+=1;
        				break;
        			case 3://基本满意
        				jbmyCount++;
        				wholePraiseTotal+=0.5F;
        				break;
        			case 2://不满意
        				bmyCount++;
        				wholePraiseTotal+=-4;
        				break;
        			default:
        				break;
        			}  
                }catch(Exception ex){}
			}
        	// The weighted sum divided by the count; a mostly dissatisfied crew member averages
        	// below zero.
        	wholePraiseAvg=new BigDecimal(wholePraiseTotal/appraiseCount).setScale(1,BigDecimal.ROUND_HALF_UP).floatValue();
            AppraiseAdapter appraiseAdapter = new AppraiseAdapter(TrainUser.instance, lstMap);
            ListView lvAppraise = (ListView) TrainUser.instance.findViewById(R.id.lvAppraise);
            lvAppraise.setAdapter(appraiseAdapter);
        }
        // This runs even when the list is empty, showing the starting 0.0 and a count of 0.
        tvAvgStar.setText(""+wholePraiseAvg);
        tvAppraiseCount.setText("共 "+appraiseCount+" 次");
        if(appraiseCount>0){
        	// Float math avoids integer division; 2 of 3 gives 66.666…, which is rounded to 66.7
        	// below.
        	float barFCMYPersent=1.0f*fcmyCount/appraiseCount*100.0f;
        	float barMYPersent=1.0f*myCount/appraiseCount*100.0f;
        	float barJBMYPersent=1.0f*jbmyCount/appraiseCount*100.0f;
        	float barBMYPersent=1.0f*bmyCount/appraiseCount*100.0f;

        	barFCMYPersent=new BigDecimal(barFCMYPersent).setScale(1,BigDecimal.ROUND_HALF_UP).floatValue();
        	barMYPersent=new BigDecimal(barMYPersent).setScale(1,BigDecimal.ROUND_HALF_UP).floatValue();
        	barJBMYPersent=new BigDecimal(barJBMYPersent).setScale(1,BigDecimal.ROUND_HALF_UP).floatValue();
        	// Each bucket counts only its own score, so one each of 5, 4 and 3 gives 33.3, 33.3,
        	// 33.3 and 0.0; out-of-range entries count in none of them.
        	barBMYPersent=new BigDecimal(barBMYPersent).setScale(1,BigDecimal.ROUND_HALF_UP).floatValue();            	
        	
			tvPersentFCMY.setText(""+barFCMYPersent+"%");
			tvPersentMY.setText(""+barMYPersent+"%");
			tvPersentJBMY.setText(""+barJBMYPersent+"%");
			tvPersentBMY.setText(""+barBMYPersent+"%");
			
			// The bars take the rounded percent truncated to an int, so 66.7 sets progress 66.
			pbFCMY.setProgress((int)(barFCMYPersent));
			pbMY.setProgress((int)(barMYPersent));
			pbJBMY.setProgress((int)(barJBMYPersent));
			pbBMY.setProgress((int)(barBMYPersent));  
        }
    }
    /***
     * 加载乘务员信息
     */
    private class LoadTrainUserThread implements Runnable {
 		/**
 		 * Runs off the main thread; any exception leaves obj null, and the message is still sent
 		 * with arg1 1 so the handler takes its failure path.
 		 */
 		public void run() {
 			Message message=Message.obtain();
 			try{
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("clienttype", "GETTRAINUSERINFO"));
				params.add(new BasicNameValuePair("qrcode", QRCode));
				String jsonInfo = HttpUtil.sendPostMessage(params);
				message.obj=jsonInfo;
 			}catch(Exception ex){}
			message.arg1=1;
			handler.sendMessage(message);	
 		}
 	}
    /***
     * 加载该乘务员的评价信息
     */
    private class LoadTrainUserAppraiseThread implements Runnable {
 		/**
 		 * Same shape as the profile thread but keyed by the TrainUserID stored from the profile
 		 * reply, and it replies with arg1 2.
 		 */
 		public void run() {
 			Message message=Message.obtain();
 			try{
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("clienttype", "GETTRAINUSERAPPRAISE"));
				params.add(new BasicNameValuePair("userid", TrainUserID));
				String jsonInfo = HttpUtil.sendPostMessage(params);
				message.obj=jsonInfo;
 			}catch(Exception ex){}
			message.arg1=2;
			handler.sendMessage(message);	
 		}
 	}
    @Override
    protected void onResume(){
        super.onResume();
    }  
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen through the static instance and returns true, so the default back
        // handling does not also run.
        if(keyCode==KeyEvent.KEYCODE_BACK){
        	TrainUser.instance.finish();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }
 	/**
 	 * 显示加载提示框
 	 * @param msg
 	 */
 	private void showProgressDialog(String msg){
 	    // One dialog is created lazily and reused, so every dismiss call in the handler refers to
 	    // the same object.
 	    if(progressDialog==null){
 	        progressDialog = new ProgressDialog(this);
 	    }
 	    progressDialog.setMessage(msg);
 	    progressDialog.show();
 	}
    /**
     * 显示提示框
     * @param title-标题
     * @param msg-内容
     * @param iconID-图标
     */
    private void showAlertDialog(String title,String msg,int iconID){
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setIcon(getResources().getDrawable(iconID));
        alertBuilder.setTitle(title);
        alertBuilder.setMessage(msg);
        // A null listener means the button only closes the alert.
        alertBuilder.setPositiveButton ("确定", null);
        AlertDialog alertDialog = alertBuilder.create();
        alertDialog.show();
    }
    /**
     * 显示消息提示
     * @param message
     */
    private void showToast(String message){    	 
		// Shown centered for the long duration, using the static instance as the context.
		final Toast toast=Toast.makeText(TrainUser.instance, message, Toast.LENGTH_LONG);
    	toast.setGravity(Gravity.CENTER, 0, 0);
    	toast.show();
    }  
}
