/*
 * Settings screen that shows the current cache size, clears the image and app caches after
 * confirmation, asks a server for a newer package and opens the update screen, and logs the user
 * out. Clicks on the four views reach one onClick switch; the clear and update paths share
 * showHintDialog, which picks its texts and its confirm action by a flag. Requests go through
 * HttpManager with callback objects built from this activity, and clearLoginState resets the APP
 * session flags, cookies and remembered id. The dialog and params fields are shared, so each new
 * dialog or update check replaces them.
 */
package com.owen.xyonline.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.owen.xyonline.APP;
import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.util.AppConstants;
import com.owen.xyonline.util.NetworkUtil;
import com.owen.xyonline.util.ToastUtils;
import com.owen.xyonline.view.CacheManager;

import java.util.HashMap;

import app.net.HttpManager;

public class PersonalSettingActivity extends BaseActivity implements OnClickListener {

    Context context;

    private Intent intent;

    private LinearLayout backBtn;

    private TextView titleView;
    private RelativeLayout clearLayout;
    private RelativeLayout updateLayout;
    private TextView exitView;
    TextView cacheSizeView;
    private SharedPreferences prefs;

    private HashMap<String, String> params = null;

    Dialog dialog;

    boolean isNewVersion = true;

    Handler logoutHandler = new PersonalSettingLogoutHandler(this);

    Handler updateHandler = new PersonalSettingUpdateHandler(this);

    /**
     * Package-private so same-package classes holding this activity, such as the handlers and
     * callbacks built with this, can fill them; showHintDialog reads updateContent, and its update
     * branch passes updateUrl, newVersionCode and newVersionName to the update screen.
     */
    String newVersionCode,updateContent,updateUrl,newVersionName,resultCode,resultMsg,resultData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_personal_setting);
        initViews();
        setListeners();
    }

    private void initViews() {
        backBtn = (LinearLayout) findViewById(R.id.back_btn);
        titleView = (TextView) findViewById(R.id.tv_title);
        clearLayout = (RelativeLayout) findViewById(R.id.rl_clear);
        updateLayout = (RelativeLayout) findViewById(R.id.rl_update);
        cacheSizeView = (TextView) findViewById(R.id.tv_cach_size);
        exitView = (TextView) findViewById(R.id.tv_exit);
        backBtn.setVisibility(View.VISIBLE);
        titleView.setText(R.string.safe_setting);
        // getCacheSize is wrapped because it can throw; on failure the label keeps whatever text
        // the layout gave it.
        try {
            cacheSizeView.setText(CacheManager.getCacheSize(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A GONE view takes no clicks, so the tv_exit case in onClick can only fire while APP
        // reports a session.
        if (APP.getInstance().hasSession()) {
            exitView.setVisibility(View.VISIBLE);
        } else {
            exitView.setVisibility(View.GONE);
        }


    }

    private void setListeners() {
        backBtn.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        exitView.setOnClickListener(this);
    }

    /**
     * One listener serves the back button, both rows and the exit text; any other id falls through
     * the switch and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.rl_clear:
                showHintDialog("clear");
                break;
            case R.id.rl_update:
                checkUpdate();
                break;
            case R.id.tv_exit:
                showExitDialog();
                break;
        }
    }


    /**
     * Bottom-anchored dialog; the window attributes are fetched early, changed to full width and
     * wrapped height at the end, and written back with setAttributes before show() so the size
     * applies.
     */
    private void showExitDialog() {
        dialog = new Dialog(this, R.style.home_dialog);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CLIP_HORIZONTAL);
        TextView exitTv = (TextView) window.findViewById(R.id.tv_exit);
        TextView cancelTv = (TextView) window.findViewById(R.id.tv_cancel);
        exitTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                logout();
                dialog.dismiss();
            }
        });
        cancelTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.show();
    }

    /**
     * Without a network only a toast appears and no state changes; otherwise a loading indicator
     * is shown and the logout request is posted asynchronously with a callback bound to this
     * activity.
     */
    final void logout() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            showLoading("退出中...", context);
            HttpManager.getInstance(this).postAsync("http://service.example/app/appAuth/appLogout", params, new PersonalSettingExitCallback(this));
        } else {
            ToastUtils.showToast(this, "网络异常,请检查网络!");
        }
    }

    /**
     * Clears every marker of a signed-in user: HTTP cookies, both APP session flags, the user
     * object, and the remembered id, which is overwritten with an empty string rather than
     * removed. commit() writes synchronously, so the blank value is stored when the method
     * returns.
     */
    final void clearLoginState() {
        HttpManager.getInstance(this).clearCookies();
        APP.getInstance().sessionRefreshed = false;
        APP.getInstance().sessionValid = false;
        APP.getInstance().user = null;
        SharedPreferences settings = getSharedPreferences(AppConstants.PREFERENCES_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(AppConstants.REMEMBER_ID_KEY, "");
        editor.commit();
    }
    /**
     * Replaces params with the OS type and this build's version code and name, then sends a GET
     * with a callback bound to this activity. Concatenating with "" turns the numeric code into
     * text, e.g. 12 becomes "12".
     */
    private void checkUpdate() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            params = new HashMap<String, String>();
            params.put("osType", "1");
            params.put("versioncode", AppConstants.versionCode+"");
            params.put("versionname", AppConstants.versionName);
            HttpManager.getInstance(this).getAsync("http://api.portal.example/app/package/getNewPackage", params, new PersonalSettingVersionCallback(this));
        } else {
            ToastUtils.showToast(this, "网络异常,请检查网络!");
        }
    }

    /**
     * Flag "clear" gives the cache prompt; any other value, null included since
     * "clear".equals(null) is false, gives the update prompt built from updateContent. Outside
     * touches do not close it, so the user has to pick a button.
     */
    void showHintDialog(final String flag) {
        dialog = new Dialog(context, R.style.home_dialog);
        dialog.setContentView(R.layout.alert_dialog_hint);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER_VERTICAL | Gravity.CLIP_HORIZONTAL);
        TextView tittleTv = (TextView) window.findViewById(R.id.tittle_tv);
        TextView contentTv = (TextView) window.findViewById(R.id.content_tv);
        TextView cancelTv = (TextView) window.findViewById(R.id.cancel_tv);
        TextView sureTv = (TextView) window.findViewById(R.id.sure_tv);
        LinearLayout cancelLayout = (LinearLayout) window.findViewById(R.id.ll_cancel);
        LinearLayout sureLayout = (LinearLayout) window.findViewById(R.id.ll_sure);
        if ("clear".equals(flag)) {
            tittleTv.setText("提示");
            contentTv.setText("确定清除本地缓存？");
            cancelTv.setText("取消");
            sureTv.setText("确定");
        } else {
            tittleTv.setText("版本更新");
            contentTv.setText(updateContent);
            cancelTv.setText("稍后更新");
            sureTv.setText("立即更新");
        }
        cancelLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        sureLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("clear".equals(flag)) {
                    // Glide requires clearDiskCache off the main thread and clearMemory on it, so
                    // the disk caches and CacheManager are cleared in doInBackground and memory is
                    // cleared in onPostExecute after the loading indicator is hidden.
                    new AsyncTask<Context, Void, Void>() {
                        @Override
                        protected void onPreExecute() {
                            showLoading("正在清除缓存...", PersonalSettingActivity.this);
                        }

                        @Override
                        protected Void doInBackground(Context... contexts) {
                            Glide.get(contexts[0]).clearDiskCache();
                            CacheManager.clearCache(contexts[0]);
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void result) {
                            hideLoading();
                            ToastUtils.showToast(context, "缓存清除成功");
                            // The label is set straight to 0M instead of measuring the cache
                            // again.
                            cacheSizeView.setText("0M");
                            Glide.get(context).clearMemory();
                        }
                    }.execute(context);
                } else {
                    // The update screen receives the download URL, newVersionCode as its title and
                    // newVersionName as the file name, taken from the fields as they are at click
                    // time.
                    dialog.dismiss();
                    Intent intent = new Intent(context, CheckUpdateActivity.class);
                    intent.putExtra("updateUrl", updateUrl);
                    intent.putExtra("updateTitle", newVersionCode);
                    intent.putExtra("updateFileName", newVersionName);
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
