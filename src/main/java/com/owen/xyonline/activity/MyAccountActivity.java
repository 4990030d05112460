/*
 * Shows the "my" account screen. onCreate stores the app version in AppConstants, binds the header
 * and menu rows with this activity as their click listener, and creates and registers the WeChat
 * API handle. Each onResume checks the session through APP. With a session it calls
 * fetchMemberInfo with a MyAccountLoginListener; without one it falls back to the logged-out look
 * from resetUserInfo. The share row opens a bottom dialog whose buttons get listener objects built
 * on this activity. shareToWeixin builds a webpage message with an 80x80 JPEG thumbnail and sends
 * it through wxApi. onResume and onPause pair the MobclickAgent page calls under the name "my".
 */
package com.owen.xyonline.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.owen.xyonline.APP;
import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.util.AppConstants;
import com.owen.xyonline.util.UrlImageLoader;
import com.owen.xyonline.util.NetworkUtil;
import com.owen.xyonline.util.ToastUtils;
import com.owen.xyonline.view.CircleImageView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * Acts as its own OnClickListener, so onClick dispatches on the view id of the seven views wired
 * in setListeners.
 */
public class MyAccountActivity extends BaseActivity implements View.OnClickListener {
	
	private static final String TAG = "MyAccountActivity";
	private Context context;

	private ImageView settingView;
	CircleImageView avatarView;
	TextView nameView;
	TextView loginView;
	LinearLayout infoLayout;
	private RelativeLayout myInfoRow;
	private RelativeLayout myShareRow;
	private RelativeLayout myAdviceRow;
	private RelativeLayout myAboutRow;
	Dialog shareDialog;
	private IWXAPI wxApi;
	/**
	 * These values go straight into SendMessageToWX.Req.scene, and shareToWeixin maps any flag
	 * other than SCENE_SESSION to SCENE_TIMELINE.
	 */
	static final int SCENE_SESSION = 0;
	static final int SCENE_TIMELINE = 1;
	private String userId;
	private String userName;
	private UrlImageLoader imageLoader;
	private Intent intent;
	/**
	 * The launcher icon is decoded once in onCreate and is the source of every share thumbnail.
	 * compressThumb gets needRecycle false, so this bitmap stays usable for later shares.
	 */
	private Bitmap thumbBitmap;

	// 使用hashmap
	private HashMap<String, String> params = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_personal_center);
		if (imageLoader == null) {
			imageLoader = new UrlImageLoader(context);
		}
		thumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
		// Must come after the context assignment above, because loadAppVersion reaches the package
		// manager through context.
		loadAppVersion();
		// initViews must run before setListeners, which dereferences the view fields it fills.
		// initViews also shows the logged-out look until onResume loads the account.
		initViews();
		setListeners();
		// Created and registered with the same id. shareToWeixin sends its requests through this
		// handle.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	private void initViews() {
		avatarView = (CircleImageView) findViewById(R.id.im_me);
		settingView = (ImageView) findViewById(R.id.im_setting);
		nameView = (TextView) findViewById(R.id.tv_name);

		infoLayout = (LinearLayout) findViewById(R.id.ll_info);
		loginView = (TextView) findViewById(R.id.tv_login);

		myInfoRow = (RelativeLayout) findViewById(R.id.rl_my_info);
		myShareRow = (RelativeLayout) findViewById(R.id.rl_my_share);
		myAdviceRow = (RelativeLayout) findViewById(R.id.rl_my_advice);
		myAboutRow = (RelativeLayout) findViewById(R.id.rl_my_about);

		resetUserInfo();
	}

	private void setListeners() {
		avatarView.setOnClickListener(this);
		settingView.setOnClickListener(this);
		loginView.setOnClickListener(this);
		myInfoRow.setOnClickListener(this);
		myShareRow.setOnClickListener(this);
		myAdviceRow.setOnClickListener(this);
		myAboutRow.setOnClickListener(this);
	}

	/*
	 * 使用MobClick的自动页面统计功能记录"我的"主页
	 * (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {
		Log.d(TAG, "onResume");
		super.onResume();
		// Loading here rather than in onCreate refreshes the header each time the screen returns
		// to the front, for example after LoginActivity or PersonalSettingActivity started from
		// onClick.
		loadUserInfo();
		MobclickAgent.onPageStart("my"); // 统计页面
		MobclickAgent.onResume(this);

	}

	/**
	 * Sets the logged-out look: default head icon, info block hidden, login prompt shown and name
	 * cleared. It is called from initViews and whenever loadUserInfo finds no session.
	 */
	private void resetUserInfo() {
		avatarView.setImageResource(R.mipmap.icon_head);
		infoLayout.setVisibility(View.GONE);
		loginView.setVisibility(View.VISIBLE);
		nameView.setText("");
	}

	// 加载app当前版本号和软件版本
	private void loadAppVersion() {
		PackageManager manager = context.getPackageManager();
		PackageInfo info = null;
		try {
			info = manager.getPackageInfo(context.getPackageName(), 0);
			// These values are written to static AppConstants fields. If getPackageInfo throws,
			// the catch leaves them at whatever they held before.
			AppConstants.versionCode = info.versionCode;
			AppConstants.versionName = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.im_setting:	// 点击“设置”按钮，跳转至设置页面
			startActivity(new Intent(MyAccountActivity.this, PersonalSettingActivity.class));
			break;
		case R.id.tv_login:		// 点击“登录”按钮，跳转至登录页面
			startActivity(new Intent(MyAccountActivity.this, LoginActivity.class));
			break;
		case R.id.rl_my_info:	// 点击“我的信息”按钮，已登录则跳转至个人资料页面，否则跳转至登录页面
			// Both checks are needed. A session whose user object is null still leads to the login
			// page instead of calling getNickName on null.
			if (APP.getInstance().hasSession() && APP.getInstance().user != null) {
				intent = new Intent(MyAccountActivity.this, MyProfileActivity.class);
				intent.putExtra("nick", APP.getInstance().user.getNickName());
				intent.putExtra("sex", APP.getInstance().user.getGender());
				intent.putExtra("userName", APP.getInstance().user.getUserName());
				// These extra keys must match the keys MyProfileActivity reads in its onCreate.
				intent.putExtra("rigest_time", APP.getInstance().user.getRegisterTime());
				startActivity(intent);
			} else {
				startActivity(new Intent(MyAccountActivity.this, LoginActivity.class));
			}
			break;
		case R.id.rl_my_share:	// 点击“分享”按钮，弹出界面
			showShareDialog();
			break;
		case R.id.rl_my_advice: // 点击“意见反馈”按钮，跳转至feedback页面
			intent = new Intent(MyAccountActivity.this, FeedBackActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_my_about:	// 点击“关于我们”按钮，跳转至aboutus页面
			intent = new Intent(MyAccountActivity.this, AboutUsActivity.class);
			startActivity(intent);
		}

	}

	// 账号信息
	private synchronized void loadUserInfo() {
		if (APP.getInstance().hasSession()) {
			if (NetworkUtil.isNetworkAvailable(this)) {
				fetchMemberInfo(new MyAccountLoginListener(this));
			} else {
				ToastUtils.showToast(this,"网络异常,请检查网络!");
			}
		} else {
			resetUserInfo();
		}
	}

	// 显示dialog弹窗
	private void showShareDialog() {
		// A new Dialog is built on each tap of the share row, replacing the earlier reference in
		// shareDialog.
		shareDialog = new Dialog(this, R.style.home_dialog);
		shareDialog.setContentView(R.layout.home_dialog);
		shareDialog.setCanceledOnTouchOutside(true);
		Window window = shareDialog.getWindow();
		LayoutParams lp = window.getAttributes();
		// Gravity.BOTTOM pins the sheet to the bottom edge. Together with the MATCH_PARENT width
		// set below, it spans the screen.
		window.setGravity(Gravity.BOTTOM | Gravity.CLIP_HORIZONTAL);
		LinearLayout shareFrends = (LinearLayout) window.findViewById(R.id.ll_pengyouquan);
		LinearLayout shareWeixin = (LinearLayout) window.findViewById(R.id.ll_weixin);
		Button btnCancel = (Button) window.findViewById(R.id.cancel_btn);
		shareFrends.setOnClickListener(new MyAccountTimelineShareListener(this));
		shareWeixin.setOnClickListener(new MyAccountSessionShareListener(this));
		btnCancel.setOnClickListener(new MyAccountDismissListener(this));
		// The width and height are written into lp, which takes effect only through setAttributes
		// before show.
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		shareDialog.show();
	}

	/**
	 * A flag of SCENE_SESSION (0) sends to a chat. Any other value, for example 1 or 5, sends to
	 * SCENE_TIMELINE.
	 */
	public void shareToWeixin(int flag) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = context.getResources().getString(R.string.share_url);
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = context.getResources().getString(R.string.share_title);
		msg.description = context.getResources().getString(R.string.share_content);
		BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
		// The thumbnail bytes are re-encoded from thumbBitmap on every share. Passing false keeps
		// the shared bitmap from being recycled.
		msg.thumbData = compressThumb(thumbBitmap, false);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction id is "webpage" followed by the current time in milliseconds, so two
		// shares in different milliseconds get different ids.
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		if (flag == SCENE_SESSION) {
			req.scene = SCENE_SESSION;
		} else {
			req.scene = SCENE_TIMELINE;
		}
		wxApi.sendReq(req);
	}

	// 将图片缩放为80x80的缩略图并压缩为JPEG字节数组
	private static byte[] compressThumb(Bitmap bitmap, boolean needRecycle) {

		int inWidth = bitmap.getWidth();
		int inHeight = bitmap.getHeight();
		int outWidth = 80;
		int outHeight = 80;

		// Each axis is scaled on its own, so the aspect ratio is not kept. A 144x96 source gives
		// widthScale 80/144 ≈ 0.556 and heightScale 80/96 ≈ 0.833, and both map onto the full
		// 80x80 canvas.
		float widthScale = outWidth * 1.0f / inWidth;
		float heightScale = outHeight * 1.0f / inHeight;
		// RGB_565 has no alpha channel, so any transparency in the source is lost in the
		// thumbnail.
		Bitmap out = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(out);
		Matrix m = new Matrix();
		m.postScale(widthScale, heightScale);
		canvas.drawBitmap(bitmap, m, null);

		if (needRecycle) {
			bitmap.recycle();
		}

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// JPEG at quality 100 is the format's highest quality setting. out is recycled right
		// after, since only its encoded bytes are returned.
		out.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		out.recycle();
		byte[] bitmapData = bos.toByteArray();
		try {
			// toByteArray has already copied the bytes, so closing the stream afterwards does not
			// affect the returned array.
			bos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmapData;
	}

	private String buildTransaction(final String type) {
		// A null type yields only the millisecond digits. Any other type is used as a prefix.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The page name must match the onPageStart call in onResume so MobclickAgent can pair the
		// two.
		MobclickAgent.onPageEnd("my");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
