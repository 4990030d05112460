/*
 * Shows a "life" menu grid inside a pull-to-refresh scroll view. onCreate reads the stored user
 * id, creates an image loader and binds the views, then loads menus either from the server (module
 * id "10000", answered through LifeMenuCallback) or from cached JSON. parseMenus maps each element
 * of a JSON array to a HomeMenusBean, appends it to the shared menus list, and then sends message
 * what=1 to menuHandler. Pull-down posts a LifeRefreshTask after one second, and pull-up posts a
 * LifeStopTask after 10 ms.
 */
package com.owen.xyonline.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.net.HttpManager;

import com.google.gson.Gson;
import com.owen.xyonline.APP;
import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.adapter.LifeAdapter;
import com.owen.xyonline.model.HomeMenusBean;
import com.owen.xyonline.util.UrlImageLoader;
import com.owen.xyonline.util.NetworkUtil;
import com.owen.xyonline.util.ToastUtils;
import com.owen.xyonline.view.LineGridViewForScrollView;
import com.owen.xyonline.view.PullToRefreshView2;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生活界面
 */
public class LifeActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView2.OnHeaderRefreshListener, PullToRefreshView2.OnFooterRefreshListener {

    public List<String> dataList;
    Context context;
    private TextView titleView;
    private ScrollView scrollView;
    private ImageView bannerView;
    private Handler handler;
    private String userId;
    private UrlImageLoader imageLoader;
    LineGridViewForScrollView gridView;
    TextView noDataView;
    PullToRefreshView2 refreshView;
    private Intent intent;
    LifeAdapter adapter;
    private HashMap<String, String> params = null;//提交的字段及对应的值
    /**
     * parseMenus only appends to this list; nothing in this class clears it.
     */
    List<HomeMenusBean> menus=new ArrayList<>();
    SharedPreferences cachePrefs;
    String resultMsg, resultCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        setContentView(R.layout.activity_life);

        // Uses the empty string when no uid is stored.
        userId = getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("uid", "");

        if(imageLoader == null) {
            imageLoader = new UrlImageLoader(context);
        }

        initViews();

        initData();//初始化本地数据

        // Online, menus are fetched from the server and cached under "lifeCache". Offline, that
        // cache is parsed instead; with no cache, parseMenus returns and nothing is shown.
        cachePrefs = APP.getInstance().getSharedPreferences("cacheResult", Context.MODE_PRIVATE);
        if (NetworkUtil.isNetworkAvailable(this)) {
            loadMenus();
        }else {
            if(cachePrefs != null){
                String jsonList = cachePrefs.getString("lifeCache", null);
                parseMenus(jsonList);
            }
        }
    }

    /**
     * 初始化View
     */
    @SuppressLint("ResourceAsColor")
    final void initViews() {
        refreshView = (PullToRefreshView2)findViewById(R.id.refresh_root);

        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        scrollView = (ScrollView)findViewById(R.id.scroll_view_root);
        bannerView = (ImageView)findViewById(R.id.im_banner);
        gridView = (LineGridViewForScrollView)findViewById(R.id.gv_hz);
        gridView.setShowBorder(false);
        gridView.setLineColor(R.color.pub_color_E8E8E8);
        gridView.setLineWidth(R.dimen.public_space_1px);
        gridView.setShowLastLine(false);
        noDataView = (TextView)findViewById(R.id.tv_nodata);

        titleView = (TextView)findViewById(R.id.tv_title);
        titleView.setText("生活");

        // Touch and item-click behaviour live in helper classes that hold this activity.
        scrollView.setOnTouchListener(new LifeTouchListener(this));

        gridView.setOnItemClickListener(new LifeItemClickListener(this));
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshView2 view) {
        // The one-second delay holds the refresh header on screen before LifeRefreshTask runs.
        refreshView.postDelayed(new LifeRefreshTask(this), 1000);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshView2 view) {
        // Pull-up loads nothing here; the stop task is posted almost at once.
        refreshView.postDelayed(new LifeStopTask(this), 10);
    }

    Handler refreshHandler = new LifeHandler(this);
    Handler menuHandler = new LifeMenuHandler(this);

    /**
     * Null or empty input returns without sending a message. For "[{..},{..}]", two beans are
     * appended and then a single what=1 message is sent.
     */
    private void parseMenus(String json){
        if(TextUtils.isEmpty(json)){
            return;
        }
        try {
            // The message is sent only after the whole array has parsed. If getJSONObject throws
            // partway through, the beans added so far stay in menus and no message goes out.
            Message msg = new Message();
            JSONArray jsonArray = new JSONArray(json);
            if(jsonArray != null){
                for (int i = 0;i<jsonArray.length();i++){
                    HomeMenusBean bean  =new HomeMenusBean();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Each element is turned back into a string and mapped by Gson, so its field
                    // names must match HomeMenusBean.
                    bean = new Gson().fromJson(jsonObject.toString(),HomeMenusBean.class);
                    menus.add(bean);
                }
                msg.what = 1;
                menuHandler.sendMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the network itself, so a caller does not need to check first.
     */
    final void loadMenus(){
        if(NetworkUtil.isNetworkAvailable(this)){
            showLoading("",context);
            params = new HashMap<String, String>();
            // The server uses moudelId to choose which menu set it returns; "10000" selects this
            // screen's set.
            params.put("moudelId", "10000");
            HttpManager.getInstance(this).postAsync("http://service.media-host.example/portal/homePage/getAllFnMenusInfoByMoudelId", params,
                    new LifeMenuCallback(this));
        }else {
            ToastUtils.showToast(this,"网络异常,请检查网络!");
        }
    }

    @Override
    public void onResume() {
        super.onResume();//友盟
        // Umeng times the page between onPageStart here and onPageEnd in onPause, so the two calls
        // must stay paired.
        MobclickAgent.onPageStart("life");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();//友盟
        MobclickAgent.onPageEnd("life");
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a loading indicator that loadMenus left open if the activity is destroyed before
        // the response arrives.
        hideLoading();
    }
}
