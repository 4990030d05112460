/*
 * Turns a numeric route code, a sub-type string and a link id into the launch of an Activity.
 * route and routeWithExtras build one Intent and copy in the optional extras and the new-task
 * flag. They then pass it to the single open method that the code selects. Most open methods set
 * the target class, add their own extras and start the Intent through the stored context; the
 * ignore paths start nothing.
 */
package app.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.owen.xyonline.activity.FullScreenVideoActivity;
import com.owen.xyonline.activity.LiveActivity;
import com.owen.xyonline.activity.LotteryActivity;
import com.owen.xyonline.activity.MainActivity;
import com.owen.xyonline.activity.MicVgwuActivity;
import com.owen.xyonline.activity.SnInfoActivity;
import com.owen.xyonline.activity.WebViewActivity;
import com.owen.xyonline.util.NetworkUtil;

public class LinkRouter {
	private Context context;
	/**
	 * When true, every Intent built by routeWithExtras gets FLAG_ACTIVITY_NEW_TASK, which Android
	 * requires when the context is not an Activity.
	 */
	private boolean newTask = false;

	public LinkRouter(Context context, boolean newTask) {
		this.context = context;
		this.newTask = newTask;
	}

	public void route(String typeCode, String subTypeCode, String linkId) {
		routeWithExtras(typeCode, subTypeCode, linkId, null);
	}

	public void routeWithExtras(String typeCode, String subTypeCode,
								String linkId, Bundle extras) {

		// A null or empty type code starts nothing.
		if (TextUtils.isEmpty(typeCode)) {
			ignore();
			return;
		}
		// Only the trimmed text is parsed, so " 1002 " still routes to the web page. A parsed
		// value that matches no case falls to default and starts nothing.
		int code = NetworkUtil.parseInt(typeCode.trim());
		Intent intent = new Intent();
		// The caller's extras are copied before the open methods add theirs, so an open method
		// that puts the same key, such as "link", replaces the caller's value.
		if (extras != null) {
			intent.putExtras(extras);
		}
		if (newTask) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		switch (code) {
			case RouteCodes.CODE_HOME:
				ignore();
				break;
			case RouteCodes.CODE_WEB:
				openWebPage(intent, linkId, subTypeCode);
				break;
			case RouteCodes.CODE_LIVE_TAB0:
				openLiveTab0(intent);
				break;
			case RouteCodes.CODE_LIVE_TAB1:
				openLiveTab1(intent);
				break;
			case RouteCodes.CODE_LIVE_TAB2:
				openLiveTab2(intent);
				break;
			case RouteCodes.CODE_VIDEO:
				openVideo(intent, subTypeCode, linkId);
				break;
			case RouteCodes.CODE_SN_INFO:
				openSnInfo(intent);
				break;
			case RouteCodes.CODE_MIC:
				openMicVgwu(intent);
				break;
			case RouteCodes.CODE_LOTTERY:
				openLottery(intent);
				break;
			// CODE_NOOP reaches ignoreExtra, which does nothing here. Unlike default, it hands the
			// prepared Intent and linkId to an overridable method.
			case RouteCodes.CODE_NOOP:
				ignoreExtra(intent, linkId);
				break;
			default:
				ignore();
				break;
		}
	}


	private void ignore() {}

	/**
	 * Starts nothing when linkId is empty. subTypeCode packs two values as "login_share": "1_1"
	 * sends isNeedLogin "1" and isHideShare "1", "1" alone sends "1" and "0", and an empty value
	 * keeps both at "0". The parts pass on as unchecked strings.
	 */
	protected void openWebPage(Intent intent, String linkId, String subTypeCode) {
		if (!TextUtils.isEmpty(linkId)) {
			String isNeedLogin = "0";
			String isHideShare = "0";
			intent.setClass(context, WebViewActivity.class);
			if (!TextUtils.isEmpty(subTypeCode)) {
				String[] split = subTypeCode.split("_");
				isNeedLogin = split[0];
				if (split.length > 1) {
					isHideShare = split[1];
				}
			}
			intent.putExtra("isNeedLogin", isNeedLogin);
			intent.putExtra("isHideShare", isHideShare);
			intent.putExtra("link", linkId);
			context.startActivity(intent);
		}
	}

	/**
	 * Selects tab 1 on MainActivity and tab 0 on LiveActivity through their static instances, then
	 * starts MainActivity. A push can arrive before MainActivity exists: MainActivity just starts.
	 */
	protected void openLiveTab0(Intent intent) {
		intent.setClass(context, MainActivity.class);
		if (MainActivity.instance != null) {
			MainActivity.instance.selectTab(1);
			LiveActivity.instance.selectTab(0);
		}
		context.startActivity(intent);
	}

	/**
	 * Same as openLiveTab0 except that the inner tab index is 1; openLiveTab2 uses index 2.
	 */
	protected void openLiveTab1(Intent intent) {
		intent.setClass(context, MainActivity.class);
		if (MainActivity.instance != null) {
			MainActivity.instance.selectTab(1);
			LiveActivity.instance.selectTab(1);
		}
		context.startActivity(intent);
	}

	protected void openLiveTab2(Intent intent) {
		intent.setClass(context, MainActivity.class);
		if (MainActivity.instance != null) {
			MainActivity.instance.selectTab(1);
			LiveActivity.instance.selectTab(2);
		}
		context.startActivity(intent);
	}

	/**
	 * Starts nothing when linkId is empty. Each part of subTypeCode counts as true only when it
	 * equals "1": "1_0" gives mediaType 1 and videoType 0, and "2_1" gives 0 and 1.
	 */
	protected void openVideo(Intent intent, String subTypeCode, String linkId) {
		String[] split;
		boolean isLive;
		boolean isLandscape;
		if (!TextUtils.isEmpty(linkId)) {
			intent.setClass(context, FullScreenVideoActivity.class);
			isLive = false;
			isLandscape = false;
			if (!TextUtils.isEmpty(subTypeCode)) {
				split = subTypeCode.split("_");
				isLive = "1".equals(split[0]);
				if (split.length > 1) {
					isLandscape = "1".equals(split[1]);
				}
			}
			intent.putExtra("linkUrl", linkId);
			intent.putExtra("mediaType", isLive ? 1 : 0);
			intent.putExtra("videoType", isLandscape ? 1 : 0);

			context.startActivity(intent);
		}
	}

	protected void openSnInfo(Intent intent) {
		intent.setClass(context, SnInfoActivity.class);
		context.startActivity(intent);
	}

	protected void openMicVgwu(Intent intent) {
		intent.setClass(context, MicVgwuActivity.class);
		context.startActivity(intent);
	}

	protected void openLottery(Intent intent) {
		intent.setClass(context, LotteryActivity.class);
		context.startActivity(intent);
	}

	protected void ignoreExtra(Intent intent, String linkId) {}
}
