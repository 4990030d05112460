package com.owen.xyonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.owen.xyonline.AppHost;
import com.owen.xyonline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * The web page screen, opened from the Home page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

	/** What the WebView does with the page it loads: fetches it, reports progress and title, finishes. */
	static void loadPage(WebViewActivity web) throws Exception {
		ShadowWebView page = shadowOf(web.webView);
		String html;
		try (InputStream in = new URL(page.getLastLoadedUrl()).openStream()) {
			html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
		page.getWebViewClient().onPageStarted(web.webView, page.getLastLoadedUrl(), null);
		page.getWebChromeClient().onProgressChanged(web.webView, 60);
		assertEquals(View.VISIBLE, web.progressBar.getVisibility());
		assertEquals(60, web.progressBar.getProgress());
		page.getWebChromeClient().onReceivedTitle(web.webView, html.replaceAll("(?s).*<title>(.*)</title>.*", "$1"));
		page.getWebViewClient().onPageFinished(web.webView, page.getLastLoadedUrl());
		page.pushEntryToHistory(page.getLastLoadedUrl());
	}

	static WebViewActivity open(HomeActivity home, int menu) {
		home.itemsGrid.performItemClick(home.itemsGrid.getChildAt(menu), menu, menu);
		return AppHost.start(HomeTest.started(WebViewActivity.class));
	}

	@Test
	public void webPage() throws Exception {
		HomeActivity home = HomeTest.startHome();
		// a banner opens its link; the title comes from the page
		((ViewGroup) home.floorScroll.findViewById(R.id.daimajia_slider_viewpager)).getChildAt(0).performClick();
		WebViewActivity web = AppHost.start(HomeTest.started(WebViewActivity.class));
		ShadowWebView page = shadowOf(web.webView);
		assertTrue(AppHost.idleUntil(3000, () -> "http://service.example/page/spring.html".equals(page.getLastLoadedUrl())));
		loadPage(web);
		assertEquals("spring", web.titleView.getText().toString());
		assertEquals(View.GONE, web.progressBar.getVisibility());

		// a link in the page, then back: history first, and the close button shows
		page.getWebViewClient().shouldOverrideUrlLoading(web.webView, "http://service.example/page/weather.html");
		assertEquals("http://service.example/page/weather.html", page.getLastLoadedUrl());
		loadPage(web);
		assertEquals("天气预报", web.titleView.getText().toString());
		web.findViewById(R.id.back_btn).performClick();
		assertFalse(web.isFinishing());
		assertEquals(View.VISIBLE, web.findViewById(R.id.btn_close).getVisibility());

		// the popup: refresh loads the link again
		web.findViewById(R.id.ll_right).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.ll_refresh).performClick();
		assertFalse(popup.isShowing());
		AppHost.idleFor(100);
		assertEquals("http://service.example/page/spring.html", page.getLastLoadedUrl());

		// share to a WeChat friend: a webpage message with the link
		web.findViewById(R.id.ll_right).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_share).performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		share.findViewById(R.id.ll_weixin).performClick();
		assertFalse(share.isShowing());
		String sent = ShadowLog.getLogsForTag("WXAPI").get(ShadowLog.getLogsForTag("WXAPI").size() - 1).msg;
		assertTrue(sent, sent.startsWith("sendReq webpage") && sent.contains("scene=0")
				&& sent.endsWith("url=http://service.example/page/spring.html"));

		// home: the Main screen's first tab, and the page closes
		web.findViewById(R.id.ll_right).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_home).performClick();
		assertTrue(web.isFinishing());
		assertEquals(0, MainActivity.instance.tabHost.getCurrentTab());
	}

	@Test
	public void pageNeedingLogin() throws Exception {
		HomeActivity home = HomeTest.startHome();
		// "会员中心" needs a login: the login screen comes first, the page after it
		WebViewActivity web = open(home, 8);
		Intent login = HomeTest.started(LoginActivity.class);
		assertNull(shadowOf(web.webView).getLastLoadedUrl());
		LoginActivity loginScreen = AppHost.start(login);
		((EditText) loginScreen.findViewById(R.id.username)).setText("13800000000");
		((EditText) loginScreen.findViewById(R.id.userpassword)).setText("123456");
		loginScreen.findViewById(R.id.login).performClick();
		assertTrue(AppHost.idleUntil(5000, loginScreen::isFinishing));
		shadowOf(web).receiveResult(login, shadowOf(loginScreen).getResultCode(), shadowOf(loginScreen).getResultIntent());
		String url = "http://service.example/page/member.html";
		assertTrue(AppHost.idleUntil(5000, () -> url.equals(shadowOf(web.webView).getLastLoadedUrl())));
		// the logged-in user's cookies go with the page
		String cookies = CookieManager.getInstance().getCookie(url);
		assertTrue(cookies, cookies.contains("username=" + URLEncoder.encode("小新", "UTF-8")));
		assertTrue(cookies, cookies.contains("usersex=100") && cookies.contains("userphone=13800000000"));
		// logged in, the page opens at once
		WebViewActivity again = open(home, 8);
		assertEquals(url, shadowOf(again.webView).getLastLoadedUrl());
		assertNull(AppHost.nextStarted());

		// a link without its scheme gets http://; a page without login need loads at once
		Intent bare = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
		bare.putExtra("link", "service.example/page/about.html");
		bare.putExtra("title", "关于我们");
		WebViewActivity about = AppHost.start(bare);
		assertTrue(AppHost.idleUntil(3000, () -> "http://service.example/page/about.html".equals(shadowOf(about.webView).getLastLoadedUrl())));
		loadPage(about);
		assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
		// back with no history closes the page
		about.findViewById(R.id.back_btn).performClick();
		assertTrue(about.isFinishing());
	}
}
