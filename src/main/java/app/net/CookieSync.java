/*
 * Copies cookies into the Android WebView cookie jar so web pages share the HTTP client's session.
 * Each write builds a name=value;domain=... string and hands it to CookieManager under a key
 * derived from the URL. It then calls sync on a CookieSyncManager made by createInstance. The
 * public write methods are static synchronized, so they run one at a time on the class lock.
 */
package app.net;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.owen.xyonline.util.DomainChecker;
import com.owen.xyonline.util.UrlUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.cookie.Cookie;

public class CookieSync {
	private static final String TAG = "WebviewCookieManager";

	/**
	 * Takes the host of the url, or of a built-in default URL when url is null or empty; when
	 * DomainChecker rejects that host, UrlUtils.toCookieDomain rewrites it.
	 */
	public static String getCookieDomain(String url) {
		String domain = UrlUtils.getHost(TextUtils.isEmpty(url) ? "http://service.example/app/" : url);

		if (!DomainChecker.isValid(domain)) {
			domain = UrlUtils.toCookieDomain(domain);
		}

		return domain;
	}

    /**
     * A non-empty url yields its bare host, replacing the getCookieDomain result passed in. An
     * empty url keeps domain, so only the default-URL path keeps the rewritten cookie domain.
     */
    private static String resolveDomain(String url, String domain) {
        if(!TextUtils.isEmpty(url)) {
            return UrlUtils.getHost(url);
        }

        return domain;
    }


	public static synchronized void syncCookie(Context ctx, String url, Cookie cookie) {
        String domain = getCookieDomain(url);

        domain = resolveDomain(url, domain);

		// createInstance runs first because the sync call below needs a CookieSyncManager
		// instance.
		CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(ctx);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		StringBuilder cookieString = new StringBuilder();
		cookieString.append(cookie.getName());
		cookieString.append("=");
		cookieString.append(cookie.getValue());
		// The domain attribute comes from the cookie itself, not from the key it is stored under.
		cookieString.append(";domain="+cookie.getDomain());
		cookieManager.setCookie(domain, cookieString.toString());

		cookieSyncManager.sync();
	}

	public static synchronized void syncCookieValue(Context ctx, String url, String name, String value) {
        try {
            // Spaces and symbols are escaped, so a b&c becomes a+b%26c; if the encoding were
            // unsupported, the raw value would be stored.
            value = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String domain = getCookieDomain(url);

        // Saved before resolveDomain, so the cookie string keeps the rewritten cookie domain while
        // the key may become the bare host.
        String cookieDomain = domain;

        domain = resolveDomain(url, domain);

		CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(ctx);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		StringBuilder cookieString = new StringBuilder();
		cookieString.append(name);
		cookieString.append("=");
		cookieString.append(value);
		cookieString.append(";domain="+cookieDomain);

        cookieManager.setCookie(domain, cookieString.toString());

		cookieSyncManager.sync();
	}

	public static synchronized void clearWebCookies(Context ctx) {
		CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(ctx);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// Only expired and session cookies are removed; persistent unexpired ones stay. Exceptions
		// are dropped so that sync still runs.
		try {
			cookieManager.removeExpiredCookie();
			cookieManager.removeSessionCookie();
		} catch (Exception e) {
		}

		cookieSyncManager.sync();
	}
}
