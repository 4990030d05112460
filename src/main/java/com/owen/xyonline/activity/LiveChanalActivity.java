/*
 * Shows a fixed grid of channel icons and names with two tab texts above it; no network is used.
 * loadGrid picks one pair of icon and title arrays, wraps it in a new IconAdapter and attaches the
 * item click listener. Clicking the news tab stores currentTab "1" and loads set "1". Clicking the
 * life tab stores "3" and loads set "2".
 */
package com.owen.xyonline.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.adapter.IconAdapter;
import com.owen.xyonline.view.MyGridView;

/**
 * 类描述：直播频道
 */
public class LiveChanalActivity extends BaseActivity implements View.OnClickListener {

    private Context context;
    private TextView titleView;
    private LinearLayout backButton;
    private TextView newsTab, lifeTab;
    private MyGridView gridView;
    private String userId;
    private String newsKey, lifeKey;
    private IconAdapter adapter;
    //直播频道的默认图标
    private int[] newsIcons = {R.mipmap.bg_img,
            R.mipmap.bg_img, R.mipmap.bg_img, R.mipmap.bg_img, R.mipmap.bg_img,
            R.mipmap.bg_img};
    //直播频道的默认名称
    private String[] newsTitles = {"我的收藏", "新沂新闻", "行风热线", "政法时空", "交通经纬", "钟吾风"};
    private int[] liveIcons = {R.mipmap.bg_img,
            R.mipmap.bg_img, R.mipmap.bg_img, R.mipmap.bg_img, R.mipmap.bg_img,
            R.mipmap.bg_img, R.mipmap.bg_img, R.mipmap.bg_img, R.mipmap.bg_img};
    //直播频道的默认名称
    private String[] liveTitles = {"行风热线", "夜色斑斓", "大树叔叔讲故事", "时刻准备着", "车随我行",
            "七彩阳光", "小说连播", "急速大冲关", "游戏频道"};
    /**
     * Empty until a tab is clicked, then "1" or "3".
     */
    private String currentTab = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        setContentView(R.layout.activity_chanal_live);

        // Uses the empty string when no uid is stored.
        userId = getSharedPreferences("userInfo", MODE_PRIVATE).getString("uid", "");

        initViews();

        setListeners();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        backButton = (LinearLayout) findViewById(R.id.back_btn);
        backButton.setVisibility(View.VISIBLE);
        titleView = (TextView) findViewById(R.id.tv_title);
        newsTab = (TextView) findViewById(R.id.tv_news);
        lifeTab = (TextView) findViewById(R.id.tv_life);
        gridView = (MyGridView) findViewById(R.id.gv_live);
        titleView.setText("直播频道");

        // The screen opens on the news set.
        loadGrid("1");
    }

    /**
     * Any value other than "1" selects the live arrays. For example, "2" from the life tab gives
     * nine items.
     */
    private void loadGrid(String from) {
        if("1".equals(from)){
            adapter = new IconAdapter(context, newsIcons, newsTitles);
        }else {
            adapter = new IconAdapter(context, liveIcons, liveTitles);
        }
        // Each call replaces the adapter, so the grid never mixes items from the two sets.
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The listener is set again on every call, so it stays in place after each adapter swap.
        gridView.setOnItemClickListener(new LiveChanalItemClickListener(this));
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
        newsTab.setOnClickListener(this);
        lifeTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_news:
                // Resetting both tabs first leaves only the clicked tab highlighted.
                resetTabStyles();
                newsTab.setTextColor(getResources().getColor(R.color.baise));
                newsTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_left_clicked));

                currentTab = "1";

                loadGrid("1");//直播

                break;
            case R.id.tv_life:
                resetTabStyles();
                lifeTab.setTextColor(getResources().getColor(R.color.baise));
                lifeTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_right_clicked));

                currentTab = "3";

                loadGrid("2");//直播
                break;
            case R.id.back_btn:
                finish();
                break;
            default:
                break;

        }
    }

    private void resetTabStyles() {
        newsTab.setTextColor(getResources().getColor(R.color.botton_index));
        lifeTab.setTextColor(getResources().getColor(R.color.botton_index));
        newsTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_left));
        lifeTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_right));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
