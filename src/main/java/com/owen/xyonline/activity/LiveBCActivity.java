/*
 * Broadcast screen: a grid of channels loaded from the server (type "2") sits beside a JjVideoView
 * set up for a fixed live stream URL. onCreate creates a main-thread handler and the audio
 * manager, builds a screen-state filter, binds views and player listeners, requests channels
 * through LiveBCColumnCallback, and registers LiveBCScreenReceiver. onDestroy releases the player
 * and unregisters the receiver. Pull-down posts a LiveBCRefreshTask after one second, and pull-up
 * posts a LiveBCStopTask after 10 ms.
 */
package com.owen.xyonline.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import app.net.HttpManager;

import cn.com.video.venvy.param.JjVideoView;
import cn.com.video.venvy.param.VideoJjMediaContoller;

import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.adapter.HomeMenuAdapter;
import com.owen.xyonline.model.HomeMenusBean;
import com.owen.xyonline.util.NetworkUtil;
import com.owen.xyonline.util.ToastUtils;
import com.owen.xyonline.view.MyGridView;
import com.owen.xyonline.view.PullToRefreshView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 广播界面
 */
public class LiveBCActivity extends BaseActivity implements PullToRefreshView2.OnHeaderRefreshListener, PullToRefreshView2.OnFooterRefreshListener {

    Context context;
    MyGridView gridView;
    PullToRefreshView2 refreshView;
    private String userId;
    private Handler handler;
    private HashMap<String, String> params = null;//提交的字段及对应的值
    /**
     * Channel entries for the grid, typed as HomeMenusBean.
     */
    List<HomeMenusBean> channels = new ArrayList<>();
    HomeMenuAdapter adapter;
    JjVideoView videoView;
    AudioManager audioManager;//声音管理
    /**
     * -1 means no volume is saved yet.
     */
    int savedVolume = -1;
    String resultMsg;
    String resultCode;

    View progressLayout;//显示缓冲View
    TextView bufferText;//缓冲框文字
    View progressBarLayout;//进度条
    TextView progressText;//进度条文字
    /**
     * Created with the activity instance; it is registered in onCreate and unregistered in
     * onDestroy.
     */
    BroadcastReceiver screenReceiver = new LiveBCScreenReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        setContentView(R.layout.activity_bc);

        userId = getSharedPreferences("userInfo", MODE_PRIVATE).getString("uid", "");

        // Created in onCreate on the main thread, so tasks posted to it run on the UI thread.
        handler = new Handler();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        IntentFilter filter = new IntentFilter();
        // The receiver hears screen off, screen on, unlock and system-dialog-close events.
        filter.addAction(Intent.ACTION_SCREEN_OFF);//关闭屏幕
        filter.addAction(Intent.ACTION_SCREEN_ON);//开启屏幕
        filter.addAction(Intent.ACTION_USER_PRESENT);//解锁
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

        initViews();

        loadChannels();

        // Registered only after initViews, so the views are bound by the time a broadcast arrives.
        registerReceiver(screenReceiver, filter);
    }

    /**
     * 初始化View
     */
    final void initViews() {
        refreshView = (PullToRefreshView2)findViewById(R.id.refresh_root);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);

        gridView = (MyGridView) findViewById(R.id.gv_colum);

        gridView.setOnItemClickListener(new LiveBCItemClickListener(this));

        videoView = (JjVideoView) findViewById(R.id.video);
        progressBarLayout = findViewById(R.id.sdk_ijk_progress_bar_layout);
        progressText = (TextView) findViewById(R.id.sdk_ijk_progress_bar_text);
        progressLayout = findViewById(R.id.sdk_load_layout);
        bufferText = (TextView) findViewById(R.id.sdk_sdk_ijk_load_buffer_text);
        VideoJjMediaContoller mediaController = new VideoJjMediaContoller(this, true);
        mediaController.setBackgroundResource(R.mipmap.banner_radio);
        // The controller is created with this activity and given the banner image as its
        // background.
        videoView.setMediaController(mediaController); //配置样式
        bufferText.setTextColor(Color.RED); //设置缓冲文字颜色

        videoView.setOnJjOutsideLinkClickListener(new LiveBCOutsideLinkListener(this));
        //SDK缓冲方法的调用
        videoView.setMediaBufferingView(progressLayout);
        // Every open and buffer listener is set before setVideoPath, so the callbacks for this
        // path reach them.
        videoView.setOnJjOpenStart(new LiveBCOpenStartListener(this));
        videoView.setOnJjOpenSuccess(new LiveBCOpenSuccessListener(this));
        videoView.setOnJjBufferStart(new LiveBCBufferStartListener(this));
        videoView.setOnJjBufferingUpdateListener(new LiveBCBufferingUpdateListener(this));
        videoView.setOnJjBufferComplete(new LiveBCBufferCompleteListener(this));

        //应用密钥
        videoView.setVideoJjAppKey("YOUR_APP_KEY");
        // app包名
        videoView.setVideoJjPageName("com.owen.xyonline");
        //页面类型
        videoView.setVideoJjType(3);
        //播放地址
        videoView.setVideoPath("http://app.media-host.example:81/live3/livestream_ff.m3u8");
    }

    /**
     * 暂停播放，稍后恢复保存的音量
     */
    void scheduleVolumeRestore(int count) {
        // Pauses playback and then posts a LiveBCVolumeRestoreTask with count. The 1 ms delay runs
        // the task on a later pass of the main loop, after the pause call returns.
        if(videoView!= null){
            videoView.pause();
        }
        handler.postDelayed(new LiveBCVolumeRestoreTask(this,count), 1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(videoView!= null){
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(videoView!= null){
            videoView.pause();
        }
    }

    /**
     * 获取频道列表
     */
    final void loadChannels() {
        if(NetworkUtil.isNetworkAvailable(this)){
            // Opens a loading indicator, which the callback is left to close.
            showLoadingWithContext("",context);
            params = new HashMap<String, String>();
            // type "2" selects the broadcast channel list.
            params.put("type", "2");

            HttpManager.getInstance(this).postAsync("http://service.media-host.example/portal/tvPage/getTvPageInfo", params,
                    new LiveBCColumnCallback(this));
        }else {
            ToastUtils.showToast(this,"网络异常,请检查网络!");
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshView2 view) {
        refreshView.postDelayed(new LiveBCRefreshTask(this), 1000);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshView2 view) {
        refreshView.postDelayed(new LiveBCStopTask(this), 10);
    }

    /**
     * Handler with no explicit looper, built from this activity when the activity object is
     * created.
     */
    Handler dataHandler = new LiveBCHandler(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(videoView!= null){
            // Releases the player before the receiver is removed.
            videoView.onDestroy();
        }
        // Pairs with registerReceiver in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(screenReceiver);
    }
}
