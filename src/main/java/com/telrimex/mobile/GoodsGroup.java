/*
 * Lists the goods for sale ID 3. onCreate starts a background request whose JSON reply goes to the
 * UI-thread handler. The handler stores the goods through the DAO and then rebuilds the list
 * adapter from the DAO. A pull-down refresh runs the same request on an AsyncTask and stops the
 * refresh indicator afterwards. A row tap opens the detail screen for that row's goods ID.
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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.telrimex.dao.GoodsDao;
import com.telrimex.idao.IGoodsDao;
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

/**
 * 商品列表界面（saleid 为 3）
 * 
 * 
 * */
public class GoodsGroup extends Activity {
    /**
     * Set to the newest instance in onCreate; the listeners use it as their Activity and to close
     * the screen.
     */
    public static GoodsGroup instance = null;
    private DropDownListView lvGoods;
    private IGoodsDao goodsDao;
    private GoodsAdapter adapterGoods;
    private List<Map<String, Object>> goodsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.goods_group);
        instance = this;
        goodsDao = new GoodsDao(this);
        initControls();
        initInfo();
    }

    private void initControls() {
        /* lvGoods */
        lvGoods = (DropDownListView) findViewById(R.id.lvGoods);
        lvGoods.setonRefreshListener(new DropDownListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The server load runs on this background thread, so onPostExecute ends the refresh
                // only after its reply has gone to the handler, which rebinds the list.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // Any exception from the request is caught and printed, so
                            // onPostExecute still runs and the refresh indicator does not stay on.
                            new LoadGoodsThread().run();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        if (adapterGoods != null) {
                            adapterGoods.notifyDataSetChanged();
                        }
                        lvGoods.onRefreshComplete();
                    }
                }.execute(null, null, null);
            }
        });
        lvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The goods ID is read from the tapped row's tvGoodsID text and passed to the
                // detail screen as its "GoodsID" extra.
                TextView tvGoodsID = (TextView) view.findViewById(R.id.tvGoodsID);
                Intent intent = new Intent(instance, GoodsDetail.class);
                intent.putExtra("GoodsID", tvGoodsID.getText());
                instance.startActivity(intent);
            }
        });

        /* btnBack 返回按钮 */
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                instance.finish();
            }
        });
    }

    private void initInfo() {
        new Thread(new LoadGoodsThread()).start();
        // The handler hides this dialog after any reply; a pull-down refresh does not show one.
        CommonUtil.showLoadingDialog(this, "正在加载，请稍候...");
    }

    private void bindGoodsList() {
        // The list is read back from the DAO rather than built from the reply, so it reflects what
        // the handler has just stored.
        goodsList = goodsDao.getModelListBySaleID(3);
        adapterGoods = new GoodsAdapter(instance, goodsList);
        lvGoods.setAdapter(adapterGoods);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            instance.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /*
     * 后台开一个线程访问网络，获取到数据后发给handler ，handler调用自己的方法刷数据
     */
    private class LoadGoodsThread implements Runnable {
        public void run() {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("clienttype", "GETGOODSLIST"));
            // Sale ID 3 here must match the ID that bindGoodsList reads back, or the fetched goods
            // would not appear in the list.
            params.add(new BasicNameValuePair("saleid", "3"));
            String jsonInfo = HttpUtil.getJSONArrayByPost(params);
            Message msg = Message.obtain();
            msg.obj = jsonInfo;
            // what = 2 is set, but the handler does not check it.
            msg.what = 2;
            handler.sendMessage(msg);//告诉Handler更新ui的信息
        }
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @SuppressWarnings("deprecation")
        @Override
        public boolean handleMessage(Message msg) {
            String jsonInfo = (String) msg.obj;
            // An empty reply leaves the stored goods and the current list as they were, and only
            // shows a toast.
            if (!jsonInfo.equals("")) {
                List<GoodsInfo> goods = FastJsonUtil.getJsonToListBean(jsonInfo, GoodsInfo.class);
                // The stored goods are cleared before the new ones are added, so each successful
                // load replaces the stored goods instead of adding to them.
                goodsDao.deleteAll();
                goodsDao.addList(goods);
                bindGoodsList();
            } else {
                CommonUtil.showToast(instance, "获取数据失败，请检查网络！");
            }
            CommonUtil.hideLoadingDialog();
            return false;
        }
    });
}
