/*
 * Confirms a cart order against a scanned QR code. The QR code from the launching intent is posted
 * to the server to fetch dispatch info. If that info allows sales, the cart goods are loaded and a
 * rounded total is shown. After the form is checked, the order is posted together with the
 * dispatch fields, contact details and meal type. Three Runnables do the HTTP posts off the UI
 * thread and pass the raw response to one Handler, keyed by message code. The steps are chained:
 * the dispatch result starts the goods load, and the order post relies on totalPrice and OrderID
 * set by bindGoodsList.
 */
package com.telrimex.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrimex.dao.TrainUserSaleDao;
import com.telrimex.idao.ITrainUserSaleDao;
import com.telrimex.mobile.adapter.GoodsOrderConfirmAdapter;
import com.telrimex.model.ErrorMessage;
import com.telrimex.model.TrainUserSale;
import com.telrimex.model.UserInfo;
import com.telrimex.util.CommonUtil;
import com.telrimex.util.FastJsonUtil;
import com.telrimex.util.HttpUtil;
import com.telrimex.util.SharedPreferencesUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 商品订单确认 
 */
public class GoodsOrderConfirm extends Activity {
	/**
	 * Message codes that tell the Handler which background post produced msg.obj.
	 */
	private final int GET_DISPATCH = 1;
	private final int LOAD_GOODS = 2;
	private final int SURE_ORDER_INFO = 3;
	
	public static final int TO_SELECT_ADDRESS = 1; 
    public static final int TO_EDIT_ADDRESS = 2;
    /**
     * Set in onCreate to the activity being created; listeners and the Handler use it as the
     * Context and to finish the screen.
     */
    public static GoodsOrderConfirm instance = null;
    
    private Button btnBack, btnOrderSure;
	private LinearLayout layoutOrderInfo, layoutMsgInfo;
	private RelativeLayout layoutBottomBar;
	private ListView lvGoodsOrder;
	private TextView tvTrainNumberName, tvCoachName, tvTotalPrice;
	private EditText etSeatCode, etUserName, etMobilePhone, etOrderContent;
	private RadioGroup radioGroupMealType;
	
	private GoodsOrderConfirmAdapter goodsAdapter;
	private List<Map<String, Object>> goodsList; //商品列表
	private UserInfo nowUser;
	private TrainUserSale trainUserSale;
	private ITrainUserSaleDao trainUserSaleDao;
	
	/**
	 * Summed in bindGoodsList from price times quantity. It must be above zero before an order can
	 * be posted, and it is sent as orderprice.
	 */
	private float totalPrice;
	/**
	 * Either 1 or 2, set by the radio group listener and sent as mealtype.
	 */
	private int mealType;
	private String QRCode, dispatchId, trainNumberId, trainNumberName, bodyId, teamId,
				coachId, coachName, trainUserId, jobNumber, OrderID,
				seatCode, userName, mobilePhone, orderContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.goods_order_confirm);
		
		instance = this;
		trainUserSaleDao = new TrainUserSaleDao(this);
		
		initControls();
		
		// Every dispatch and contact field starts as empty text so that unfilled fields post as
		// "". OrderID is not in this list and stays null until bindGoodsList reads it.
		totalPrice = 0;
		seatCode = userName = mobilePhone = orderContent = dispatchId = trainNumberId
				= trainNumberName = bodyId = teamId = coachId = coachName = trainUserId = jobNumber = "";
		// Starts at 1, the value the listener assigns for radioMealType1.
		mealType = 1;
		
		Intent intent = getIntent();
		QRCode = intent.getStringExtra("QRCode");
		// Starts the chain: dispatch lookup, then goods load, then order.
		checkOrder();
	}
	
	private void initControls(){
		layoutBottomBar = (RelativeLayout)findViewById(R.id.layout_bottombar);
		layoutOrderInfo = (LinearLayout)findViewById(R.id.layout_orderInfo);
		layoutMsgInfo = (LinearLayout)findViewById(R.id.layout_msgInfo);
		lvGoodsOrder = (ListView)findViewById(R.id.lvGoodsOrder);
		
		tvTrainNumberName = (TextView)findViewById(R.id.tvTrainNumberName);
		tvCoachName = (TextView)findViewById(R.id.tvCoachName);
		tvTotalPrice = (TextView)findViewById(R.id.tvTotalPrice);
		
		etSeatCode = (EditText)findViewById(R.id.etSeatCode);
		etUserName = (EditText)findViewById(R.id.etUserName);
		etMobilePhone = (EditText)findViewById(R.id.etMobilePhone);
		etOrderContent = (EditText)findViewById(R.id.etOrderContent);
		
		radioGroupMealType = (RadioGroup) findViewById(R.id.radioGroupMealType);
		radioGroupMealType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Reads the group's current checked id; any id other than the two meal buttons
				// leaves mealType unchanged.
				int radioButtonId = group.getCheckedRadioButtonId();
				if (radioButtonId == R.id.radioMealType1)
					mealType = 1;
				else if (radioButtonId == R.id.radioMealType2)
					mealType = 2;
			}
		});
		
		btnBack = (Button)findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			//返回至购物车
			@Override
			public void onClick(View v) {
				// Reopens the shopping cart and closes this screen.
				Intent intent = new Intent(instance, GoodsShoppingCart.class);
				startActivity(intent);
				instance.finish();
			}
		});
		
		
		btnOrderSure = (Button)findViewById(R.id.btnOrderSure);
		btnOrderSure.setOnClickListener(new View.OnClickListener() {
			//下单
			@Override
			public void onClick(View v) {	
				seatCode = etSeatCode.getText().toString().trim();
				userName = etUserName.getText().toString().trim();
				mobilePhone = etMobilePhone.getText().toString().trim();
				orderContent = etOrderContent.getText().toString().trim();
				
				// The checks run in order and only the first failure is shown. A zero total covers
				// goods that were not loaded or came back empty. orderContent is optional.
				if (totalPrice <= 0 )
					CommonUtil.showToast(instance, "商品信息错误，请重新下单！");
				else if (seatCode.equals(""))
					CommonUtil.showToast(instance, "请输入座位号，以便我们联系您！");
				else if (userName.equals(""))
					CommonUtil.showToast(instance, "请输入收货人，以便我们联系您！");
				else if (mobilePhone.equals(""))
					CommonUtil.showToast(instance, "请输入电话号码，以便我们联系您！");
				else {
					// The worker reports through SURE_ORDER_INFO, where the Handler hides the
					// loading dialog.
					Thread thread = new Thread(new UpdateOrderThread());
			    	thread.start();
					CommonUtil.showLoadingDialog(instance, "正在生成订单，请稍候...");
				}
			}			
		});

		
		//加载登录用户和列车信息
		SharedPreferencesUtil sputil = new SharedPreferencesUtil(this, "userinfo");
		// nowUser supplies the user id for both the goods and order posts. The locally stored sale
		// record fills the train and coach labels until dispatch info replaces them.
		nowUser = sputil.getLoginUser();
		trainUserSale = trainUserSaleDao.getModel();
		tvTrainNumberName.setText(trainUserSale.getTrainNumberName());
		tvCoachName.setText(trainUserSale.getCoachCode());
		etUserName.setText(nowUser.getUserName());
	}
	
	//校验二维码并查询调度信息
	public void checkOrder(){
		// A missing or empty code only shows a toast; no request is made and the layouts stay as
		// inflated.
		if ((QRCode == null)|| QRCode.equals("")){
			CommonUtil.showToast(instance, "二维码信息错误，请重新扫描！");
		}else{//查询调度信息
			Thread thread = new Thread(new GetDispatchThread());
	    	thread.start();
			CommonUtil.showLoadingDialog(instance, "正在加载，请稍候...");
		}
	}
	
	/**
	 * Created in a field initializer, so it binds to the looper of the thread building the
	 * activity, and the callbacks touch views there. An empty string from a worker means the
	 * request returned nothing.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == GET_DISPATCH){//解析调度信息
				String jsonString = (String)msg.obj;
				if (!jsonString.equals("")){
					Map<String, Object> dispatchMap = FastJsonUtil.getJsonToMap(jsonString);
					if ((dispatchMap != null)&&(dispatchMap.size() > 0)){
						int isSale = 0;
						// A missing or non-numeric IsSale stays 0 and falls into the not-for-sale
						// branch, which shows only the message layout.
						try{isSale = Integer.parseInt(dispatchMap.get("IsSale").toString()); }catch(Exception e){}
						
						if (isSale == 1){
							// A missing dispatch field is read as empty text.
							dispatchId = Objects.toString(dispatchMap.get("DispatchID"), "");
							trainNumberId = Objects.toString(dispatchMap.get("TrainNumberID"), "");
							trainNumberName = Objects.toString(dispatchMap.get("TrainNumberName"), "");
							bodyId = Objects.toString(dispatchMap.get("BodyID"), "");
							teamId = Objects.toString(dispatchMap.get("TeamID"), "");
							coachId = Objects.toString(dispatchMap.get("CoachID"), "");
							coachName = Objects.toString(dispatchMap.get("CoachName"), "");
							trainUserId = Objects.toString(dispatchMap.get("TrainUserID"), "");
							jobNumber = Objects.toString(dispatchMap.get("JobNumber"), "");
						
							tvTrainNumberName.setText(trainNumberName);
							tvCoachName.setText(coachName);
							layoutBottomBar.setVisibility(View.VISIBLE);
							layoutOrderInfo.setVisibility(View.VISIBLE);
							layoutMsgInfo.setVisibility(View.GONE);
							// Goods are loaded only once dispatch allows sales. The dialog is
							// hidden just below, so this load runs without it.
							new Thread(new LoadGoodsThread()).start();
						}else{
							layoutBottomBar.setVisibility(View.GONE);
							layoutOrderInfo.setVisibility(View.GONE);
							layoutMsgInfo.setVisibility(View.VISIBLE);
						}
					}else
						CommonUtil.showToast(instance, "获取调度信息失败，请检查网络！");
				}else
					CommonUtil.showToast(instance, "获取调度信息失败，请检查网络！");
				CommonUtil.hideLoadingDialog();
			}else if (msg.what == LOAD_GOODS){
				String jsonString = (String)msg.obj;
				if (!jsonString.equals("")){
					// The parse may yield null; bindGoodsList then leaves the total at its current
					// value.
					goodsList = FastJsonUtil.getJsonToListMap(jsonString);
					bindGoodsList();
				}else
					CommonUtil.showToast(instance, "获取商品信息失败，请检查网络！");
				CommonUtil.hideLoadingDialog();
			}else if (msg.what == SURE_ORDER_INFO){//下单结果
				String errorMsg = (String)msg.obj;
				// An arg1 of -1 from ErrorMessage means success. Message.obtain leaves arg1 at 0,
				// so an empty or unparsable response opens the error dialog showing the raw text.
				if (msg.arg1 == -1){
					CommonUtil.showToast(instance, "下单成功！");
					Intent intent = new Intent(instance, GoodsOrderList.class);
					startActivity(intent);
					instance.finish();
				}else{//显示错误信息
					showAlertDialog("错误", errorMsg, R.drawable.icon_error);
				}
				CommonUtil.hideLoadingDialog();
			}
			return false;
		}
	});
	
	/**
	 * Attaches the adapter and adds each item's price times count to totalPrice. The sum is added
	 * to the current total rather than replacing it.
	 */
	private void bindGoodsList(){	    
		goodsAdapter = new GoodsOrderConfirmAdapter(instance, goodsList);
		lvGoodsOrder.setDivider(null);
		lvGoodsOrder.setAdapter(goodsAdapter);
		
		//计算总金额
		if ((goodsList != null)&&(goodsList.size() > 0)){
			for (Map<String, Object> map : goodsList){
				float DiscountPrice = 0;
				int GoodsNumber = 0;
				// A missing or malformed price or count counts as 0, so that item adds nothing.
				try { DiscountPrice = Float.parseFloat(map.get("DiscountPrice").toString()); } catch (Exception e) {}
				try { GoodsNumber = Integer.parseInt(map.get("GoodsNumber").toString()); } catch (Exception e) {}
				totalPrice += (DiscountPrice * GoodsNumber);
			}

			// The order id is taken from the first item only. If that field is missing, OrderID
			// keeps its earlier value.
			try { OrderID = goodsList.get(0).get("OrderID").toString(); } catch (Exception e) {}
		}
		
		//BigDecimal和float精确销售计算，四舍五入
		totalPrice = (new BigDecimal(totalPrice)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
		tvTotalPrice.setText("￥" + totalPrice);
	}
	
	//构建弹出框
	private void showAlertDialog(String title, String msg, int icon) {
		// The positive button has no listener, so it only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setIcon(getResources().getDrawable(icon));
	    builder.setTitle(title);
	    builder.setMessage(msg);
	    builder.setPositiveButton("确定", null);
	    AlertDialog alertDialog = builder.create();
	    alertDialog.show();
	}
	
	/*****************************************获取调度信息线程*********************************/
	private class GetDispatchThread implements Runnable{

    	@Override
		public void run() {		
    		// Posts the scanned code under GETDISPATCHINFO and returns the raw response text
    		// unparsed.
    		List<NameValuePair> paramsGoods = new ArrayList<NameValuePair>();
			paramsGoods.add(new BasicNameValuePair("clienttype", "GETDISPATCHINFO"));
			paramsGoods.add(new BasicNameValuePair("qrcode", QRCode));
			String jsonInfo = HttpUtil.getJSONArrayByPost(paramsGoods);
			Message msg = Message.obtain();
			msg.what = GET_DISPATCH;
			msg.obj = jsonInfo;
			handler.sendMessage(msg);   	
		}
    }
    
	/*****************************************加载商品信息线程*********************************/
    private class LoadGoodsThread implements Runnable{

    	@Override
		public void run() {		
    		List<NameValuePair> paramsGoods = new ArrayList<NameValuePair>();
			paramsGoods.add(new BasicNameValuePair("clienttype", "GETSHOPPINGCARTGOODS"));
			paramsGoods.add(new BasicNameValuePair("userid", nowUser.getUserID()));
			// Cart goods are looked up by user id alone; the qrcode parameter is sent empty.
			paramsGoods.add(new BasicNameValuePair("qrcode", ""));
			String jsonString = HttpUtil.getJSONArrayByPost(paramsGoods);
			Message msg = Message.obtain();
			msg.what = LOAD_GOODS;
			msg.obj = jsonString;
			handler.sendMessage(msg);   	
		}
    }
    
    
	/*****************************************下单线程*********************************/
    private class UpdateOrderThread implements Runnable{

    	@Override
		public void run() {		
    		// Sends the form values read on the click, together with the dispatch fields saved by
    		// the Handler and the rounded total.
    		List<NameValuePair> paramsGoods = new ArrayList<NameValuePair>();
			paramsGoods.add(new BasicNameValuePair("clienttype", "UPDATEORDERINFO"));
			paramsGoods.add(new BasicNameValuePair("userid", nowUser.getUserID()));
			paramsGoods.add(new BasicNameValuePair("orderid", OrderID));
			paramsGoods.add(new BasicNameValuePair("ordercontent", orderContent));
			paramsGoods.add(new BasicNameValuePair("seatcode", seatCode));
			paramsGoods.add(new BasicNameValuePair("username", userName));
			paramsGoods.add(new BasicNameValuePair("mobilephone", mobilePhone));
			paramsGoods.add(new BasicNameValuePair("orderprice", String.valueOf(totalPrice)));
			//调度的相关信息
			paramsGoods.add(new BasicNameValuePair("dispatchid", dispatchId));
			paramsGoods.add(new BasicNameValuePair("trainnumberid", trainNumberId));
			paramsGoods.add(new BasicNameValuePair("bodyid", bodyId));
			paramsGoods.add(new BasicNameValuePair("teamid", teamId));
			paramsGoods.add(new BasicNameValuePair("coachid", coachId));
			paramsGoods.add(new BasicNameValuePair("coachname", coachName));
			paramsGoods.add(new BasicNameValuePair("trainuserid", trainUserId));
			paramsGoods.add(new BasicNameValuePair("jobnumber", jobNumber));
			paramsGoods.add(new BasicNameValuePair("mealtype", String.valueOf(mealType)));
			
			String jsonInfo = HttpUtil.getJSONArrayByPost(paramsGoods);
			Message msg = Message.obtain();
			
			// The raw response is the fallback message. When it parses into ErrorMessage, its text
			// and type replace it.
			msg.obj = jsonInfo;	
			if (!jsonInfo.equals("")) {
				ErrorMessage em = FastJsonUtil.getJsonBean(jsonInfo, ErrorMessage.class);
				if (em != null){
					msg.obj = em.getErrorInfo();
					msg.arg1 = em.getErrorType();
				}
			}
			
			msg.what = SURE_ORDER_INFO;
			
			handler.sendMessage(msg);   	
		}
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// The back key closes the screen without reopening the cart, unlike btnBack.
    	if(keyCode == KeyEvent.KEYCODE_BACK) {
    		instance.finish();// 关闭activity
    		return true;
    	}else
    		return super.onKeyDown(keyCode, event); 
    }
    
}
