/*
 * Base activity for the app's screens. It tracks itself in ActivityStack from creation until back
 * press or destroy, reports resume and pause to Umeng analytics, and shows a one-time toast when a
 * "request_error" broadcast arrives. Each setContentView also attaches a full-screen loading
 * overlay, which showLoading and hideLoading toggle. Activity starts and finishes get slide
 * transitions, applied to the parent activity when there is one. checkAuth works out login state
 * from the cached user or from a member-info fetch.
 */
package com.owen.xyonline;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import app.net.HttpManager;
import com.owen.xyonline.activity.LoginActivity;
import com.owen.xyonline.util.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class BaseActivity extends Activity {
	private LoadingDialog loader = null;
	protected RelativeLayout loadingContainer;
	protected View loadingView;
	boolean netErrorShown;

	private boolean animEnabled = true;
	private boolean finishAnimEnabled = true;
	private int openEnterAnim = R.anim.activity_slide_right_ins;
	private int openExitAnim = R.anim.activity_slide_left_out;
	private int closeEnterAnim = R.anim.activity_slide_left_ins;
	private int closeExitAnim = R.anim.activity_slide_right_outs;
	
	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver netErrorReceiver = new NetErrorReceiver(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.push(this);
		// requestWindowFeature must run before content is added, so subclasses must call
		// super.onCreate before setting their layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		PushAgent.getInstance(this).onAppStart();
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("request_error");
		registerReceiver(netErrorReceiver, filter);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// The layout is inflated again and passed to setContentView(View), which replaces the
		// content just set and adds the loading overlay on top.
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		// Each call inflates a fresh loading view into the overlay container.
		initLoadingView(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * message and context are not used; only the overlay's visibility changes, and nothing happens
	 * before a content view is set.
	 */
	public synchronized void showLoading(String message, Context context) {
		if (loadingView != null) {
			if (loadingView.getVisibility() != View.VISIBLE) {
				loadingView.setVisibility(View.VISIBLE);
			}
		}
	}
	
	public void showLoadingWithContext(String message, Context context) {
		showLoading(message, context);
	}


	public synchronized void hideLoading() {
		if (loadingView != null) {
			if (loadingView.getVisibility() != View.GONE) {
				loadingView.setVisibility(View.GONE);
			}
		}
	}

	public void initLoadingView(RelativeLayout rl) {
		loadingView = getLayoutInflater().inflate(R.layout.view_progress_loading, null);
		// The loading background consumes every touch, so views under the overlay cannot be
		// pressed while it shows.
		loadingView.findViewById(R.id.loading_bg).setOnTouchListener(new ConsumeTouchListener(this));
		loadingView.setVisibility(View.GONE);
		LayoutParams rlParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// When the caller passes a layout, the overlay goes into it and the default container is
		// hidden.
		if (rl != null) {
			rl.addView(loadingView, rlParams);
			if (loadingContainer != null){
				loadingContainer.setVisibility(View.GONE);
			}
		}else {
			if (loadingContainer == null){
				loadingContainer = new RelativeLayout(BaseActivity.this);
			}
			loadingContainer.addView(loadingView, rlParams);
			// A new RelativeLayout starts VISIBLE, so on the first call the container is added to
			// the content; a container hidden by an earlier call with a layout is only made
			// visible again.
			if (loadingContainer.getVisibility() == View.GONE){
				loadingContainer.setVisibility(View.VISIBLE);
			}else {
				addContentView(loadingContainer, llParams);
			}
		}
	}
	
	public void setAnimEnabled(boolean isEnabled){
		animEnabled = isEnabled;
	}
	
	public void setFinishAnimEnabled(boolean isEnabled){
		finishAnimEnabled = isEnabled;
	}
	
	public void setOpenAnim(int ins, int outs){
		openEnterAnim = ins;
		openExitAnim = outs;
	}
	
	public void setCloseAnim(int ins, int outs){
		closeEnterAnim = ins;
		closeExitAnim = outs;
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// overridePendingTransition must follow startActivity directly; the boolean extra
		// "isUpActivity" picks a slide-up entry with no exit animation instead of the configured
		// open pair.
		overrideTransition(intent.getBooleanExtra("isUpActivity", false));
	}
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		overrideTransition(intent.getBooleanExtra("isUpActivity", false));
	}
	
	private void overrideTransition(Boolean isUp){
		if (animEnabled) {
			if (isUp) {
				if(getParent()!=null)
					getParent().overridePendingTransition(R.anim.activity_slide_up_in, 0);
				else
					this.overridePendingTransition(R.anim.activity_slide_up_in, 0);
			} else {
				if(getParent()!=null)
					getParent().overridePendingTransition(openEnterAnim, openExitAnim);
				else
					this.overridePendingTransition(openEnterAnim, openExitAnim);
			}
		}
	}
	
	public void showToastAndHide(String text){
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
		hideLoading();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.remove(this);//将此Activity移除栈
		unregisterReceiver(netErrorReceiver);
	}
	
	@Override
	public void onBackPressed() {
		ActivityStack.remove(this);//将此Activity移除栈
		super.onBackPressed();
	}
	
	@Override
	public void finish() {
		super.finish();
		// Runs right after super.finish so the close pair replaces the default exit transition.
		if (finishAnimEnabled) {
			if(getParent()!=null)
				getParent().overridePendingTransition(closeEnterAnim, closeExitAnim);
			else
				this.overridePendingTransition(closeEnterAnim,closeExitAnim);
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The keyboard check runs only on ACTION_DOWN; other events go to the window and then to
		// onTouchEvent.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isOutsideEditText(v, ev)) {
				InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if(inputMethodManager!=null)
					inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
			return super.dispatchTouchEvent(ev);
		}else {
			if(getWindow().superDispatchTouchEvent(ev))
			{
				return true;
			}
			return onTouchEvent(ev);
		}
	}
	
	/**
	 * Returns true only when v is an EditText and the touch falls outside its window bounds, with
	 * edges counting as outside. Example: a field at (100, 200) sized 300 by 50 spans x 100 to 400
	 * and y 200 to 250, so a touch at (50, 220) is outside, and so is one at (100, 220).
	 */
	public boolean isOutsideEditText(View v, MotionEvent ev) {
		if (v != null && (v instanceof EditText)) {
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			int left = l[0];
			int top = l[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
		}
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Reached when no view consumed the event, such as a press on empty space.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			hideKeyboard();
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 隐藏软键盘
	 */
	private void hideKeyboard() {
		if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
		}
	}

	public void openLogin() {
		final Intent intent = new Intent(this, LoginActivity.class);
		// Request code 1 identifies the login result in onActivityResult.
		startActivityForResult(intent, 1);
	}

	/**用于检测相应功能是否需要登录*/
	public abstract static class AuthCallback {
		/**登录状态验证成功*/
		public abstract void onSuccess();
		/**登录状态验证失败*/
		public boolean onFailure(){return false;};
	}

	/**
	 * There are three outcomes: a cached user succeeds at once, a session without a user fetches
	 * member info and answers later, and anything else fails at once. A null callback is allowed,
	 * and the value onFailure returns is ignored.
	 */
	public void checkAuth(AuthCallback callback) {
		final APP app = APP.getInstance();

		if (app.user != null) {
			if (callback != null) callback.onSuccess();
			return;
		}
		if (app.hasSession()){
			fetchMemberInfo(callback);
			return;
		}

		if (callback != null) callback.onFailure();
	}

	public void fetchMemberInfo(AuthCallback callback) {
		// MemberInfoHandler stores the fetched user in APP and then calls back.
		HttpManager.getInstance(this).postAsync("http://service.example/service/appAuth/getMemberInfo", null, new MemberInfoHandler(this, callback));
	}
}
