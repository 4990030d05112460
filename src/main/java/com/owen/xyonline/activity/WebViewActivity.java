package com.owen.xyonline.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.owen.xyonline.APP;
import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private LinearLayout rightLayout;
    private ImageView rightImage;
    private Button closeButton;
    TextView titleView;
    private Context context;
    /**
     * Stays null until initViews runs, which is why goBackOrFinish checks it.
     */
    WebView webView = null;
    PopupWindow menuPopup;
    /**
     * STATE_CANCEL has the same value 0 as Activity.RESULT_CANCELED. REQUEST_LOGIN is the request
     * code that onActivityResult reacts to.
     */
    private static final int STATE_CANCEL = 0;
    private static final int REQUEST_LOGIN = 1;

    ProgressBar progressBar;

    private IWXAPI wxApi;

    private ImageView shareButton;

    Dialog shareDialog;

    /**
     * Starts as the launcher icon so a share always has a thumbnail source, even when no "pic"
     * extra was given.
     */
    Bitmap shareIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_webview);

        Intent intent = this.getIntent();
        title = intent.getStringExtra("title");
        link = intent.getStringExtra("link");
        picUrl = intent.getStringExtra("pic");
        needLogin = intent.getStringExtra("isNeedLogin");
        hideShare = intent.getStringExtra("isHideShare");

        // Only a non-empty picture URL starts the background thread; otherwise the launcher icon
        // stays the share thumbnail.
        shareIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        if (!TextUtils.isEmpty(picUrl)) {
            new Thread(new BitmapScaleTask(this)).start();
        }

        initViews();
        setListeners();

        // wxApi must be created and registered before any share action reaches shareToWeChat, so
        // it happens here during onCreate, ahead of any click.
        wxApi = WXAPIFactory.createWXAPI(context,
                "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        openLink();
    }


    private void initViews() {

        backLayout = (LinearLayout) findViewById(R.id.back_btn);
        rightLayout = (LinearLayout) findViewById(R.id.ll_right);
        closeButton = (Button) findViewById(R.id.btn_close);
        rightImage = (ImageView) findViewById(R.id.im_right);

        titleView = (TextView) findViewById(R.id.tv_title);

        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.webview_progressbar);

        shareButton = (ImageView) findViewById(R.id.iv_share);

        backLayout.setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.VISIBLE);
        rightImage.setVisibility(View.VISIBLE);

        setupWebView();

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        // Only the exact value "1" hides the share icon; null or any other value leaves it
        // visible.
        if (!TextUtils.isEmpty(hideShare) && "1".equals(hideShare)) {
            shareButton.setVisibility(View.GONE);
        }
    }

    /**
     * Extras captured in onCreate. openLink and shareToWeChat read link and title, so these must
     * be set before either runs.
     */
    String title;
    private String link;
    String picUrl;
    private String needLogin;
    private String hideShare;

    final void openLink() {
        // When login is required and there is no session, the page waits for the login result.
        // onActivityResult then calls openLink again, and with a session this takes the loading
        // branch.
        if (!TextUtils.isEmpty(needLogin) && "1".equals(needLogin)) {
            if (!APP.getInstance().hasSession()) {
                openLogin();
            } else {
                if (link != null && !"".equals(link)) {
                    if (!link.contains("http")) {
                        openUrl("http://" + link);
                    } else {
                        openUrl(link);
                    }
                }
            }
        } else {
            if (link != null && !"".equals(link)) {
                if (!link.contains("http")) {
                    openUrl("http://" + link);
                } else {
                    openUrl(link);
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_LOGIN results are handled. RESULT_OK retries openLink and every other
        // result code, including a cancelled login, closes the page.
        switch (requestCode) {
            case REQUEST_LOGIN:
                switch (resultCode) {
                    case RESULT_OK:
                        openLink();
                        break;
                    case STATE_CANCEL:
                        finish();
                        break;
                    default:
                        finish();
                        break;
                }
                break;
        }
    }

    private void setListeners() {
        backLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                goBackOrFinish();
                break;
            case R.id.btn_close:
                finish();
                break;
            case R.id.ll_right:
                showPopupMenu();
                break;
            case R.id.iv_share:
                showShareDialog();
                break;
        }
    }


    /**
     * Dismisses any popup still open first, so at most one menu exists, then builds a new one
     * anchored under the right-hand title button.
     */
    private void showPopupMenu() {
        if (menuPopup != null) {
            menuPopup.dismiss();
            menuPopup = null;
        }

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popwindow_condition_cash, null);

        LinearLayout parentLayout = (LinearLayout) contentView.findViewById(R.id.ll_poplayout);
        LinearLayout refreshLayout = (LinearLayout) contentView.findViewById(R.id.ll_refresh);
        LinearLayout homeLayout = (LinearLayout) contentView.findViewById(R.id.ll_home);
        LinearLayout shareLayout = (LinearLayout) contentView.findViewById(R.id.ll_share);
        parentLayout.setGravity(Gravity.RIGHT);

        refreshLayout.setOnClickListener(new PopupRetryClickListener(this));

        homeLayout.setOnClickListener(new PopupExitClickListener(this));

        shareLayout.setOnClickListener(new PopupShareClickListener(this));

        menuPopup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        menuPopup.setFocusable(true);
        menuPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Fully transparent background drawable, so the popup shows only its own layout.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        menuPopup.setBackgroundDrawable(dw);
        menuPopup.showAsDropDown(rightLayout, 0, 0);
        menuPopup.setOutsideTouchable(true);
        // The dismiss listener receives the activity rather than the popup.
        menuPopup.setOnDismissListener(new PopupDismissListener(this));
    }


    /**
     * Creates a new dialog on every call and pins it to the bottom edge at full screen width, with
     * options for the WeChat timeline, a WeChat chat and cancel.
     */
    final void showShareDialog() {
        shareDialog = new Dialog(this, R.style.home_dialog);
        shareDialog.setContentView(R.layout.dialog_share);
        shareDialog.setCanceledOnTouchOutside(true);
        Window window = shareDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CLIP_HORIZONTAL);
        LinearLayout shareFriendLayout = (LinearLayout) window.findViewById(R.id.ll_pengyouquan);
        LinearLayout shareWeixinLayout = (LinearLayout) window.findViewById(R.id.ll_weixin);
        Button cancelButton = (Button) window.findViewById(R.id.cancel_btn);

        shareFriendLayout.setOnClickListener(new DialogTimelineShareListener(this));
        shareWeixinLayout.setOnClickListener(new DialogSessionShareListener(this));
        cancelButton.setOnClickListener(new DialogDismissListener(this));

        // The width and height are applied through setAttributes after the views are wired; show()
        // is called last so the dialog opens with this layout.
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        shareDialog.show();
    }

    /**
     * isFriend 0 selects a chat session and any other value selects the timeline. The title is
     * used as both message title and description, and the link is the page URL sent.
     */
    public void shareToWeChat(int isFriend) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = link;
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = title;
        msg.description = title;

        // needRecycle is false so shareIcon stays usable for later shares.
        msg.thumbData = createThumbnail(shareIcon, false);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Produces "webpage" followed by the current time in milliseconds, which lets each request
        // carry its own transaction text.
        req.transaction = createTransactionId("webpage");
        req.message = msg;
        if (isFriend == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        wxApi.sendReq(req);
    }


    /**
     * Reads the whole response into memory in 1 KB chunks and decodes it. An IOException is
     * printed and null is returned, and decodeByteArray also yields null when the bytes are not an
     * image. It does blocking network I/O, so callers must run it off the main thread.
     */
    public static Bitmap downloadBitmap(String url) {
        // 下载图片
        Bitmap bitmap = null;
        try {
            URL picurl = new URL(url);
            // 获取到的输入流
            InputStream is = picurl.openStream();
            // 为这个图片建立缓存
            BufferedInputStream bis = new BufferedInputStream(is, 1024);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            BufferedOutputStream bof = new BufferedOutputStream(baos, 1024);
            copyStream(bis, bof);
            // The flush pushes the last buffered bytes into baos; without it up to 1024 trailing
            // bytes could be missing from imgArr.
            bof.flush();
            byte[] imgArr = baos.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(imgArr, 0,
                    imgArr.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Copies until read returns -1 at end of stream and writes only the len bytes actually read in
     * each pass.
     */
    private static void copyStream(InputStream is, OutputStream os)
            throws IOException {
        byte[] buffer = new byte[1024];
        int len;
        while ((len = is.read(buffer)) != -1) {
            os.write(buffer, 0, len);
        }
    }

    /**
     * Scales the source to exactly 80x80 pixels, ignoring aspect ratio, draws it on an RGB_565
     * canvas and returns it as quality-100 JPEG bytes. For a 160x120 source the scales are 0.5 and
     * about 0.667. The working bitmap is always recycled, and the source is recycled only when
     * needRecycle is true.
     */
    private static byte[] createThumbnail(Bitmap bitmap, boolean needRecycle) {
        if (bitmap.getHeight() > bitmap.getWidth()) {
            bitmap.getWidth();
            bitmap.getWidth();
        } else {
            bitmap.getHeight();
            bitmap.getHeight();
        }
        int ratio = bitmap.getWidth() / bitmap.getHeight();

        float scaleWidth = 80 * 1.0f / bitmap.getWidth();
        float scaleHeight = 80 * 1.0f / bitmap.getHeight();
        Bitmap bitmap2 = Bitmap.createBitmap(80, 80,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap2);
        // The body returns on its first pass unless closing the output stream throws.
        while (true) {
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            canvas.drawBitmap(bitmap, matrix, null);
            if (needRecycle)
                bitmap.recycle();

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, output);
            bitmap2.recycle();
            byte[] v = null;
            v = output.toByteArray();

            try {
                output.close();
                return v;
            } catch (Exception e) {
                e.printStackTrace();
                bitmap.getHeight();
                bitmap.getHeight();
            }
        }
    }


    private String createTransactionId(String type) {
        if (type == null) {
            return String.valueOf(System.currentTimeMillis());
        } else {
            return type + System.currentTimeMillis();
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    public void setupWebView() {
        runOnUiThread(new Runnable() {
            public void run() {
                // 启用JavaScript
                webView.getSettings().setJavaScriptEnabled(true);
                // 设置是否允许弹窗，默认是false，设置为true
                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                webView.setWebViewClient(new WebPageClient());
                webView.requestFocus();
                webView.getSettings().setBuiltInZoomControls(true);
                // GINGERBREAD_MR1 is API 10. The first branch serves cached pages even when
                // expired and goes to the network only when nothing is cached.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
                    webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                } else {
                    webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                }

                // Downloads are not handled inside the page: the URL is handed to whichever app
                // accepts an ACTION_VIEW intent for it.
                webView.setDownloadListener(new DownloadListener() {
                    @Override
                    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                        // 交给外部应用处理下载
                        Uri uri = Uri.parse(url);

                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                });
            }
        });
        runOnUiThread(new WebViewSetupRunnable(this));
    }

    /**
     * Wraps the target URL in a WebViewLoadCallback and passes it to checkAuth, so the page is
     * loaded through that callback rather than directly here.
     */
    private void openUrl(String url) {
        WebViewLoadCallback webviewLoadListener = new WebViewLoadCallback(WebViewActivity.this, url);
        checkAuth(webviewLoadListener);
    }

    /**
     * Shows the progress bar when a page starts and hides it, together with the loading dialog,
     * when the page finishes.
     */
    class WebPageClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideLoading();
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            try {
                progressBar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        /**
         * Loads every navigated link in this same WebView and returns true, so links stay inside
         * the activity.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Only the first back key event (repeat count 0) is consumed. Held-down repeats and all other
     * keys return false and are not handled here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            return goBackOrFinish();
        }
        return false;
    }


    /**
     * Always returns true. Once the user steps back in the page history the close button appears,
     * giving a one-tap way out of the deeper history.
     */
    protected boolean goBackOrFinish() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            closeButton.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
        return true;
    }
}
