/*
 * Runs one shared Apache HttpClient for the app behind a lazily built singleton, with a cookie
 * store that the client sends from and CookieSync mirrors into the WebView. postAsync and getAsync
 * each start a fresh thread for a PostTask or GetTask. A new request of the same kind first aborts
 * the one in flight, and the state fields plus currentPost and currentGet stop the stale task from
 * calling back. initClient builds the client on first use; shutdownClient tears it down on another
 * thread, and the next request builds a new one.
 */
package app.net;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.owen.xyonline.util.AppConstants;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class HttpManager {

    /**
     * Set by the first getInstance call; the Context given then is kept for broadcasts and cookie
     * syncing, and later callers' contexts are ignored.
     */
    private static HttpManager instance;

    private Context context;

    /**
     * GetTask uses RUNNING and CANCELLED, and PostTask uses IDLE and DONE. Each task delivers only
     * while the state it set at start is unchanged, and the abort methods change it before
     * aborting.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_DONE = 2;
    private static final int STATE_CANCELLED = 3;
    private static final String TAG = "Http";
    private static final String CHARSET = "UTF-8";

    /**
     * Written by the worker threads in post and get and read by abortPost and abortGet on the
     * caller's thread, so an abort reaches a request still blocked in execute.
     */
    private HttpPost postRequest = null;
    private HttpGet getRequest = null;
    int postState = STATE_IDLE;
    /** The latest POST: an aborted one that returns later must not take its state or callback. */
    PostTask currentPost;
    int getState = STATE_RUNNING;
    /** The latest GET: an aborted one that returns later must not take its state or callback. */
    GetTask currentGet;
    /**
     * Handed to the client by initClient; ClientShutdownTask clears and nulls it, and initClient
     * or clearCookies build a new one.
     */
    public CookieStore cookieStore;

    DefaultHttpClient client;
    /**
     * Static, and replaced by each initClient call that builds a client.
     */
    private static HttpParams params;

    /**
     * Built once at class load from the OS release, the default locale language and the device
     * model. initClient installs it, but post and get overwrite the client's user agent with the
     * http.agent system property before each execute.
     */
    public static String USER_AGENT = "Mozilla/5.0(Linux; U;SNEBUY-APP; Android " + android.os.Build.VERSION.RELEASE
            + "; " + Locale.getDefault().getLanguage()
            + "; " + android.os.Build.MODEL
            + ") AppleWebKit/533.0 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";

    /**
     * Creates the cookie store at once; the client is left for initClient to build.
     */
    private HttpManager(Context context) {
        super();
        this.context = context;
        cookieStore = new BasicCookieStore();
    }

    public static HttpManager getInstance(Context context) {
        if (instance == null) {
            instance = new HttpManager(context);
        }
        return instance;
    }

    /**
     * Synchronized, so concurrent first requests build a single client, with 20 s connect and read
     * timeouts, an 8192-byte socket buffer and redirects followed. setCookieStore runs on every
     * call, so a store replaced since the client was built is attached again.
     */
    public synchronized void initClient() {
        if (client == null) {

            if (cookieStore == null) {
                this.cookieStore = new BasicCookieStore();
            }
            params = new BasicHttpParams();

            HttpConnectionParams.setConnectionTimeout(params, 20000);
            HttpConnectionParams.setSoTimeout(params, 20000);
            HttpConnectionParams.setSocketBufferSize(params, 8192);

            HttpClientParams.setRedirecting(params, true);

            HttpProtocolParams.setUserAgent(params, USER_AGENT);
            // The GET and the POST slot run at once, so the client keeps a pool of connections.
            client = new DefaultHttpClient(new PoolingClientConnectionManager(), params);
        }
        client.setCookieStore(cookieStore);
    }

    /**
     * Marks postState DONE before aborting, so the aborted PostTask's state check fails even if
     * its post returns normally. The abort makes the execute blocked on the other thread throw,
     * and failures here are only logged.
     */
    private void abortPost() {
        try {
            postState = STATE_DONE;
            if (postRequest != null && !postRequest.isAborted()) {
                postRequest.abort();
            }
            postRequest = null;

        } catch (Exception e) {

            Log.e("Http", "closePost error");
        }
    }


    public void postAsync(String url, Map<String, String> params,
                          ResultCallback callback) {
        abortPost();
        // Made current before the thread starts, so the new task passes the currentPost check; the
        // callback runs on this new thread, not the caller's.
        currentPost = new PostTask(this, url, params, callback);
        Thread thread = new Thread(currentPost);
        thread.start();
    }

    /**
     * Blocks. Returns the body on HTTP 200, possibly empty, else null; only exceptions send the
     * request_error broadcast, and not when a newer POST aborted this one.
     */
    public String post(String url, Map<String, String> params) {

        Log.e("do post", "url:" + url);
        // Keeps this call's own request, because a newer POST may null or replace postRequest
        // before the catch path checks isAborted.
        HttpPost request = null;
        try {
            if (client == null)
                initClient();

            request = postRequest = new HttpPost(url);
            // Set on this request only: HTTP/1.1, UTF-8 content charset, no Expect: 100-continue
            // handshake and a 15 s connect timeout.
            HttpParams basicHttpParams = new BasicHttpParams();
            HttpProtocolParams.setVersion(basicHttpParams, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(basicHttpParams, CHARSET);
            HttpProtocolParams.setUseExpectContinue(basicHttpParams, false);
            HttpConnectionParams.setConnectionTimeout(basicHttpParams, 15000);
            postRequest.setParams(basicHttpParams);
            client
                    .getParams()
                    .setParameter(CoreProtocolPNames.USER_AGENT,
                            System.getProperty("http.agent"));

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // A null map sends an empty form body.
            if (null != params) {
                for (Entry<String, String> entry : params.entrySet()) {
                    Log.e("Http", "参数名     " + entry.getKey());
                    nameValuePairs
                            .add(new BasicNameValuePair(entry.getKey(),
                                    entry.getValue()));
                }
            }
            // Form-encodes the pairs in map order; for example, {a=1, b=x y} becomes the body
            // a=1&b=x+y.
            HttpEntity paramsEntity = new UrlEncodedFormEntity(nameValuePairs, CHARSET);

            postRequest.setEntity(paramsEntity);

            HttpResponse httpResponse = client.execute(postRequest);
            // These returns skip the request_error broadcast, which fires only from the catch
            // path.
            if (null == httpResponse) {
                Log.e(TAG, "http response result null");
                return null;
            } else if (null != httpResponse
                    && httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                // Decoded with the charset the response declares, falling back to UTF-8; an empty
                // body still counts as success.
                String result = EntityUtils.toString(httpResponse.getEntity(), CHARSET);
                Log.e(TAG, "http response sucessful");
                if (result == null || "".equals(result)) {
                    Log.e(TAG, "request was sucessful, but paser value was null or empty");
                }
                Log.e(TAG, "respnse result:" + result);

                return result;
            } else {
                Log.e(TAG, "http response code:" + httpResponse.getStatusLine().getStatusCode());
                return null;
            }

        } catch (ConnectTimeoutException ex) {
            Log.e(TAG, "connection time out exception");
        } catch (ClientProtocolException err) {
            Log.e(TAG, "client protocol exception" + err.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "exception" + e.getMessage());
        }
        // A POST aborted by a newer one is no network error.
        if (context != null && (request == null || !request.isAborted())) {
            // The failed url travels in the type extra; request is null when the failure came
            // before the request was built.
            Intent intent = new Intent("request_error");
            intent.putExtra("type", url);
            context.sendBroadcast(intent);
        }
        return null;
    }

    private void abortGet() {
        try {
            // CANCELLED is set first, so the aborted GetTask skips its callback; aborting makes
            // that task's execute throw, and the task only logs it.
            getState = STATE_CANCELLED;
            if (getRequest != null && !getRequest.isAborted()) {
                getRequest.abort();
            }
            getRequest = null;

        } catch (Exception e) {

            Log.e("Http", "closeGet error");
        }

    }

    public void getAsync(String url, Map<String, String> params,
                         ResultCallback resultCallback) {
        abortGet();
        // Becomes current before its thread starts; its callback runs on that new thread.
        currentGet = new GetTask(this, url, params, resultCallback);
        Thread thread = new Thread(currentGet);
        thread.start();
    }

    /**
     * Blocks and throws on any network failure. Only values are URL-encoded, keys go in as given,
     * and a null value becomes the text null. A non-200 status returns a string such as Error
     * Response: HTTP/1.1 404 Not Found instead of null.
     */
    public String get(String url, Map params) throws Exception {
        if (client == null)
            initClient();

        String str = "";
        if (null != params) {
            Entry entry;
            // Builds '&key=value' per entry, the value URL-encoded; {a=1, b=2} gives '&a=1&b=2' in the map's
            // iteration order.
            for (Iterator it = (params.entrySet()).iterator(); it.hasNext(); str = new StringBuilder(
                    String.valueOf(str)).append("&" + entry.getKey() + "="
                    + URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8")).toString())
                entry = (Entry) it.next();

        }
        if (!str.equals("")) {
            str = str.replaceFirst("&", "?");
            url = new StringBuilder(String.valueOf(url)).append(str).toString();
        }
        Log.d("====url====", url);
        // Kept only in the field, where abortGet can reach it from another thread.
        getRequest = new HttpGet(url);
        client
                .getParams()
                .setParameter(CoreProtocolPNames.USER_AGENT,
                        System.getProperty("http.agent"));
        HttpResponse httpResponse = client
                .execute(getRequest);
        int statusCode = httpResponse.getStatusLine().getStatusCode();
        if (statusCode == HttpStatus.SC_OK) {

            // No charset fallback is given, so the body uses the response's declared charset or
            // the library default, unlike post's UTF-8 fallback.
            return EntityUtils.toString(httpResponse.getEntity());
        }
        return "Error Response: "
                + httpResponse.getStatusLine().toString();
    }


    /**
     * Returns at once; client stays non-null until the new thread has shut it down.
     */
    public void shutdownClient() {
        if (client != null) {
            Thread thread = new Thread(new ClientShutdownTask(this));
            thread.start();
        }
    }

    /**
     * Matches names case-insensitively; returns null when there is no store or no match.
     */
    public synchronized Cookie getCookie(String name) {
        if (cookieStore != null) {
            // A copy: a store that hands out a view of its live list would let a concurrent request's
            // cookie break the iteration below, whose next() then throws without advancing.
            List<Cookie> cookies = new ArrayList<Cookie>(cookieStore.getCookies());
            if (cookies != null) {
                Iterator<Cookie> iterator = cookies.iterator();
                Cookie ret = null;
                while (iterator.hasNext()) {
                    Cookie cookie = null;
                    try {
                        cookie = iterator.next();
                    } catch (ConcurrentModificationException e) {
                    }

                    // the last cookie with a matching name wins
                    if (cookie != null && name.equalsIgnoreCase(cookie.getName())) {
                        ret = cookie;
                    }
                }
                return ret;
            }
        }

        return null;
    }

    /**
     * Adds the cookie to the client's store, when there is one, and mirrors it into the WebView.
     * The null url makes CookieSync file it under the default cookie domain, while the cookie's
     * own domain goes into the cookie string.
     */
    public void addCookie(Cookie cookie) {
        if (cookieStore != null) {
            cookieStore.addCookie(cookie);
        }

        CookieSync.syncCookie(context, null, cookie);
    }

    /**
     * Same as the Cookie overload; Java picks this one at compile time for a BasicClientCookie
     * argument.
     */
    public void addCookie(BasicClientCookie clientCookie) {
        if (cookieStore != null) {
            cookieStore.addCookie(clientCookie);
        }

        CookieSync.syncCookie(context, null, clientCookie);
    }

    /**
     * An empty name or value is ignored. The domain is CookieSync's default cookie domain, so the
     * pair lands both in the store and in the WebView for that domain.
     */
    public void setCookie(String name, String value) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
            return;
        }

        String domain = CookieSync.getCookieDomain(null);

        BasicClientCookie clientCookie = new BasicClientCookie(name, value);
        clientCookie.setDomain(domain);

        addCookie(clientCookie);
    }

    public void saveDeviceId() {
        // Nothing is stored when the token is null or empty.
        setCookie("device_id", AppConstants.deviceToken);
    }

    /**
     * Wipes the HTTP store, or makes a new one after a shutdown nulled it. It then clears the
     * WebView's expired and session cookies and finally sets device_id again, so it outlives the
     * wipe.
     */
    public void clearCookies() {
        if (cookieStore != null) {
            cookieStore.clear();
        } else {
            cookieStore = new BasicCookieStore();
        }

        CookieSync.clearWebCookies(context);
        saveDeviceId();
    }

}
