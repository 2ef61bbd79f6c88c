/*
 * Shows one product's details. onCreate reads the product ID and the logged-in user, then starts a
 * background request. The reply goes to the UI-thread handler, which turns the JSON into a map and
 * fills the views through bindGoodsInfo. Adding to the cart follows the same path with a second
 * request, and the handler tells the two replies apart by arg1 (1 for details, 2 for the cart).
 * The handler hides the loading dialog shown before each request whatever the outcome. Cart
 * actions need a user with a non-empty ID, otherwise they open the login screen, and onResume
 * reloads the user so a login made there counts on return.
 */
package com.telrimex.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrimex.model.ErrorMessage;
import com.telrimex.model.UserInfo;
import com.telrimex.util.CommonUtil;
import com.telrimex.util.FastJsonUtil;
import com.telrimex.util.HttpUtil;
import com.telrimex.util.ImageManager;
import com.telrimex.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 商品详情页面
 * 
 * */
public class GoodsDetail extends Activity {
    /**
     * Holds the most recently created detail screen. The other click listeners and the handler use
     * it as their Activity; the back button, the back key and opening the cart close this screen.
     */
    public static GoodsDetail instance = null;
    private Button btnBack;
    private Button btnAddShoppingCart;
    private LinearLayout layoutTitleImage;
    private RelativeLayout layoutShoppingCart;
    private RelativeLayout layoutReplyInfo;
    private TextView tvGoodsName;
    private TextView tvDiscountPrice;
    private TextView tvGoodsPrice;
    private TextView tvBuyNotice;
    private TextView tvInfoContent;
    private TextView tvShoppingCartNum;
    /**
     * Product ID from the launching intent's "GoodsID" extra; it is sent with both the detail and
     * the add-to-cart requests and passed on to the reply list screen.
     */
    private String GoodsID;
    /**
     * Detail reply as key-value pairs; it stays null until the handler gets a non-empty reply, and
     * bindGoodsInfo does nothing while it is null.
     */
    private Map<String, Object> goodsMap;

    private LinearLayout layoutBuyNotice;
    private LinearLayout layoutOtherImages;
    /**
     * User read from the "userinfo" preferences; a null user and an empty user ID both count as
     * not logged in.
     */
    private UserInfo nowUser;
    /**
     * Screen width in pixels, used to size the downloaded images with a 10-pixel margin.
     */
    private int winWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.goods_detail);
        instance = this;
        initControls();
        // The thread sends GoodsID and nowUser, so it must start only after initControls has set
        // them; the handler hides the dialog shown next once the reply arrives.
        new Thread(new LoadGoodsDetailFromServerThread()).start();
        CommonUtil.showLoadingDialog(this, "正在加载，请稍候...");
    }

    private void initControls() {
        /* tvGoodsName */
        tvGoodsName = (TextView) findViewById(R.id.tvGoodsName);
        /* tvInfoContent */
        tvInfoContent = (TextView) findViewById(R.id.tvInfoContent);
        /* tvDiscountPrice */
        tvDiscountPrice = (TextView) findViewById(R.id.tvDiscountPrice);
        /* tvGoodsPrice */
        tvGoodsPrice = (TextView) findViewById(R.id.tvGoodsPrice);
        /* tvBuyNotice */
        tvBuyNotice = (TextView) findViewById(R.id.tvBuyNotice);
        /* tvShoppingCartNum */
        tvShoppingCartNum = (TextView) findViewById(R.id.tvShoppingCartNum);
        /* layoutTitleImage */
        layoutTitleImage = (LinearLayout) findViewById(R.id.layoutTitleImage);
        /* layoutBuyNotice */
        layoutBuyNotice = (LinearLayout) findViewById(R.id.layoutBuyNotice);
        /* layoutOtherImages */
        layoutOtherImages = (LinearLayout) findViewById(R.id.layoutOtherImages);
        /* btnAddShoppingCart */
        btnAddShoppingCart = (Button) findViewById(R.id.btnAddShoppingCart);
        btnAddShoppingCart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addShoppingCart();
            }
        });
        /* layoutShoppingCart */
        layoutShoppingCart = (RelativeLayout) findViewById(R.id.layoutShoppingCart);
        layoutShoppingCart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openShoppingCart();
            }
        });
        /* layoutReplyInfo */
        layoutReplyInfo = (RelativeLayout) findViewById(R.id.layoutReplyInfo);
        layoutReplyInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(instance, GoodsReplyList.class);
                intent.putExtra("GoodsID", GoodsID);
                startActivity(intent);
            }
        });

        /* btnBack 返回按钮 */
        btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                GoodsDetail.this.finish();
            }
        });
        this.GoodsID = this.getIntent().getStringExtra("GoodsID");
        winWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        SharedPreferencesUtil sputil = new SharedPreferencesUtil(this, "userinfo");
        nowUser = sputil.getLoginUser();
    }

    protected void addShoppingCart() {
        // Both a missing user and an empty user ID lead to login instead of the cart request;
        // AddShoppingCartThread reads nowUser without a check, so this test must come first.
        if (nowUser == null || nowUser.getUserID().equals("")) {
            /* 如果没登录，打开登录界面 */
            Intent intent = new Intent(instance, UserLogin.class);
            startActivity(intent);
        } else {
            new Thread(new AddShoppingCartThread()).start();
            CommonUtil.showLoadingDialog(this, "正在加入购物车，请稍候...");
        }
    }

    protected void openShoppingCart() {
        if (nowUser == null || nowUser.getUserID().equals("")) {
            /* 如果没登录，打开登录界面 */
            Intent intent = new Intent(instance, UserLogin.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(instance, GoodsShoppingCart.class);
            startActivity(intent);
            // This screen finishes once the cart opens, so it does not stay underneath the cart
            // screen.
            finish();
        }
    }

    /**
     * Fills the views from goodsMap, skipping each field whose value is missing or whose text is
     * empty, so those views keep their layout defaults; image views are added to their containers
     * on each call.
     */
    protected void bindGoodsInfo() {
        if (goodsMap != null) {
            /* TitleImage */
            if (goodsMap.get("TitleImage") != null
                    && !goodsMap.get("TitleImage").toString().equals("")) {
                layoutTitleImage.setVisibility(View.VISIBLE);
                /* 下载标题图片 */
                ImageView imgTitleImage = new ImageView(this);
                // The title image is square and one margin narrower than the screen: on a
                // 720-pixel-wide display it is 710 by 710, and the placeholder shows until
                // ImageManager delivers the download at that size.
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(winWidth - 10, winWidth - 10);
                imgTitleImage.setLayoutParams(lp);
                imgTitleImage.setImageResource(R.drawable.no_head1);
                layoutTitleImage.addView(imgTitleImage);
                // The image file name from the reply is appended to a fixed upload path.
                String url = "http://images.shop.example/UploadFiles/Goods/" + goodsMap.get("TitleImage").toString();
                
                ImageManager.from(this).displayImage(imgTitleImage, url,
                        R.drawable.no_head1, winWidth - 10, winWidth - 10);
            }

            /* tvGoodsName */
            if (goodsMap.get("GoodsName") != null
                    && !goodsMap.get("GoodsName").toString().equals("")) {
                tvGoodsName.setText(goodsMap.get("GoodsName").toString());
            }

            /* tvInfoContent */
            if (goodsMap.get("InfoContent") != null
                    && !goodsMap.get("InfoContent").toString().equals("")) {
                tvInfoContent.setText(goodsMap.get("InfoContent").toString());
            }

            /* tvDiscountPrice */
            if (goodsMap.get("DiscountPrice") != null
                    && !goodsMap.get("DiscountPrice").toString().equals("")) {
                tvDiscountPrice.setText("￥ " + goodsMap.get("DiscountPrice").toString() + " 元");
            }

            /* tvGoodsPrice */
            if (goodsMap.get("GoodsPrice") != null
                    && !goodsMap.get("GoodsPrice").toString().equals("")) {
                tvGoodsPrice.setText("原价 ￥ " + goodsMap.get("GoodsPrice").toString() + " 元");
                // setFlags replaces the paint's flags with just strike-through and anti-aliasing,
                // crossing out the original price shown beside the discount price.
                tvGoodsPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }

            /* tvBuyNotice */
            if (goodsMap.get("BuyNotice") != null && !goodsMap.get("BuyNotice").toString().equals("")) {
                layoutBuyNotice.setVisibility(LinearLayout.VISIBLE);
                tvBuyNotice.setVisibility(View.VISIBLE);
                tvBuyNotice.setText(goodsMap.get("BuyNotice").toString());
            }

            /* OtherImages */
            if (goodsMap.get("OtherImages") != null && !goodsMap.get("OtherImages").toString().equals("")) {
                layoutOtherImages.setVisibility(LinearLayout.VISIBLE);

                int W = winWidth - 10;
                // The other images use a 9:16 portrait box with integer division: a width of 710
                // gives 710 * 16 / 9 = 1262 pixels tall.
                int H = W * 16 / 9;
                // The value holds comma-separated file names; empty entries are skipped below, so
                // "a.jpg,,b.jpg" yields two images.
                String[] arrOtherImages = goodsMap.get("OtherImages").toString().split(",");
                for (int i = 0; i < arrOtherImages.length; i++) {
                    if (!arrOtherImages[i].equals("")) {
                        /* 下载图片 */
                        ImageView imageView = new ImageView(this);
                        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(W, H);
                        imageView.setLayoutParams(lp);
                        imageView.setImageResource(R.drawable.no_head1);
                        layoutOtherImages.addView(imageView);
                        /* 添加一小段间隔 */
                        LinearLayout layout = new LinearLayout(this);
                        // An empty layout, full width and 10 pixels tall, is added after each
                        // image as a gap.
                        layoutOtherImages.addView(layout, ViewGroup.LayoutParams.FILL_PARENT, 10);

                        String url = "http://images.shop.example/UploadFiles/Goods/" + arrOtherImages[i];
                        ImageManager.from(this).displayImage(imageView, url,
                                R.drawable.no_head1, W, H);
                    }
                }
            }

            /* ShoppingCartNum */
            if (goodsMap.get("ShoppingCartNum") != null
                    && !goodsMap.get("ShoppingCartNum").toString().equals("")) {
                // Cart count as returned with the product details; a successful add later
                // overwrites it.
                tvShoppingCartNum.setText(goodsMap.get("ShoppingCartNum").toString());
            }
        }
    }

    @Override
    protected void onResume() {
        // Re-reads the stored user each time the screen comes back, so a login done on the
        // UserLogin screen opened by a cart action is seen by the next cart action.
        SharedPreferencesUtil sputil = new SharedPreferencesUtil(this, "userinfo");
        nowUser = sputil.getLoginUser();
        super.onResume();
    }

    /**
     * 加载商品详情的线程
     * 
     */
    private class LoadGoodsDetailFromServerThread implements Runnable {
        public void run() {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // clienttype selects the server action; the detail request sends an empty userid when
            // nobody is logged in.
            params.add(new BasicNameValuePair("clienttype", "GETGOODSDETAIL"));
            params.add(new BasicNameValuePair("goodsid", GoodsID));
            if (nowUser != null) {
                params.add(new BasicNameValuePair("userid", nowUser.getUserID()));
            } else {
                params.add(new BasicNameValuePair("userid", ""));
            }
            String jsonInfo = HttpUtil.getJSONArrayByPost(params);
            Message message = Message.obtain();
            // arg1 = 1 marks a detail reply for the handler, and the raw JSON string, possibly
            // empty, travels in obj.
            message.arg1 = 1;
            message.obj = jsonInfo;
            handler.sendMessage(message);
        }
    }

    /**
     * 加入购物车线程
     * 
     */
    private class AddShoppingCartThread implements Runnable {
        public void run() {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("clienttype", "ADDSHOPPINGCART"));
            params.add(new BasicNameValuePair("userid", nowUser.getUserID()));
            params.add(new BasicNameValuePair("goodsid", GoodsID));
            params.add(new BasicNameValuePair("goodsnumber", "1"));
            String jsonInfo = HttpUtil.getJSONArrayByPost(params);
            Message message = Message.obtain();
            // An empty or unparsed reply leaves obj null and arg2 at 0, which the handler treats
            // as a failure.
            if (!jsonInfo.equals("")) {
                ErrorMessage em = FastJsonUtil.getJsonBean(jsonInfo, ErrorMessage.class);
                if (em != null) {
                    // On success the reply's error info carries the new cart count, which the
                    // handler parses for the badge.
                    message.obj = em.getErrorInfo();
                    message.arg2 = em.getErrorType();
                }
            }
            message.arg1 = 2;
            handler.sendMessage(message);
        }
    }

    /**
     * The handler is created with the activity on the main thread, so its callback runs there and
     * may touch views; the worker threads reach the UI only by sending it messages.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @SuppressWarnings("deprecation")
        @Override
        public boolean handleMessage(Message msg) {
            String jsonInfo = (String) msg.obj;
            if (msg.arg1 == 1) {
                if (!jsonInfo.equals("")) {
                    goodsMap = FastJsonUtil.getJsonToMap(jsonInfo);
                    bindGoodsInfo();
                } else {
                    CommonUtil.showToast(instance, "获取商品信息失败，请检查网络！");
                }
            } else if (msg.arg1 == 2) {
                String errorMsg = (String) msg.obj;
                // An error type of -1 means the add succeeded; any other value, including 0 from
                // an empty reply, shows the failure dialog.
                if (msg.arg2 == -1) {
                    CommonUtil.showToast(instance, "添加购物车成功");
                    int ShoppingCartNum = 0;
                    try {
                        // A count that is missing or not a number falls back to 0, so the badge
                        // then shows 0.
                        ShoppingCartNum = Integer.parseInt(errorMsg);
                    } catch (Exception e) {
                    }
                    tvShoppingCartNum.setText(String.valueOf(ShoppingCartNum));
                } else {
                    showAlertDialog("添加购物失败", "请检查网络后重试！", R.drawable.icon_error);
                }
            }
            // Runs for both kinds of message and for failures, closing the loading dialog opened
            // by onCreate or addShoppingCart.
            CommonUtil.hideLoadingDialog();
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // here.
            return false;
        }
    });

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressWarnings("deprecation")
    private void showAlertDialog(String title, String msg, int icon) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The icon is looked up from its drawable resource ID; the OK button has no listener, so
        // it only dismisses the dialog.
        builder.setIcon(getResources().getDrawable(icon));
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
