/*
 * Shows one category of a paged list in an XListView, with the category code taken from the
 * launching intent's "position" extra. onCreate reads the stored user id, builds the views,
 * registers the load-more listener and then requests page 1. Every request goes through loadPage,
 * and the reply is handled by a SnSecondListCallback that receives the activity. Pull-to-refresh
 * and load-more are each delayed two seconds on the activity's handler before SnSecondRefreshTask
 * or SnSecondLoadMoreTask runs with the activity. refreshList ends both list animations and
 * redraws the adapter.
 */
package com.owen.xyonline.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.adapter.SnSecondAdapter2;
import com.owen.xyonline.adapter.SnSecondBackupAdapter;
import com.owen.xyonline.adapter.SnSecondCopyAdapter;
import com.owen.xyonline.model.SnSecondBean;
import com.owen.xyonline.util.NetworkUtil;
import com.owen.xyonline.util.ToastUtils;
import com.owen.xyonline.view.XListView;
import com.umeng.analytics.MobclickAgent;

import app.net.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;

public class SnSecondActivity extends BaseActivity implements
        View.OnClickListener, XListView.LoadMoreListener {
    private LinearLayout backButton;
    private TextView titleView;

    private String userId;

    Context context;
    String resultMsg;
    /**
     * Current page index, starting at 1 to match the first request made from onCreate.
     */
    int pageNumber = 1;
    SnSecondBackupAdapter listAdapter;
    XListView listView;
    private Handler handler;
    private HashMap<String, String> requestParams = null;
    ArrayList<SnSecondBean> items = new ArrayList<>();
    TextView noDataView;
    /**
     * The default "1" only lasts until onCreate replaces it with the intent extra.
     */
    String type = "1";
    SnSecondAdapter2 otherAdapter;
    SnSecondCopyAdapter extraAdapter;
    private SnSecondAdapter2 cachedAdapter;
    String resultCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_sn_second);

        SharedPreferences prefereces = getSharedPreferences("userInfo",
                MODE_PRIVATE);
        userId = prefereces.getString("uid", "");
        // The extra picks the title in initViews and is sent as the type parameter of every page
        // request. When the extra is absent the value is null, none of the four title branches
        // match and the title keeps its layout text.
        type = getIntent().getStringExtra("position");

        initViews();
        setListeners();
        loadPage(1);
    }

    private void initViews() {
        backButton = (LinearLayout) findViewById(R.id.back_btn);
        titleView = (TextView) findViewById(R.id.tv_title);
        noDataView = (TextView) findViewById(R.id.tv_nodata);
        listView = (XListView) findViewById(R.id.lv_sn_second);
        // Turns on the list's load-more footer, so onLoadMore can be triggered once the listener
        // below is registered.
        listView.setLoadMoreEnabled(true);
        listView.requestLayout();
        listView.setLoadMoreListener(this);

        // Created here on the UI thread, so the delayed refresh and load-more tasks also run on
        // the UI thread.
        handler = new Handler();

        if ("1".equals(type)) {
            titleView.setText(R.string.sn_info_jjsn);
        } else if ("2".equals(type)) {
            titleView.setText(R.string.sn_info_snrw);
        } else if ("3".equals(type)) {
            titleView.setText(R.string.sn_info_nzhq);
        } else if ("4".equals(type)) {
            titleView.setText(R.string.sn_info_ncp);
        }

        backButton.setVisibility(View.VISIBLE);
        listView.setOnItemClickListener(new SnSecondItemClickListener(this));

    }

    private void setListeners() {
        backButton.setOnClickListener(this);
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
     * Builds a fresh parameter map for each call and sends an async GET. For example, loadPage(3)
     * sends pageNo "3", pageSize "10" and the current type, and the result arrives later in
     * SnSecondListCallback.
     */
    void loadPage(int pageNo) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            showLoading("", context);
            requestParams = new HashMap<>();
            requestParams.put("pageNo", pageNo + "");
            requestParams.put("pageSize", "10");
            requestParams.put("type", type);
            HttpManager.getInstance(SnSecondActivity.this).getAsync("http://api.service.example/app/rural/getAgricultureListByType", requestParams, new SnSecondListCallback(this));
        } else {
            // Without a network only a toast is shown: no loading indicator, no request and no
            // change to the list state.
            ToastUtils.showToast(this, "网络异常,请检查网络!");
        }
    }

    /**
     * Called after data arrives to end whichever of the refresh or load-more animations is running
     * and to stamp the refresh time shown in the list header.
     */
    final void refreshList() {
        listView.stopRefresh();
        listView.stopLoadMore();
        String refreshTime = NetworkUtil.getCurrentTime();
        listView.setRefreshTime(refreshTime);
        // listAdapter may still be null when no page has been bound yet, hence the check.
        if (listAdapter != null)
            listAdapter.notifyDataSetInvalidated();
    }

    @Override
    public void onRefresh() {
        // The refresh work is deferred 2000 ms through the handler from initViews, so that handler
        // must exist before the list can fire this callback.
        handler.postDelayed(new SnSecondRefreshTask(this), 2000);
    }

    @Override
    public void onLoadMore() {
        // Same two-second delay for the next page, run by SnSecondLoadMoreTask.
        handler.postDelayed(new SnSecondLoadMoreTask(this), 2000);
    }


    /**
     * Created when the activity object is constructed, on the main thread, so the messages it
     * receives are handled there.
     */
    Handler refreshHandler = new SnSecondListHandler(this);

    @Override
    public void onResume() {
        super.onResume();
        // The page name passed to onPageStart must match the one passed to onPageEnd in onPause so
        // the analytics library can pair them.
        MobclickAgent.onPageStart("三农列表");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("三农列表");
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
