package http;

import com.owen.xyonline.APP;

import java.util.Map;

import app.net.HttpManager;

/**
 * Blocking requests for background tasks, through the app's shared HttpManager client.
 */
public class HttpHelper {

	/** POST when isPost, else GET with params in the query; returns the body. */
	public static String request(String url, Map<String, String> params, boolean isPost) throws Exception {
		HttpManager manager = HttpManager.getInstance(APP.getInstance());
		return isPost ? manager.post(url, params) : manager.get(url, params);
	}
}
