/*
 * Plays a video or audio stream full screen from a URL passed in intent extras. onCreate removes
 * the title bar and sets fullscreen before setContentView, then runs parseIntent and initPlayer.
 * parseIntent reads the three extras and logs an analytics event. initPlayer wires the player's
 * open, buffering and link listeners and then sets the path. onResume starts playback, and
 * onDestroy releases the player.
 */
package com.owen.xyonline.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.video.venvy.param.JjMediaContoller;
import cn.com.video.venvy.param.JjVideoView;
import cn.com.video.venvy.widget.UsetMediaContoller;

import com.owen.xyonline.R;
import com.owen.xyonline.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class FullScreenVideoActivity extends Activity {

	/**
	 * Callers must use these keys when building the launch intent.
	 */
	public static final String EXTRA_LINK_URL = "linkUrl";
	public static final String EXTRA_MEDIA_TYPE = "mediaType";
	public static final String EXTRA_VIDEO_TYPE = "videoType";
	
	JjVideoView videoView;
	View progressLayout,loadLayout;
	TextView progressText,bufferText;
	private String linkUrl="";
	private int mediaType;
	private int videoType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_full_screen_video);
		parseIntent(getIntent());
		initPlayer();
	}
	
	private void parseIntent(Intent intent) {
		// Null when the extra is absent; initPlayer handles null and empty alike.
		linkUrl = intent.getStringExtra(EXTRA_LINK_URL);
		// Both int extras default to 0 when absent.
		mediaType = intent.getIntExtra(EXTRA_MEDIA_TYPE, 0);
		videoType = intent.getIntExtra(EXTRA_VIDEO_TYPE, 0);
		Log.d("linkUrl",String.valueOf(linkUrl));
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("url", linkUrl);
		map.put("title", "视频广播播放");
		// Sends the URL and a fixed title as attributes of the event.
		MobclickAgent.onEvent(this, "200500", map);
	}

	/**
	 * 初始化播放器
	 */
	private void initPlayer() {
		// A missing or empty URL shows a toast and closes the screen before any view is looked up.
		if(TextUtils.isEmpty(linkUrl)){
			ToastUtils.showToast(this, getString(R.string.bad_video_url));
			finish();
			return;
		}
		videoView = (JjVideoView) findViewById(R.id.video);
		progressLayout = findViewById(R.id.sdk_ijk_progress_bar_layout);
		progressText = (TextView) findViewById(R.id.sdk_ijk_progress_bar_text);
		loadLayout = findViewById(R.id.sdk_load_layout);
		bufferText = (TextView) findViewById(R.id.sdk_sdk_ijk_load_buffer_text);
		//设置videoview主类
		JjMediaContoller jjMediaController = new UsetMediaContoller(this);
		// Only mediaType 1 gets the colored background and the centered icon over the controller;
		// every other value uses the plain controller.
		if(mediaType==1){
			jjMediaController.setBackgroundColor(getResources().getColor(R.color.radeo_background));
			jjMediaController.setForeground(getResources().getDrawable(R.mipmap.icon_radeo));
			jjMediaController.setForegroundGravity(Gravity.CENTER);
		}
		videoView.setMediaController(jjMediaController);
		bufferText.setTextColor(Color.RED);
		videoView.setOnJjOutsideLinkClickListener(new FullScreenVideoLinkListener(this));
		videoView.setMediaBufferingView(loadLayout);
		videoView.setOnJjOpenStart(new FullScreenVideoOpenStartListener(this));
		videoView.setOnJjOpenSuccess(new FullScreenVideoOpenSuccessListener(this));
		videoView.setOnJjOpenFailedListener(new FullScreenVideoOpenFailedListener(this));
		videoView.setOnJjBufferStart(new FullScreenVideoBufferStartListener(this));
		videoView.setOnJjBufferingUpdateListener(new FullScreenVideoBufferingListener(this));
		videoView.setOnJjBufferComplete(new FullScreenVideoBufferCompleteListener(this));
		videoView.setVideoJjAppKey("YOUR_VIDEO_APP_KEY");
		videoView.setVideoJjPageName("com.owen.xyonline");
		videoView.setMediaCodecEnabled(true);
		int type = 0;
		// Maps videoType to the player's type code: 1 becomes 2, and any other value, including
		// the default 0, becomes 3.
		if(videoType==1){
			type = 2;
		}else{
			type = 3;
		}
		videoView.setVideoJjType(type);
		videoView.setVideoPath(linkUrl);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Starts playback only when it is not already running, so resuming does not restart it.
		if (!videoView.isPlaying()) {
			videoView.start();
		}
		MobclickAgent.onPageStart("vedio");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("vedio");
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// videoView stays null when initPlayer returned early, hence the check.
		if(videoView!=null){
			videoView.onDestroy();
		}
	}
	
}
