/*
 * Shows the all-applications screen. onCreate reads the stored uid, sets up the pull-to-refresh
 * container, scroll view, list and back button, then calls loadAllMenus, which posts the menu
 * request asynchronously to AllAppMenuCallback. Pull-down and pull-up gestures do not fetch
 * directly; they post AllApplicationLoadTask or AllApplicationRefreshTask onto the refresh view
 * after a delay. The callbacks, tasks, listeners and handlers are each built with this activity,
 * and the package-visible fields such as apps, appAdapter, resultCode and resultMsg are the state
 * they can reach. Both request methods check network availability first and show a toast instead
 * when there is none.
 */
package com.owen.xyonline.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.adapter.AllAppsAdapter;
import com.owen.xyonline.model.AllAppBean;
import com.owen.xyonline.util.UrlImageLoader;
import com.owen.xyonline.util.NetworkUtil;
import com.owen.xyonline.util.ToastUtils;
import com.owen.xyonline.view.MyListView;
import com.owen.xyonline.view.PullToRefreshView2;
import com.umeng.analytics.MobclickAgent;

import app.net.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 全部应用
 */
public class AllApplicationActivity extends BaseActivity implements
		View.OnClickListener, PullToRefreshView2.OnHeaderRefreshListener,
		PullToRefreshView2.OnFooterRefreshListener {
    /**
     * 应用列表
     */
    public List<String> appList;
	Context context;
	Uri uri;

	private TextView titleText;
	private LinearLayout backButton;
	// 刷新容器对象
	PullToRefreshView2 refreshView;
	//广告图片
	private ImageView bannerImage;
	//广告父容器
	private LinearLayout headerLayout;
	// 菜单列表
	MyListView appListView;
	//菜单列表适配器
	AllAppsAdapter appAdapter;
	private ScrollView scrollView;
	private Intent intent;
	private Handler handler;
	/**
	 * Read from the "userInfo" preferences in onCreate; it is the empty string when no uid is
	 * stored.
	 */
	private String uid;
	String resultMsg;
	String resultCode;
	private int pageNo = 0;
	/**
	 * Replaced with a new empty map before each request, so no parameters carry over from an
	 * earlier call; both requests send it empty.
	 */
	private HashMap<String, String> params = null;
	//菜单集合
	List<AllAppBean> apps = new ArrayList<AllAppBean>();
	private UrlImageLoader imageLoader=new UrlImageLoader(context);
	/**
	 * Both handlers are built with this activity, so they can reach its package-visible fields.
	 */
	Handler homeHandler = new AllApplicationHandler(this);
	Handler refreshHandler = new AllApplicationMenuHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_all_application);
		uid = getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString(
				"uid", "");
		// Views are looked up before listeners are attached, and loadAllMenus runs last, after
		// every view field has been assigned.
		initViews();
		bindListeners();
		loadAllMenus();
	}

	final void initViews() {
		refreshView = (PullToRefreshView2) findViewById(R.id.refresh_root);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		scrollView = (ScrollView) findViewById(R.id.scroll_view_root);
		bannerImage = (ImageView) findViewById(R.id.im_banner);
		appListView = (MyListView) findViewById(R.id.lv_apps);
		backButton = (LinearLayout) findViewById(R.id.back_btn);
		titleText = (TextView) findViewById(R.id.tv_title);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText("全部应用");
		// Both listeners get this activity rather than a view, which gives them access to its
		// package-visible state.
		scrollView.setOnTouchListener(new AllApplicationTouchListener(this));
		appListView.setOnItemClickListener(new AllApplicationItemClickListener(this));

	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshView2 view) {
		// A pull-down does not fetch at once; it queues AllApplicationLoadTask on the refresh view
		// to run 1000 ms later.
		refreshView.postDelayed(new AllApplicationLoadTask(this), 1000);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshView2 view) {
		// A pull-up queues AllApplicationRefreshTask after only 10 ms.
		refreshView.postDelayed(new AllApplicationRefreshTask(this), 10);
	}
	
	/**
	 * Posts an empty form to the home-page info endpoint, with sort_id=4 fixed in the query
	 * string; AllApplicationAdvertisementCallback gets the reply.
	 */
	private void loadHomePage(){
		if (NetworkUtil.isNetworkAvailable(this)) {
			params = new HashMap<String, String>();
			HttpManager.getInstance(this).postAsync(
					"http://api.example/app/homePage/getInfo4HomePage?sort_id=4", params,
					new AllApplicationAdvertisementCallback(this));
		}else{
			ToastUtils.showToast(this, "网络异常,请检查网络!");
		}
	}

	/**
	 * Requests the full function-menu list; the reply goes to AllAppMenuCallback, which is built
	 * with this activity.
	 */
	final void loadAllMenus() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			params = new HashMap<String, String>();
			HttpManager.getInstance(this).postAsync(
					"http://api.example/app/homePage/getAllFnMenusInfo", params,
					new AllAppMenuCallback(this));
		}else{
			ToastUtils.showToast(this, "网络异常,请检查网络!");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page and session tracking start here and end in onPause under the same page name; keep
		// the two names equal so start and end pair up.
		MobclickAgent.onPageStart("全部应用"); // （页面统计）
		MobclickAgent.onResume(this); // （Session统计)
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("全部应用");
		MobclickAgent.onPause(this); // （Session统计)
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes any loading indicator left by BaseActivity when the screen is destroyed.
		hideLoading();
	}
	
}
