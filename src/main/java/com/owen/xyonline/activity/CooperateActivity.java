/*
 * Shows a grid of menu entries fetched from a server, with pull-to-refresh and an offline
 * fallback. onCreate builds the views and then takes one of two paths: with a network it calls
 * loadMenus, and without one it replays the JSON string saved under "cooperateCache" through
 * loadCache. loadMenus posts its request with a CooperateMenuCallback. loadCache parses the cached
 * array into HomeMenusBean entries in menus and then signals menuHandler. Pull gestures on the
 * refresh view schedule CooperateLoadTask or CooperateRefreshTask, and touch and item clicks go to
 * separate listener classes that each receive this activity.
 */
package com.owen.xyonline.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.owen.xyonline.APP;
import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.adapter.AdsGalleryAdapter;
import com.owen.xyonline.adapter.FindAdapter;
import com.owen.xyonline.model.HomeMenusBean;
import com.owen.xyonline.util.UrlImageLoader;
import com.owen.xyonline.util.NetworkUtil;
import com.owen.xyonline.util.ToastUtils;
import com.owen.xyonline.view.LineGridViewForScrollView;
import com.owen.xyonline.view.PullToRefreshView2;
import com.owen.xyonline.view.PullToRefreshView2.OnFooterRefreshListener;
import com.owen.xyonline.view.PullToRefreshView2.OnHeaderRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CooperateActivity 
	extends BaseActivity 
	implements OnClickListener, OnHeaderRefreshListener, OnFooterRefreshListener {
	private ImageView bannerView;
	private TextView titleView;
	TextView noDataView;	
	private AdsGalleryAdapter adapter;
	private Timer timer;
	private ScrollView scrollView;
	private int pageIndex = 0;
	private Intent intent;
    /**
     * Replaced with a new map on every request, so values from an earlier request are not carried
     * into the next one.
     */
    private HashMap<String, String> params = null;
	LineGridViewForScrollView gridView;
	 FindAdapter gridAdapter;
	 Context context;
	 private String uid;
	 private UrlImageLoader imageLoader;
	//数据缓存 
	 SharedPreferences cachePrefs;
	 /**
	  * loadCache appends each parsed entry here before it notifies menuHandler.
	  */
	 List<HomeMenusBean> menus = new ArrayList<HomeMenusBean>();
	//下拉刷新 
	 PullToRefreshView2 refreshView;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		setContentView(R.layout.activity_cooperate);	
		// Falls back to an empty string when no uid has been saved.
		uid=getSharedPreferences("userInfo", MODE_PRIVATE).getString("uid",
				"");
		if(imageLoader==null){
			imageLoader = new UrlImageLoader(context);
		}
		initViews();
		initData();
		// Must be assigned before the offline branch below, because loadCache is fed from these
		// preferences.
		cachePrefs=APP.getInstance().getSharedPreferences("cacheResult",Context.MODE_PRIVATE);
		// Online, the cache is not read at all; it is consulted only when no network is available.
		if(NetworkUtil.isNetworkAvailable(this)){			
			loadMenus();
		}
		else{
			if(null!=cachePrefs){
				// getString returns null when the key was never written, and loadCache treats null
				// and "" the same by doing nothing.
				loadCache(cachePrefs.getString("cooperateCache", null));
			}
		}
	}
		
	 @SuppressLint("ResourceAsColor")
	final void initViews() {
		titleView=(TextView)findViewById(R.id.tv_title);
        //设置刷新
        refreshView = (PullToRefreshView2)findViewById(R.id.refresh_root);
		refreshView.setOnFooterRefreshListener(CooperateActivity.this);
		refreshView.setOnHeaderRefreshListener(CooperateActivity.this);
    	scrollView=(ScrollView)findViewById(R.id.scroll_view_root);    	
		bannerView=(ImageView)findViewById(R.id.im_banner);
		gridView = (LineGridViewForScrollView)findViewById(R.id.gv_hz);
		gridView.setDrawOuterLine(false);
		// The line color and width are passed as resource ids, not as resolved color or pixel
		// values.
		gridView.setLineColor(R.color.pub_color_E8E8E8);
		gridView.setLineWidth(R.dimen.public_space_1px);
		noDataView=(TextView)findViewById(R.id.tv_nodata);
		titleView.setText("发现");
		// Touch and item-click handling live in separate listener classes that are handed this
		// activity.
		scrollView.setOnTouchListener(new CooperateTouchListener(CooperateActivity.this));
		gridView.setOnItemClickListener(new CooperateItemClickListener(CooperateActivity.this));						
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
    	// The load task runs 1000 ms after the pull-down gesture.
    	refreshView.postDelayed(new CooperateLoadTask(this), 1000);
    }

	@Override
	public void onPullUpToRefresh(PullToRefreshView2 view) {
		// The footer task runs after only 10 ms.
		refreshView.postDelayed(new CooperateRefreshTask(this), 10);
	}
    
    //加载广告数据
  	private void loadHomePage(){		
 		// The sort id is fixed in the query string, and the map is sent empty; offline, only a
 		// toast is shown.
 		if(NetworkUtil.isNetworkAvailable(this)){
			params = new HashMap<String,String>();
			app.net.HttpManager.getInstance(this).postAsync("http://service.example/api/homePage/getInfo4HomePage?sort_id=4", params, new CooperateAdvertisementCallback(this));
		}else{
			ToastUtils.showToast(this,"网络异常,请检查网络!");
		}		
 	}

 	 
    
   //缓存数据
    private void loadCache(String cache){
    	// A null or empty cache string is skipped silently, with no toast and no message.
    	if(!TextUtils.isEmpty(cache)){
    		Message message = new Message();
    		JSONArray result;
			try {
				// If parsing fails partway, entries already added stay in menus and no message is
				// sent, because the catch skips the sendMessage below.
				result = new JSONArray(cache);
				HomeMenusBean menu;
				JSONObject obj;
			    if(null!=result){
					for (int i = 0; i < result.length(); i++) {
						menu = new HomeMenusBean();
						obj = result.getJSONObject(i);
						// Each element is turned back into a string so Gson can map it onto
						// HomeMenusBean.
						menu = new Gson().fromJson(obj.toString(), HomeMenusBean.class);
						menus.add(menu);
					}
					// Sent once, after the whole array is parsed; an empty array "[]" still sends
					// what=1 while adding no entries.
					message.what = 1;
					menuHandler.sendMessage(message);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}	
    	}
   	}
    
    //加载菜单
  	final void loadMenus(){	 		
 		if(NetworkUtil.isNetworkAvailable(this)){
 			// The loading indicator shown here is also hidden in onDestroy.
 			showLoading("",context);
			params = new HashMap<String,String>();
			// The module id is a fixed value sent under the key "moudelId".
			params.put("moudelId", "10001");
			app.net.HttpManager.getInstance(this).postAsync("http://service.example/api/homePage/getAllFnMenusInfoByMoudelId",params, new CooperateMenuCallback(this));
		}else{
			ToastUtils.showToast(this,"网络异常,请检查网络!");
		}		
 	}
	
	/**
	 * Both handlers are constructed with this activity, so they can reach its fields when messages
	 * arrive.
	 */
	Handler homeHandler = new CooperateHandler(this);
	@SuppressLint("HandlerLeak")
	Handler menuHandler = new CooperateListHandler(this);	
	
	@Override
	public void onResume() {
		super.onResume();
		// The "find" page name is paired with onPageEnd in onPause.
		MobclickAgent.onPageStart("find");
		MobclickAgent.onResume(this);
	}
    
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("find");
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hides any loading indicator still showing when the activity goes away.
		hideLoading();		
	}

	public List<String> names;Uri uri;String resultMsg;
    String resultCode;
}
