/*
 * Hosts three child activities (TV, broadcast, video) as tabs of a TabHost inside an
 * ActivityGroup, with three text views acting as the tab bar. selectTab switches the visible
 * child, records currentTab and restyles the bar: resetTabStyles puts all three in the unselected
 * style, then the chosen one is highlighted. onResume reapplies the same highlight from
 * currentTab. The static tabHost and instance fields expose the most recently created group to
 * other classes.
 */
package com.owen.xyonline.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TabHost;
import android.widget.TextView;

import com.owen.xyonline.R;
import com.umeng.analytics.MobclickAgent;

public class LiveActivity extends ActivityGroup {


    /**
     * Reassigned on every onCreate, so these statics always point at the most recently created
     * group.
     */
    public static TabHost tabHost;
    public static LiveActivity instance;

    private TextView tvTab,
            bcTab, mvTab, titleView;

    private InputMethodManager inputMethodManager = null;
    /**
     * Index 0–2 in the order the tabs are added in onCreate: 0 TV, 1 broadcast, 2 video.
     */
    private int currentTab = 0;//当前显示的Tab
    /**
     * Defaults to "", so the equals call below never runs on null when the extra is missing.
     */
    private String from = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载tab的布局
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_live);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        instance = this;

        Intent i = getIntent();
        if(i.getStringExtra("from") != null){
            from = i.getStringExtra("from");
        }

        tvTab = (TextView) findViewById(R.id.tv_tv);
        bcTab = (TextView) findViewById(R.id.tv_bc);
        mvTab = (TextView) findViewById(R.id.tv_mv);

        titleView = (TextView)findViewById(R.id.tv_title);
        titleView.setText("视听");

        tabHost = (TabHost) findViewById(R.id.mTabhost);
        // Tabs whose content is an Intent need the LocalActivityManager; without this setup call,
        // addTab with an Intent throws.
        tabHost.setup(getLocalActivityManager());
        tabHost.addTab(tabHost.newTabSpec("tab0").setIndicator("tab0").setContent(
                new Intent(this, LiveTVActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator("tab1").setContent(
                new Intent(this, LiveBCActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("tab2").setContent(
                new Intent(this, LiveMVActivity.class)));
        if(from.equals("regsuc")){
            tabHost.setCurrentTab(currentTab);
        }else {
            tabHost.setCurrentTab(currentTab);
        }
        tvTab.setOnClickListener(new LiveTVTabClickListener(this));
        bcTab.setOnClickListener(new LiveBCTabClickListener(this));
        mvTab.setOnClickListener(new LiveMVTabClickListener(this));
    }

    /**
     * Example: selectTab(2) hides the keyboard, shows the video child, stores 2, resets all tabs
     * and then highlights mvTab. For an index outside 0–2, TabHost ignores the switch and no case
     * matches, so every tab is left unselected.
     */
    public void selectTab(int i) {
        hideKeyboard();
        tabHost.setCurrentTab(i);
        currentTab = i;
        // Resetting before highlighting leaves exactly one tab looking selected.
        resetTabStyles();
        switch (i) {
            case 0:
                tvTab.setTextColor(getResources().getColor(R.color.baise));
                tvTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_left_clicked));
                break;
            case 1:
                bcTab.setTextColor(getResources().getColor(R.color.baise));
                // The middle tab is highlighted with a background colour, while the outer tabs
                // swap left and right drawables.
                bcTab.setBackgroundColor(getResources().getColor(R.color.botton_index));
                break;
            case 2:
                mvTab.setTextColor(getResources().getColor(R.color.baise));
                mvTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_right_clicked));
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();//友盟
        MobclickAgent.onPageEnd("live");
        MobclickAgent.onPause(this);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void hideKeyboard(){
        View focus = getCurrentFocus();
        // getWindowToken needs a focused view; if nothing has focus there is no keyboard to hide.
        if (focus != null) {
            inputMethodManager.hideSoftInputFromWindow(focus
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void resetTabStyles(){
        tvTab.setTextColor(getResources().getColor(R.color.botton_index));
        tvTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_left));
        bcTab.setTextColor(getResources().getColor(R.color.botton_index));
        bcTab.setBackgroundColor(getResources().getColor(R.color.transparent));
        mvTab.setTextColor(getResources().getColor(R.color.botton_index));
        mvTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_right));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate never styles the tabs, so the first resume highlights the TV tab from
        // currentTab 0, and later resumes restore the last selection.
        resetTabStyles();
        switch (currentTab) {
            case 0:
                tvTab.setTextColor(getResources().getColor(R.color.baise));
                tvTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_left_clicked));
                break;
            case 1:
                bcTab.setTextColor(getResources().getColor(R.color.baise));
                bcTab.setBackgroundColor(getResources().getColor(R.color.botton_index));
                break;
            case 2:
                mvTab.setTextColor(getResources().getColor(R.color.baise));
                mvTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_right_clicked));
                break;
        }
        MobclickAgent.onPageStart("live"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        //按键响应，按下“返回”按钮
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // On tab 0 the event falls through to the default handling. On other tabs it is
            // consumed after calling MainActivity.instance.selectTab(0).
            if (tabHost.getCurrentTab() > 0) {
                MainActivity.instance.selectTab(0);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
