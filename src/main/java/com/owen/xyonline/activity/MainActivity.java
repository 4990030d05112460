/*
 * Hosts five tab activities in a TabHost and keeps a bottom bar of icon-and-label items in step
 * with the selected tab. onCreate wires the views, adds the five tabs in a fixed order (index 0 to
 * 4) and installs one click listener per bar item. selectTab and onResume both turn every item
 * grey and then highlight the one at currentTab, so currentTab is the state they share. When the
 * "showDm" preferences hold a non-empty image URL, a full-screen overlay is laid over the content,
 * filled with a cached bitmap, and a four-second countdown posts a message to adHandler when it
 * runs out. The Back key returns to tab 0 before it is handled normally.
 */
package com.owen.xyonline.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.owen.xyonline.APP;
import com.owen.xyonline.R;
import com.owen.xyonline.service.BootAdManager;
import com.owen.xyonline.util.BitmapUtils;

import java.io.File;

public class MainActivity extends ActivityGroup {
	/** 选项卡容器 */
	@SuppressWarnings("deprecation")
	public static TabHost tabHost;

	private RelativeLayout homeTabLayout, liveTabLayout, lifeTabLayout,
			cooperateTabLayout, accountTabLayout = null;

	/**
	 * Static reference assigned in onCreate; each newly created MainActivity overwrites it.
	 */
	public static MainActivity instance;

	private InputMethodManager inputMethodManager = null;

	/** 需要添加dm view */
	public static final String NEED_ADD_DM_VIEW_KEY = "is_need_add_dm_view";

	private static long lastExitTime = 0;

	/**
	 * Index of the selected tab, 0 to 4 in the order tabs are added in onCreate; selectTab writes
	 * it and onResume reads it to restore the highlight.
	 */
	private int currentTab = 0;

	private ImageView homeIcon, liveIcon, lifeIcon, cooperateIcon, accountIcon;
	private TextView homeLabel, liveLabel, lifeLabel, cooperateLabel,
			accountLabel;

	private Button button;
	private TextView textView;
	private ImageView imageView;

	private EditText searchInput = null;
	// 按钮页面切换标识
	private String fromTag = "";

	private static Intent launchIntent = null;

	public static final String SCAN_TO_HOME_ACTION = "com.owen.medical.scantohome";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activitymain);
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		instance = this;

		// A non-empty imgUrl later decides whether the overlay is shown; a missing key yields the
		// empty default and no overlay.
		SharedPreferences pf = getSharedPreferences("showDm", MODE_PRIVATE);
		imgUrl = pf.getString("imgUrl", "");
		linkUrl = pf.getString("linkUrl", "");
		adTitle = pf.getString("title", "");
		Intent mIntent = getIntent();
		// The null check keeps fromTag at its empty initial value, so the equals call below never
		// runs on null.
		if (mIntent.getStringExtra("from") != null) {
			fromTag = mIntent.getStringExtra("from");
		}
		/** 底部按钮所在的布局 */

		homeTabLayout = (RelativeLayout) findViewById(R.id.rl_home);
		liveTabLayout = (RelativeLayout) findViewById(R.id.rl_zhibo);
		lifeTabLayout = (RelativeLayout) findViewById(R.id.rl_sh);
		cooperateTabLayout = (RelativeLayout) findViewById(R.id.rl_hz);
		accountTabLayout = (RelativeLayout) findViewById(R.id.rl_personal);

		homeIcon = (ImageView) findViewById(R.id.home_im);
		liveIcon = (ImageView) findViewById(R.id.zhibo_im);
		lifeIcon = (ImageView) findViewById(R.id.sh_im);
		cooperateIcon = (ImageView) findViewById(R.id.hz_im);
		accountIcon = (ImageView) findViewById(R.id.personal_im);

		homeLabel = (TextView) findViewById(R.id.home_tv);
		liveLabel = (TextView) findViewById(R.id.zhibo_tv);
		lifeLabel = (TextView) findViewById(R.id.sh_tv);
		cooperateLabel = (TextView) findViewById(R.id.hz_tv);
		accountLabel = (TextView) findViewById(R.id.personal_tv);

		/** 创建选项卡要填充的Activity */
		tabHost = (TabHost) findViewById(R.id.mTabhost);

		// setup with the LocalActivityManager is required before addTab when tab content is an
		// Intent; without it TabHost throws IllegalStateException.
		tabHost.setup(this.getLocalActivityManager());

		// The order of these addTab calls fixes the indices used by selectTab, onResume and
		// dispatchKeyEvent: 0 home, 1 live, 2 life, 3 cooperate, 4 account.
		tabHost.addTab(tabHost.newTabSpec("tab0").setIndicator("tab0")
				.setContent(new Intent(this, HomeActivity.class))); // 通过类名方式或者intent方式添加
		tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator("tab1")
				.setContent(new Intent(this, LiveActivity.class)));

		tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("tab2")
				.setContent(new Intent(this, LifeActivity.class)));

		tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("tab3")
				.setContent(new Intent(this, CooperateActivity.class)));

		tabHost.addTab(tabHost.newTabSpec("tab4").setIndicator("tab4")
				.setContent(new Intent(this, MyAccountActivity.class)));

		// 判断页面跳转进来
		if (fromTag.equals("regsuc")) {
			// currentTab is still 0 here, so either branch opens the home tab.
			tabHost.setCurrentTab(currentTab);
		} else {
			tabHost.setCurrentTab(currentTab);
		}

		homeTabLayout.setOnClickListener(new MainHomeTabClickListener(this));
		liveTabLayout.setOnClickListener(new MainLiveTabClickListener(this));
		lifeTabLayout.setOnClickListener(new MainLifeTabClickListener(this));
		cooperateTabLayout.setOnClickListener(new MainCooperateTabClickListener(this));
		accountTabLayout.setOnClickListener(new MainAccountTabClickListener(this));

		// showAdImage reads the bitmap from this folder, so cacheDir must be set before showAdView
		// runs below.
		cacheDir = new File(Environment.getExternalStorageDirectory(), "cache");
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();// 存在SD卡上面
		}

		// bootAdShown on the application object records whether the overlay was started, and is
		// set before BootAdManager starts.
		if (imgUrl != null && !"".equals(imgUrl)) {
			APP.getInstance().bootAdShown = true;
			showAdView();
		} else {
			APP.getInstance().bootAdShown = false;
		}

		BootAdManager bootAdManager = new BootAdManager();
		bootAdManager.start(MainActivity.this);

	}

	/**
	 * Hides the keyboard, switches the TabHost, records the index and repaints the bar:
	 * resetTabIcons turns all five items grey, then only the chosen one gets its selected drawable
	 * and the 0db8f6 colour. For an index outside 0..4, TabHost ignores the switch, currentTab
	 * still takes the value, and every item stays grey.
	 */
	public void selectTab(int index) {
		hideKeyboard();
		tabHost.setCurrentTab(index);
		currentTab = index;
		resetTabIcons();
		switch (index) {
		case 0:
			homeIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.home_selected));
			homeLabel.setTextColor(getResources().getColor(
					R.color.pub_color_0db8f6));
			break;
		case 1:
			liveIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.live_selected));
			liveLabel.setTextColor(getResources().getColor(
					R.color.pub_color_0db8f6));
			break;
		case 2:
			lifeIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.sh_selected));
			lifeLabel.setTextColor(getResources().getColor(
					R.color.pub_color_0db8f6));
			break;
		case 3:
			cooperateIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.display));
			cooperateLabel.setTextColor(getResources().getColor(
					R.color.pub_color_0db8f6));
			break;
		case 4:
			accountIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.icon_about_selected));
			accountLabel.setTextColor(getResources().getColor(
					R.color.pub_color_0db8f6));
			break;

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * getCurrentFocus is null when no view has focus, and the check avoids calling getWindowToken
	 * on it; HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED.
	 */
	protected void hideKeyboard() {
		if (getCurrentFocus() != null) {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Puts all five items in their unselected drawable and the 808080 grey; callers then highlight
	 * one, so no two items appear selected at once.
	 */
	private void resetTabIcons() {
		homeIcon.setImageDrawable(getResources()
				.getDrawable(R.drawable.home));
		liveIcon.setImageDrawable(getResources()
				.getDrawable(R.drawable.live));
		lifeIcon.setImageDrawable(getResources()
				.getDrawable(R.drawable.sh));
		cooperateIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.undisplay));
		accountIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.icon_about));

		homeLabel.setTextColor(getResources().getColor(
				R.color.pub_color_808080));
		liveLabel.setTextColor(getResources().getColor(
				R.color.pub_color_808080));
		lifeLabel.setTextColor(getResources().getColor(
				R.color.pub_color_808080));
		cooperateLabel.setTextColor(getResources()
				.getColor(R.color.pub_color_808080));
		accountLabel.setTextColor(getResources().getColor(
				R.color.pub_color_808080));
	}

	/**
	 * Repaints the bar from currentTab without touching the TabHost, so the highlight again
	 * matches the tab last chosen through selectTab.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		resetTabIcons();
		switch (currentTab) {
		case 0:
			homeIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.home_selected));
			homeLabel.setTextColor(getResources().getColor(
					R.color.pub_color_0db8f6));
			break;
		case 1:
			liveIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.live_selected));
			liveLabel.setTextColor(getResources().getColor(
					R.color.pub_color_0db8f6));
			break;
		case 2:
			lifeIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.sh_selected));
			lifeLabel.setTextColor(getResources().getColor(
					R.color.pub_color_0db8f6));
			break;
		case 3:
			cooperateIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.display));
			cooperateLabel.setTextColor(getResources().getColor(
					R.color.pub_color_0db8f6));
			break;
		case 4:
			accountIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.icon_about_selected));
			accountLabel.setTextColor(getResources().getColor(
					R.color.pub_color_0db8f6));
			break;

		}
	}

	/**
	 * 启动图相关内容
	 */
	private File cacheDir;
	/**
	 * Overlay inflated from dm_layout; stays null if showAdView never adds it.
	 */
	FrameLayout adLayout;

	private String imgUrl;

	String linkUrl;

	String adTitle;

	/**
	 * Adds the overlay on top of android.R.id.content, whose first child is the activitymain
	 * layout set earlier; the count check below 2 keeps a repeated call from stacking a second
	 * overlay. The image is filled whether or not a new overlay was added on this call.
	 */
	private void showAdView() {
		if (imgUrl != null && !"".equals(imgUrl)) {
			FrameLayout root = (FrameLayout) this
					.findViewById(android.R.id.content);
			if (root.getChildCount() < 2) {
				adLayout = (FrameLayout) LayoutInflater.from(this).inflate(
						R.layout.dm_layout, null);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT);
				// MATCH_PARENT both ways makes the overlay cover the whole tab interface beneath
				// it.
				root.addView(adLayout, params);
			}
			showAdImage();
		}
	}

	/**
	 * What-code the countdown posts to adHandler; removeMessages uses it to drop a copy that is
	 * already pending.
	 */
	static final int MSG_HIDE_AD = 1000;

	/**
	 * Loads the bitmap from cacheDir/xy_ads; if loading gives null, nothing is shown and no timer
	 * starts. Otherwise it makes the overlay visible, sets a click listener on the image, starts a
	 * 4000 ms timer ticking every 1000 ms and hands that same timer to the skip-area listener.
	 */
	private void showAdImage() {
		if (imgUrl != null && !"".equals(imgUrl)) {
			String path = cacheDir + File.separator + "xy_ads";
			if (!TextUtils.isEmpty(path)) {
				Bitmap bitmap = BitmapUtils.loadBitmap(path);
				if (bitmap != null) {
					if (adLayout != null) {
						adLayout.setVisibility(View.VISIBLE);
					}
					ImageView bigDmView = (ImageView) this.findViewById(R.id.big_dm_view);
					bigDmView.setImageBitmap(bitmap);
					bigDmView.setOnClickListener(new MainAdClickListener(this));

					LinearLayout countDownView = (LinearLayout) this
							.findViewById(R.id.count_down_view);
					AdCountDownTimer timer = new AdCountDownTimer(4000, 1000);
					timer.start();
					countDownView
							.setOnClickListener(new MainAdSkipClickListener(this, timer));
				}
			}
		}
	}

	/**
	 * Receives MSG_HIDE_AD from AdCountDownTimer; it is created with this activity when the
	 * activity object is constructed.
	 */
	Handler adHandler = new MainHandler(this);

	/**
	 * The event's action isn't checked, so the key-down already switches to tab 0 and is consumed;
	 * the matching key-up then finds tab 0 and goes to the default handling, as does Back pressed
	 * on the home tab.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0 && tabHost.getCurrentTab() > 0) {
			selectTab(0);
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * 内部类。倒计时器。
	 */
	public class AdCountDownTimer extends CountDownTimer {
		/**
		 * Looked up through the activity once, when the timer object is built, not on each tick.
		 */
		TextView countDownView = (TextView) findViewById(R.id.count_down_tv);

		public AdCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		/**
		 * Shows 0s and schedules MSG_HIDE_AD 200 ms later, first removing any copy that onTick
		 * already queued, so only one stays pending.
		 */
		@Override
		public void onFinish() {
			countDownView.setText("0s");
			adHandler.removeMessages(MSG_HIDE_AD);
			adHandler.sendEmptyMessageDelayed(MSG_HIDE_AD, 200);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates: 2999 ms remaining shows "2s", and anything under 1000 ms
			// shows "0s".
			countDownView.setText(millisUntilFinished / 1000 + "s");

			// A last tick under 1000 ms queues the message early; onFinish removes and queues it
			// again, so it still arrives only once.
			if (millisUntilFinished / 1000 == 0) {
				adHandler.removeMessages(MSG_HIDE_AD);
				adHandler.sendEmptyMessageDelayed(MSG_HIDE_AD, 200);
			}
		}
	}

}
