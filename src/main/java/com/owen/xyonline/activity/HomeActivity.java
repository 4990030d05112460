/*
 * Drives a home screen: a pull-to-refresh scroll view holds a separately inflated floor layout
 * with an auto-cycling banner, a menu grid and nine news tiles split across three lists of three.
 * onCreate reads the stored uid, binds views and listeners and enables push. When the network is
 * up it posts a home-page request; when it is down it parses the JSON string cached under
 * "homeCache" into the banner, menu and news lists and signals homeCacheHandler with what = 1.
 * Those lists are shared state: parsing fills them, loadBannerSlides turns banners into slides,
 * and onClick reads the news lists by fixed index. Banner cycling is paused in onStop and during a
 * request and restarted in onResume, version checks are sent as a GET, and a back press exits only
 * when it follows the previous one within 1500 ms.
 */
package com.owen.xyonline.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.owen.xyonline.APP;
import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.adapter.AccountAdapter;
import com.owen.xyonline.adapter.AdsGalleryAdapter;
import com.owen.xyonline.adapter.NewsListAdapter;
import com.owen.xyonline.model.Advertisement;
import com.owen.xyonline.model.HomeMenusBean;
import com.owen.xyonline.model.NewsBean;
import com.owen.xyonline.util.AppConstants;
import com.owen.xyonline.util.UrlImageLoader;
import com.owen.xyonline.util.NetworkUtil;
import com.owen.xyonline.util.ToastUtils;
import com.owen.xyonline.view.MyGridView;
import com.owen.xyonline.view.MyListView;
import com.owen.xyonline.view.bannerview.Indicators.PagerIndicator;
import com.owen.xyonline.view.bannerview.SliderLayout;
import com.owen.xyonline.view.refresh.FloorScrollView;
import com.owen.xyonline.view.refresh.PullToRefreshBase;
import com.owen.xyonline.view.refresh.PullToRefreshScrollView;
import effects.BannerTransformer;
import app.net.HttpManager;
import slides.BannerSlideBuilder;
import slides.BannerSlides;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is itself the tile click handler and the pull-to-refresh listener, so bindViews and
 * bindClickListeners register this instance. Each of its other listeners, callbacks and handlers
 * is a separate class constructed with this activity.
 */
public class HomeActivity extends BaseActivity
		implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ScrollView> {

	AccountAdapter menuAdapter;
	private LinearLayout adsLayout;
	MyGridView itemsGrid;
	private LinearLayout floorContainer;
	PullToRefreshScrollView pullRefreshScroll;
	FloorScrollView floorScroll;
	private SliderLayout bannerSlider;
	private PagerIndicator bannerIndicator;

	private Drawable dotNormal;
	private Drawable dotFocused;

	boolean loaded;
	private RelativeLayout newsLayoutOne;
	private RelativeLayout newsLayoutTwo;
	private RelativeLayout newsLayoutThree;
	private RelativeLayout newsLayoutFour;
	private RelativeLayout newsLayoutFive;
	private RelativeLayout newsLayoutSix;
	private RelativeLayout newsLayoutSeven;
	private RelativeLayout newsLayoutEight;
	private RelativeLayout newsLayoutNine;
	ImageView newsImageOne;
	ImageView newsImageTwo;
	ImageView newsImageThree;
	ImageView newsImageFour;
	ImageView newsImageFive;
	ImageView newsImageSix;
	ImageView newsImageSeven;
	ImageView newsImageEight;
	ImageView newsImageNine;

	TextView newsTitleOne;
	TextView newsTitleTwo;
	TextView newsTitleThree;
	TextView newsTitleFour;
	TextView newsTitleFive;
	TextView newsTitleSix;
	TextView newsTitleSeven;
	TextView newsTitleEight;
	TextView newsTitleNine;
	TextView newsTimesOne;
	TextView newsTimesTwo;
	TextView newsTimesThree;
	TextView newsTimesFour;
	TextView newsTimesFive;
	TextView newsTimesSix;
	TextView newsTimesSeven;
	TextView newsTimesEight;
	TextView newsTimesNine;
	private LinearLayout moreNewsLayout;
	private LinearLayout moreHotsLayout;
	private LinearLayout moreActivityLayout;

	private NewsListAdapter newsListAdapter;
	private MyListView commonNewsList;
	private MyListView hotNewsList;
	private MyListView activeNewsList;

	private AdsGalleryAdapter adapter;

	private String refreshCount;
	private Handler handler;

	private String userId;
	/**
	 * Time in ms of the last back press that showed the exit hint. Because it starts at 0, the
	 * first press always falls outside the 1500 ms window.
	 */
	private long lastBackPressTime = 0L;
	private int refreshCountValue = 0;

	/**
	 * requestHomeData, requestInvest and checkVersion each replace this with a fresh map just
	 * before their request, so a later request never adds keys to a map already handed to
	 * HttpManager.
	 */
	private HashMap<String, String> requestParams = null;
	/**
	 * Filled from the "banners" array by parseHomeCache and turned into slides by
	 * loadBannerSlides.
	 */
	List<Advertisement> banners = new ArrayList<>();
	List<HomeMenusBean> menus = new ArrayList<>();
	/**
	 * Each of commonNews, hotNews and activeNews backs three tiles. In onClick, indexes 0 to 2 of
	 * these lists map to tiles one to three, four to six and seven to nine.
	 */
	List<NewsBean> commonNews = new ArrayList<>();
	List<NewsBean> hotNews = new ArrayList<>();
	List<NewsBean> activeNews = new ArrayList<>();
	/**
	 * Reused for every tile click, so each click overwrites the same "url" and "title" keys
	 * instead of building a new map.
	 */
	private HashMap<String, String> eventParams = new HashMap<String, String>();

	/**
	 * Taken from the APP instance in onCreate, which reads its "homeCache" entry only when the
	 * network is unavailable.
	 */
	SharedPreferences cachePrefs;
	boolean isNewVersion = true;
	// 缓存数据
	Handler homeCacheHandler = new HomeHandler(this);

	UpdateTimer updateTimer;

	private String channelId;
	private String appPlatform;
	private String appVersion;
	String versionName;
	Dialog updateDialog;
	Context context;
	Intent intent;

	Handler investHandler = new HomeInvestHandler(this);
	private TextView hintTitleText;
	private TextView hintContentText;
	private TextView hintCancelText;
	private TextView hintSureText;
	private TextView hintExtraOne;
	private TextView hintExtraTwo;
	private TextView hintExtraThree;
	private TextView hintExtraFour;

	public List<String> tags;

	private String inviteCode;
	private String inviteText;

	UrlImageLoader imageLoader;

	/**
	 * Of these five strings, only updateContent is read in this class, as the message of the
	 * update dialog.
	 */
	String versionCode;
	String resultMsg;
	String resultCode;
	String downloadUrl;
	String updateContent;

	Uri uri;
	Handler versionHandler = new HomeVersionHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// The layout must be set before bindViews runs; otherwise its findViewById lookups have
		// nothing to search.
		setContentView(R.layout.activity_home);

		// 读取用户信息
		SharedPreferences prefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// Defaults to an empty string when the "userInfo" file holds no uid.
		userId = prefs.getString("uid", "");
		if (imageLoader == null) {
			imageLoader = new UrlImageLoader(context);
		}

		// 绑定控件
		bindViews();
		// Runs after bindViews because it uses the tile and more-link fields that bindViews
		// assigns; in the reverse order each call would hit a null field.
		bindClickListeners();

		// Push服务
		initPush();

		// Check network and update data
		cachePrefs = APP.getInstance().getSharedPreferences("cacheResult", Context.MODE_PRIVATE);
		// Online, fresh data is requested and the cache is not read. Offline, the cached string is
		// parsed instead; a missing entry gives null, which parseHomeCache skips through its
		// isEmpty check.
		if (NetworkUtil.isNetworkAvailable(this)) {
			requestHomeData();
		} else {
			if (cachePrefs != null) {
				String cacheData = cachePrefs.getString("homeCache", null);
				parseHomeCache(cacheData);
			}
		}
	}

	/**
	 * Looks up each view once and keeps it in a field. The floor views are found through
	 * floorContainer because they live in a layout inflated separately and only attached to
	 * floorScroll here.
	 */
	private void bindViews() {
		// 首页Refresh View
		pullRefreshScroll = (PullToRefreshScrollView) findViewById(R.id.refresh_root);
		floorScroll = (FloorScrollView) pullRefreshScroll.getRefreshableView();
		floorScroll.setVisibility(View.INVISIBLE);
		floorScroll.setScrollListener(new HomeScrollListener(this));
		pullRefreshScroll.setOnRefreshListener(this);

		// Inflated with a null parent, so the root's XML layout params are not applied; addView
		// then gives it the scroll view's default params.
		floorContainer = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_home_floors, null);
		floorScroll.addView(floorContainer);

		adsLayout = (LinearLayout) floorContainer.findViewById(R.id.ads);
		bannerSlider = (SliderLayout) floorContainer.findViewById(R.id.ads_banner);
		bannerIndicator = (PagerIndicator) floorContainer.findViewById(R.id.ads_banner_guide);
		itemsGrid = (MyGridView) floorContainer.findViewById(R.id.gv_itmes);

		// 新闻Layout
		newsLayoutOne = (RelativeLayout) floorContainer.findViewById(R.id.rl_news_one);
		newsLayoutTwo = (RelativeLayout) floorContainer.findViewById(R.id.rl_news_two);
		newsLayoutThree = (RelativeLayout) floorContainer.findViewById(R.id.rl_news_three);
		// 更多Layout
		moreNewsLayout = (LinearLayout) floorContainer.findViewById(R.id.ll_more_news);
		moreHotsLayout = (LinearLayout) floorContainer.findViewById(R.id.ll_more_hots);
		moreActivityLayout = (LinearLayout) floorContainer.findViewById(R.id.ll_more_activity);
		// 其他Layout
		newsLayoutFour = (RelativeLayout) floorContainer.findViewById(R.id.rl_news_four);
		newsLayoutFive = (RelativeLayout) floorContainer.findViewById(R.id.rl_news_five);
		newsLayoutSix = (RelativeLayout) floorContainer.findViewById(R.id.rl_news_six);
		newsLayoutSeven = (RelativeLayout) floorContainer.findViewById(R.id.rl_news_seven);
		newsLayoutEight = (RelativeLayout) floorContainer.findViewById(R.id.rl_news_eight);
		newsLayoutNine = (RelativeLayout) floorContainer.findViewById(R.id.rl_news_nine);
		// 图片
		newsImageOne = (ImageView) floorContainer.findViewById(R.id.im_news_one);
		newsImageTwo = (ImageView) floorContainer.findViewById(R.id.im_news_two);
		newsImageThree = (ImageView) floorContainer.findViewById(R.id.im_news_three);
		newsImageFour = (ImageView) floorContainer.findViewById(R.id.im_news_four);
		newsImageFive = (ImageView) floorContainer.findViewById(R.id.im_news_five);
		newsImageSix = (ImageView) floorContainer.findViewById(R.id.im_news_six);
		newsImageSeven = (ImageView) floorContainer.findViewById(R.id.im_news_seven);
		newsImageEight = (ImageView) floorContainer.findViewById(R.id.im_news_eight);
		newsImageNine = (ImageView) floorContainer.findViewById(R.id.im_news_nine);
		// 标题
		newsTitleOne = (TextView) floorContainer.findViewById(R.id.tv_news_one);
		newsTitleTwo = (TextView) floorContainer.findViewById(R.id.tv_news_two);
		newsTitleThree = (TextView) floorContainer.findViewById(R.id.tv_news_three);
		newsTitleFour = (TextView) floorContainer.findViewById(R.id.tv_news_four);
		newsTitleFive = (TextView) floorContainer.findViewById(R.id.tv_news_five);
		newsTitleSix = (TextView) floorContainer.findViewById(R.id.tv_news_six);
		newsTitleSeven = (TextView) floorContainer.findViewById(R.id.tv_news_seven);
		newsTitleEight = (TextView) floorContainer.findViewById(R.id.tv_news_eight);
		newsTitleNine = (TextView) floorContainer.findViewById(R.id.tv_news_nine);
		// 时间设置
		newsTimesOne = (TextView) floorContainer.findViewById(R.id.tv_news_one_times);
		newsTimesTwo = (TextView) floorContainer.findViewById(R.id.tv_news_two_times);
		newsTimesThree = (TextView) floorContainer.findViewById(R.id.tv_news_three_times);
		newsTimesFour = (TextView) floorContainer.findViewById(R.id.tv_news_four_times);
		newsTimesFive = (TextView) floorContainer.findViewById(R.id.tv_news_five_times);
		newsTimesSix = (TextView) floorContainer.findViewById(R.id.tv_news_six_times);
		newsTimesSeven = (TextView) floorContainer.findViewById(R.id.tv_news_seven_times);
		newsTimesEight = (TextView) floorContainer.findViewById(R.id.tv_news_eight_times);
		newsTimesNine = (TextView) floorContainer.findViewById(R.id.tv_news_nine_times);

		dotNormal = getResources().getDrawable(R.drawable.ic_dot_normal);
		dotFocused = getResources().getDrawable(R.drawable.ic_dot_focused);

		// The banner is configured once here, but slides are added only later by loadBannerSlides,
		// so the adapter has no pages to cycle until then.
		bannerSlider.setSliderPreset(SliderLayout.SliderPreset.Default);
		bannerSlider.setIndicatorPosition(SliderLayout.IndicatorPosition.Center_Bottom);
		// 轮播图特效
		bannerSlider.setSliderTransformer(new BannerTransformer());
		bannerSlider.setCustomIndicator(bannerIndicator);
		bannerSlider.setDuration(4000L);
		// The page-change listener, and the grid item listener below, are separate classes that
		// receive this activity.
		bannerSlider.addOnPageChangeListener(new HomePageChangeListener(this));

		itemsGrid.setOnItemClickListener(new HomeItemClickListener(this));
	}

	// 页面统计
	@Override
	public void onResume() {
		// Each return to the screen restarts banner cycling, but only when the slider has more
		// than one page; onStop halted it.
		super.onResume();
		MobclickAgent.onPageStart("home");
		MobclickAgent.onResume(this);
		updateBannerState();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("home");
		MobclickAgent.onPause(this);
	}

	private void initPush() {
		// Push is enabled during each onCreate, before any home data is requested.
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.setNotificationPlaySound(2);
		mPushAgent.enable();
		UmengRegistrar.getRegistrationId(this);
	}

	/**
	 * Registers this activity for the nine news tiles and the three more links; onClick tells them
	 * apart by view id.
	 */
	private void bindClickListeners() {
		newsLayoutOne.setOnClickListener(this);
		newsLayoutTwo.setOnClickListener(this);
		newsLayoutThree.setOnClickListener(this);
		moreNewsLayout.setOnClickListener(this);
		moreHotsLayout.setOnClickListener(this);
		moreActivityLayout.setOnClickListener(this);
		newsLayoutFour.setOnClickListener(this);
		newsLayoutFive.setOnClickListener(this);
		newsLayoutSix.setOnClickListener(this);
		newsLayoutSeven.setOnClickListener(this);
		newsLayoutEight.setOnClickListener(this);
		newsLayoutNine.setOnClickListener(this);
	}

	// 页面跳转到新闻
	@Override
	public void onClick(View view) {
		// Each tile case checks the list size before calling get, so a tile whose list is too
		// short sends empty strings instead of throwing. Example: with hotNews holding two items,
		// tapping tile six tests 2 > 2, which is false, so WebViewActivity opens with empty title,
		// link and pic extras.
		switch (view.getId()) { // 获取控件ID
			// 新闻一
			case R.id.rl_news_one:
				// Event id 100050 is logged for all nine tiles; only the url and title params
				// differ between them.
				eventParams.put("url", (commonNews.size() > 0) ? commonNews.get(0).getLinkUrl() : "");
				eventParams.put("title", (commonNews.size() > 0) ? commonNews.get(0).getTitle() : "");
				MobclickAgent.onEvent(context, "100050", eventParams);

				// intent is a field, so each click replaces the Intent built by the previous one.
				intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("title", (commonNews.size() > 0) ? commonNews.get(0).getTitle() : "");
				intent.putExtra("link", (commonNews.size() > 0) ? commonNews.get(0).getLinkUrl() : "");
				intent.putExtra("pic", (commonNews.size() > 0) ? commonNews.get(0).getImgUrl() : "");
				startActivity(intent);
				break;
			// Each of the three more links opens NewsActivity with its own from value (moreNews,
			// moreHots or moreActs) and logs its own event id.
			case R.id.ll_more_news:
				MobclickAgent.onEvent(context, "100020");
				intent = new Intent(context, NewsActivity.class);
				intent.putExtra("from", "moreNews");
				startActivity(intent);
				break;
			// 新闻二
			case R.id.rl_news_two:
				eventParams.put("url", (commonNews.size() > 1) ? commonNews.get(1).getLinkUrl() : "");
				eventParams.put("title", (commonNews.size() > 1) ? commonNews.get(1).getTitle() : "");
				MobclickAgent.onEvent(context, "100050", eventParams);

				intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("title", (commonNews.size() > 1) ? commonNews.get(1).getTitle() : "");
				intent.putExtra("link", (commonNews.size() > 1) ? commonNews.get(1).getLinkUrl() : "");
				intent.putExtra("pic", (commonNews.size() > 1) ? commonNews.get(1).getImgUrl() : "");
				startActivity(intent);
				break;
			// 新闻三
			case R.id.rl_news_three:
				eventParams.put("url", (commonNews.size() > 2) ? commonNews.get(2).getLinkUrl() : "");
				eventParams.put("title", (commonNews.size() > 2) ? commonNews.get(2).getTitle() : "");
				MobclickAgent.onEvent(context, "100050", eventParams);

				intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("title", (commonNews.size() > 2) ? commonNews.get(2).getTitle() : "");
				intent.putExtra("link", (commonNews.size() > 2) ? commonNews.get(2).getLinkUrl() : "");
				intent.putExtra("pic", (commonNews.size() > 2) ? commonNews.get(2).getImgUrl() : "");
				startActivity(intent);
				break;
			// 新闻四
			case R.id.rl_news_four:
				// Tiles four to six read hotNews at indexes 0 to 2, the same pattern that tiles
				// one to three follow over commonNews.
				eventParams.put("url", (hotNews.size() > 0) ? hotNews.get(0).getLinkUrl() : "");
				eventParams.put("title", (hotNews.size() > 0) ? hotNews.get(0).getTitle() : "");
				MobclickAgent.onEvent(context, "100050", eventParams);

				intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("title", (hotNews.size() > 0) ? hotNews.get(0).getTitle() : "");
				intent.putExtra("link", (hotNews.size() > 0) ? hotNews.get(0).getLinkUrl() : "");
				intent.putExtra("pic", (hotNews.size() > 0) ? hotNews.get(0).getImgUrl() : "");
				startActivity(intent);
				break;
			case R.id.ll_more_hots:
				MobclickAgent.onEvent(context, "100030");
				intent = new Intent(context, NewsActivity.class);
				intent.putExtra("from", "moreHots");
				startActivity(intent);
				break;
			// 新闻五
			case R.id.rl_news_five:
				eventParams.put("url", (hotNews.size() > 1) ? hotNews.get(1).getLinkUrl() : "");
				eventParams.put("title", (hotNews.size() > 1) ? hotNews.get(1).getTitle() : "");
				MobclickAgent.onEvent(context, "100050", eventParams);

				intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("title", (hotNews.size() > 1) ? hotNews.get(1).getTitle() : "");
				intent.putExtra("link", (hotNews.size() > 1) ? hotNews.get(1).getLinkUrl() : "");
				intent.putExtra("pic", (hotNews.size() > 1) ? hotNews.get(1).getImgUrl() : "");
				startActivity(intent);
				break;
			// 新闻六
			case R.id.rl_news_six:
				eventParams.put("url", (hotNews.size() > 2) ? hotNews.get(2).getLinkUrl() : "");
				eventParams.put("title", (hotNews.size() > 2) ? hotNews.get(2).getTitle() : "");
				MobclickAgent.onEvent(context, "100050", eventParams);
				intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("title", (hotNews.size() > 2) ? hotNews.get(2).getTitle() : "");
				intent.putExtra("link", (hotNews.size() > 2) ? hotNews.get(2).getLinkUrl() : "");
				intent.putExtra("pic", (hotNews.size() > 2) ? hotNews.get(2).getImgUrl() : "");
				startActivity(intent);
				break;
			// 新闻七
			case R.id.rl_news_seven:
				// Tiles seven to nine read activeNews at indexes 0 to 2 in the same way.
				eventParams.put("url", (activeNews.size() > 0) ? activeNews.get(0).getLinkUrl() : "");
				eventParams.put("title", (activeNews.size() > 0) ? activeNews.get(0).getTitle() : "");
				MobclickAgent.onEvent(context, "100050", eventParams);
				// 点击进入相关内容
				intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("title", (activeNews.size() > 0) ? activeNews.get(0).getTitle() : "");
				intent.putExtra("link", (activeNews.size() > 0) ? activeNews.get(0).getLinkUrl() : "");
				intent.putExtra("pic", (activeNews.size() > 0) ? activeNews.get(0).getImgUrl() : "");
				startActivity(intent);
				break;
			case R.id.ll_more_activity:
				MobclickAgent.onEvent(context, "100040");
				intent = new Intent(context, NewsActivity.class);
				intent.putExtra("from", "moreActs");
				startActivity(intent);
				break;
			// 新闻八
			case R.id.rl_news_eight:
				eventParams.put("url", (activeNews.size() > 1) ? activeNews.get(1).getLinkUrl() : "");
				eventParams.put("title", (activeNews.size() > 1) ? activeNews.get(1).getTitle() : "");
				MobclickAgent.onEvent(context, "100050", eventParams);
				// 点击进入相关内容
				intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("title", (activeNews.size() > 1) ? activeNews.get(1).getTitle() : "");
				intent.putExtra("link", (activeNews.size() > 1) ? activeNews.get(1).getLinkUrl() : "");
				intent.putExtra("pic", (activeNews.size() > 1) ? activeNews.get(1).getImgUrl() : "");
				startActivity(intent);
				break;
			// 新闻九
			case R.id.rl_news_nine:
				eventParams.put("url", (activeNews.size() > 2) ? activeNews.get(2).getLinkUrl() : "");
				eventParams.put("title", (activeNews.size() > 2) ? activeNews.get(2).getTitle() : "");
				MobclickAgent.onEvent(context, "100050", eventParams);
				// 点击进入相关内容
				intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("title", (activeNews.size() > 2) ? activeNews.get(2).getTitle() : "");
				intent.putExtra("link", (activeNews.size() > 2) ? activeNews.get(2).getLinkUrl() : "");
				intent.putExtra("pic", (activeNews.size() > 2) ? activeNews.get(2).getImgUrl() : "");
				startActivity(intent);
				break;
			// Clicks from any other view are ignored.
			default:
				break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cycling stops while the screen is not visible; onResume restarts it.
		pauseBanner();
	}

	/**
	 * Auto-cycling runs only when the adapter holds two or more pages. With no adapter, or with
	 * zero or one page, cycling is stopped because there is no other page to move to.
	 */
	private void updateBannerState() {
		if (bannerSlider != null) {
			if (bannerSlider.getPagerAdapter() != null && bannerSlider.getPagerAdapter().getCount() > 1) {
				bannerSlider.startAutoCycle();
			} else {
				bannerSlider.stopAutoCycle();
			}
		}
	}

	private void pauseBanner() {
		if (bannerSlider != null) {
			bannerSlider.stopAutoCycle();
		}
	}

	/**
	 * Parses a home JSON string into the banner, menu and news lists, then sends what = 1 to
	 * homeCacheHandler. Null or empty input does nothing at all. A JSONException, from malformed
	 * text or a non-object array element, is printed and ends parsing before the message is sent,
	 * which can leave some lists already refilled and others not.
	 */
	private void parseHomeCache(String homeCache) {
		try {
			if (!TextUtils.isEmpty(homeCache)) {
				Message message = new Message();
				JSONArray banners_json_array = null;
				JSONArray menu_json_array = null;
				JSONArray commonNews_json_array = null;
				JSONArray hotNews_json_array = null;
				JSONArray activeNews_json_array = null;

				// banners is cleared on every parse, but menus and each news list are cleared only
				// when their array is present. A missing array therefore keeps that list's earlier
				// contents.
				banners.clear();

				JSONObject json = null;
				JSONObject homeObject = new JSONObject(homeCache);
				if (null != homeObject) {
					// "news" is an object holding the three news arrays, while "banners" and
					// "functionMenus" are arrays at the top level. The opt methods return null for
					// absent or wrongly typed keys, and the null checks below skip those.
					json = homeObject.optJSONObject("news");
					banners_json_array = homeObject.optJSONArray("banners");
					menu_json_array = homeObject.optJSONArray("functionMenus");
				}

				if (json != null) {
					activeNews_json_array = json.optJSONArray("activeNews");
					commonNews_json_array = json.optJSONArray("commonNews");
					hotNews_json_array = json.optJSONArray("hotNews");
				}

				if (banners_json_array != null) {
					// Each element is written back to a string and deserialized by Gson into the
					// model class. The instance first built with new is replaced by the Gson
					// result.
					for (int i = 0; i < banners_json_array.length(); i++) {
						Advertisement banner = new Advertisement();
						JSONObject js = banners_json_array.getJSONObject(i);
						Gson g_banner = new Gson();
						banner = g_banner.fromJson(js.toString(), Advertisement.class);

						banners.add(banner);
					}
				}


				if (menu_json_array != null) {
					menus.clear();
					for (int i = 0; i < menu_json_array.length(); i++) {
						HomeMenusBean menuBean = new HomeMenusBean();
						JSONObject js = menu_json_array.getJSONObject(i);
						Gson g_menu = new Gson();
						menuBean = g_menu.fromJson(js.toString(), HomeMenusBean.class);

						menus.add(menuBean);
					}
				}

				if (activeNews_json_array != null) {
					activeNews.clear();
					for (int i = 0; i < activeNews_json_array.length(); i++) {
						NewsBean newsBean = new NewsBean();
						JSONObject js = activeNews_json_array.getJSONObject(i);
						Gson g_menu = new Gson();
						newsBean = g_menu.fromJson(js.toString(), NewsBean.class);

						activeNews.add(newsBean);
					}
				}

				if (commonNews_json_array != null) {
					commonNews.clear();
					for (int i = 0; i < commonNews_json_array.length(); i++) {
						NewsBean commonBean = new NewsBean();
						JSONObject js = commonNews_json_array.getJSONObject(i);
						Gson g_menu = new Gson();
						commonBean = g_menu.fromJson(js.toString(), NewsBean.class);

						commonNews.add(commonBean);
					}
				}

				if (hotNews_json_array != null) {
					hotNews.clear();
					for (int i = 0; i < hotNews_json_array.length(); i++) {
						NewsBean hotBean = new NewsBean();
						JSONObject js = hotNews_json_array.getJSONObject(i);
						Gson g_menu = new Gson();
						hotBean = g_menu.fromJson(js.toString(), NewsBean.class);

						hotNews.add(hotBean);
					}
				}

				// The message is sent only after every array has been read, so the handler sees
				// all lists filled in the same pass.
				message.what = 1;
				homeCacheHandler.sendMessage(message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Used both for the first load and for each pull-to-refresh. It checks the network again
	 * because onRefresh calls it directly. When offline it shows a toast and ends the refresh
	 * indicator, since no request was sent to finish it.
	 */
	private void requestHomeData() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			// A loading view is shown and banner cycling is paused before the POST, which sends an
			// empty parameter map and hands the reply to HomeDataCallback.
			showLoading("", context);
			pauseBanner();
			requestParams = new HashMap<String, String>();
			HttpManager.getInstance(this).postAsync("http://service.example/app/homePage/getInfo4HomePage", requestParams, new HomeDataCallback(this));
		} else {
			ToastUtils.showToast(this, "网络异常,请检查网络!");
			stopRefresh();
		}
	}

	/**
	 * Rebuilds the slider from banners. Old slides are removed first, even when banners is empty,
	 * so an empty list leaves the banner blank. Each slide links to the banner's link URL, loads
	 * its image URL, and also stores the image URL under "extra" in its bundle.
	 */
	final void loadBannerSlides() {
		bannerSlider.removeAllSliders();
		if (banners != null && !banners.isEmpty()) {
			for (int i = 0; i < banners.size(); i++) {
				Advertisement banner = banners.get(i);
				BannerSlideBuilder slider = new BannerSlideBuilder(context);
				slider.setUrl(banner.getLinkUrl()).setImageUrl(banner.getImgUrl()).
						setScaleType(BannerSlides.BannerScaleType.CenterInside).setOnSliderClickListener(new HomeBannerClickListener(this));
				// The bundle must be set here, before getBundle is used on the next line.
				slider.setBundle(new Bundle());
				slider.getBundle().putString("extra", banner.getImgUrl());
				bannerSlider.addSlider(slider);
			}
			// With one banner, cycling stops at once. With two or more, updateBannerState starts
			// cycling because the adapter count is now above one.
			if (banners.size() == 1) {
				bannerSlider.stopAutoCycle();
			} else {
				updateBannerState();
			}
		}
	}

	/**
	 * Posts with app_indexs set to "1" and hands the reply to HomeInvestCallback; when offline it
	 * only shows the toast.
	 */
	private void requestInvest() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			requestParams = new HashMap<String, String>();
			requestParams.put("app_indexs", "1");
			HttpManager.getInstance(this).postAsync("http://service.example/app/tender/invest", requestParams, new HomeInvestCallback(this));
		} else {
			ToastUtils.showToast(this, "网络异常,请检查网络!");
		}
	}

	/**
	 * 版本检测更新
	 */
	final void checkVersion() {
		// Sends a GET with osType "1" and the version code and name from AppConstants; appending
		// an empty string turns the code into a string. UpdateTimer calls this once its countdown
		// ends.
		if (NetworkUtil.isNetworkAvailable(this)) {
			requestParams = new HashMap<String, String>();
			requestParams.put("osType", "1");
			requestParams.put("versioncode", AppConstants.versionCode + "");
			requestParams.put("versionname", AppConstants.versionName);
			HttpManager.getInstance(this).getAsync("http://service.example/app/package/getNewPackage", requestParams, new HomeVersionCallback(this));
		} else {
			ToastUtils.showToast(this, "网络异常,请检查网络!");
		}
	}

	// 显示版本更新对话框
	public void showUpdateDialog() {
		// Each call builds a new Dialog from alert_dialog_hint, so updateContent must already be
		// set. A touch outside the dialog does not close it.
		updateDialog = new Dialog(context, R.style.home_dialog);
		updateDialog.setContentView(R.layout.alert_dialog_hint);
		updateDialog.setCanceledOnTouchOutside(false);
		// The width and height written into lp below are applied through setAttributes, just
		// before show.
		Window window = updateDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(24);

		TextView titleText = (TextView) window.findViewById(R.id.tittle_tv);
		TextView contentText = (TextView) window.findViewById(R.id.content_tv);
		TextView cancelText = (TextView) window.findViewById(R.id.cancel_tv);
		TextView sureText = (TextView) window.findViewById(R.id.sure_tv);
		LinearLayout hintCancel = (LinearLayout) window.findViewById(R.id.ll_cancel);
		LinearLayout hintSure = (LinearLayout) window.findViewById(R.id.ll_sure);

		titleText.setText("版本更新");
		contentText.setText(updateContent);
		cancelText.setText("稍后更新");
		sureText.setText("立即更新");

		// The cancel and confirm areas each get a separate listener class constructed with this
		// activity.
		hintCancel.setOnClickListener(new HomeDismissClickListener(this));
		hintSure.setOnClickListener(new HomeUploadClickListener(this));

		// The dialog spans the available width, and its height wraps the content.
		lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
		lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

		updateDialog.show();
	}

	@Override
	protected void onDestroy() {
		// Clears the slides and calls hideLoading, the counterpart of the showLoading in
		// requestHomeData.
		super.onDestroy();
		bannerSlider.removeAllSliders();
		hideLoading();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Every pull runs a full home request; no partial or paged loading happens here.
		requestHomeData();
	}

	/**
	 * Pulling up does nothing.
	 */
	@Override
	public void onPullUp(PullToRefreshBase<ScrollView> refreshView) {
	}

	/**
	 * Ends the pull-to-refresh indicator; it does nothing while pullRefreshScroll is still unset.
	 */
	public void stopRefresh() {
		if (pullRefreshScroll != null) {
			pullRefreshScroll.onRefreshComplete();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Example: the first press at 10000 ms sees 10000 - 0 > 1500, shows the hint and stores
		// 10000. A second press at 11000 ms sees 1000, which is not above 1500, so the app exits;
		// a gap of exactly 1500 ms also exits.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (System.currentTimeMillis() - lastBackPressTime > 1500L) { //如果 两次按键时间间隔大于1500毫秒，则不退出
				ToastUtils.showToast(this, "再按一次返回退出");
				lastBackPressTime = System.currentTimeMillis();//更新lastTime
				return true;
			}
			// A confirmed back press calls APP.logout before finishing, and the key is consumed
			// either way.
			APP.getInstance().logout();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * CountDownTimer whose only action is to run checkVersion when the countdown finishes; ticks
	 * are ignored.
	 */
	class UpdateTimer extends CountDownTimer {
		public UpdateTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			checkVersion();
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}
	}

}
