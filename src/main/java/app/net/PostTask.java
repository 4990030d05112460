/*
 * Runnable for one background POST started by HttpManager.postAsync; it delivers post's result
 * only while it is still currentPost and postState is still 0.
 */
package app.net;

import java.util.Map;

class PostTask implements Runnable {
	final HttpManager owner;
	private final String url;
	private final Map params;
	private final ResultCallback callback;

	PostTask(HttpManager owner, String url, Map params, ResultCallback callback) {
		super();
		this.owner = owner;
        this.url = url;
        this.params  = params;
        this.callback  = callback;
	}

	public void run() {
		// 0 = idle, 2 = done; an abort in between suppresses the callback
		owner.postState = 0;
        // post catches its own errors and returns null, so no try is needed; the currentPost check
        // stops a stale task after a newer one reset postState to 0.
        String result = owner.post( url, params);
		if (owner.postState == 0 && owner.currentPost == this) {
			owner.postState = 2;
            callback.onResult(result);

		}
	}
}
