/*
 * Category screen: a banner sized from the screen width sits above a grid of four icon tiles, and
 * taps on the tiles go to a separate item listener built with this activity. The uid read from the
 * userInfo preferences at creation is kept in a field, and loadHomeInfo posts a home-page info
 * request whose reply goes to a callback built from this activity. Page analytics start in
 * onResume and end in onPause under the same page name.
 */
package com.owen.xyonline.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.adapter.IconAdapter;
import com.owen.xyonline.util.UrlImageLoader;
import com.owen.xyonline.util.NetworkUtil;
import com.owen.xyonline.util.ToastUtils;
import com.owen.xyonline.view.MyGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import app.net.HttpManager;

public class SnInfoActivity extends BaseActivity implements View.OnClickListener {

    Context context;


    private Intent intent;
    private String uid;

    private LinearLayout backBtn;

    private TextView titleView;

    private LinearLayout contentLayout;

    private ImageView bannerImage;

    private MyGridView gridView;

    private IconAdapter adapter;

    private int selectedIndex = 0;

    private HashMap<String, String> params = null;

    private UrlImageLoader imageLoader = new UrlImageLoader(context);

    private String sortName;

    /**
     * Parallel arrays passed to IconAdapter: entry i of iconIds goes with entry i of titles, so
     * both need the same length, currently four.
     */
    private int[] iconIds = {R.mipmap.icon_jujiao, R.mipmap.icon_renwu, R.mipmap.icon_nongzi, R.mipmap.icon_nongchanpin};
    private String[] titles = {"聚焦三农", "三农人物", "农资行情", "特色农产品"};

    public List<String> items;

    private Dialog dialog;

    String resultMsg, resultCode;

    Uri imageUri;

    Handler infoHandler = new SnInfoHandler(this);
    Handler investHandler = new SnInfoRefreshHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_mic_vgwu);
        // Reads the uid saved by RegistActivity2.saveUserInfo, falling back to an empty string
        // when none is stored.
        SharedPreferences preferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        uid = preferences.getString("uid", "");
        initViews();
        setListeners();
    }

    private void initViews() {
        bannerImage = (ImageView) findViewById(R.id.im_banner);
        gridView = (MyGridView) findViewById(R.id.gv_vgwu);
        backBtn = (LinearLayout) findViewById(R.id.back_btn);
        titleView = (TextView) findViewById(R.id.tv_title);
        backBtn.setVisibility(View.VISIBLE);
        titleView.setText("三农信息");
        // The banner height is screenWidth * 3 / 4, a 4:3 box: a 1080 px wide screen gives 3240 /
        // 4 = 810 px. Multiplying before dividing keeps integer division from dropping precision.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerImage.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = screenWidth * 3 / 4;
        bannerImage.setLayoutParams(layoutParams);
        bannerImage.setImageDrawable(getResources().getDrawable(R.mipmap.banner_sn_bg));
        adapter = new IconAdapter(context, iconIds, titles);
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        gridView.setOnItemClickListener(new SnInfoItemClickListener(this));
    }

    private void setListeners() {
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    /**
     * The parameter map is empty; the sort id travels in the query string instead.
     */
    final void loadHomeInfo() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            params = new HashMap<String, String>();
            HttpManager.getInstance(this).postAsync("http://api.portal.example/app/homePage/getInfo4HomePage?sort_id=4", params, new SnInfoAdvertisementCallback(this));
        } else {
            ToastUtils.showToast(this, "网络异常,请检查网络!");
        }
    }

    private void loadInvestInfo() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            params = new HashMap<String, String>();
            params.put("app_indexs", "1");

            HttpManager.getInstance(this).postAsync("http://api.portal.example/app/tender/invest", params, new SnInfoInvestCallback(this));
        } else {
            ToastUtils.showToast(this, "网络异常,请检查网络!");
        }

    }

    /**
     * MobclickAgent page calls have to pair under the same page name, so onPageStart here matches
     * onPageEnd in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("三农类别");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("三农类别");
        MobclickAgent.onPause(this);
    }

    /**
     * Hides any loading indicator still showing when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
    }
}
