/*
 * Shows an "about us" screen. onCreate binds the back button and the web view, then posts an
 * about-us request with no parameters when the network is up, or shows a toast when it is not. The
 * response goes to an IntruduceUrlCallback that holds this activity. setupWebView and loadContent
 * run their work on the UI thread through helper runnables. IntroWebViewClient shows a progress
 * dialog while a page loads and keeps link navigation inside the same web view.
 */
package com.owen.xyonline.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import app.net.HttpManager;

import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.util.NetworkUtil;
import com.owen.xyonline.util.ToastUtils;

import java.util.HashMap;

/**
 * 类描述：APP简介
 */
public class IntruduceActivity extends BaseActivity implements View.OnClickListener{

    private Context context;
    private ProgressDialog progressDialog;
    private LinearLayout backButton;

    WebView webView = null;

    private String text;

    private HashMap<String, String> params = null;
    private Button button;
    String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_about);

        initViews();
        setListeners();
        // Runs last, so the views and the back listener are bound before the request goes out.
        loadAboutUs();
    }

    /**
     * 关于我们的数据
     */
    private void loadAboutUs() {
        // When offline, only a toast is shown: no loading indicator is opened and nothing is
        // requested.
        if(NetworkUtil.isNetworkAvailable(this)){
            showLoading("加载中，请稍后...",context);
            // The map stays empty, so the POST carries no form fields.
            params = new HashMap<String, String>();

            HttpManager.getInstance(this).postAsync("http://service.media-host.example/portal/baseData_aboutUs", params,
                    new IntruduceUrlCallback(this));
        }else {
            ToastUtils.showToast(this,"网络异常,请检查网络!");
        }
    }

    private void initViews() {
        backButton = (LinearLayout)findViewById(R.id.back_btn);
        webView = (WebView) findViewById(R.id.webview);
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
            default:
                break;

        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setupWebView() {
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise, so this can be called from a network callback thread.
        runOnUiThread(new IntruduceWebViewSetup(this));
    }

    void loadContent(String content) {
        runOnUiThread(new IntruduceLoadUrlTask(this, content));
    }

    /**
     * Pairs a progress dialog with each page load: it opens on start and is dismissed on finish.
     */
    class IntroWebViewClient extends WebViewClient{

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if(progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Skips the dialog once the activity is finishing; showing a dialog on a window that
            // is going away can throw.
            if(context != null && !((Activity) context).isFinishing()) {
                // Any exception from showing the dialog is swallowed, so a failed dialog never
                // stops the page from loading.
                try {
                    progressDialog = ProgressDialog.show(context, getString(R.string.more), "加载中，请稍候……");
                    progressDialog.setCancelable(true);
                } catch(Exception e) {

                }

            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads in this same WebView, and returning true stops the system from
            // handing the URL to another app.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes both the base-class loading indicator and the page dialog so neither outlives the
        // activity; the field is nulled so the dialog is not dismissed again.
        hideLoading();
        if(progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
