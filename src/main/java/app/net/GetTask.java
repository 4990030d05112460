/*
 * Runnable for one background GET started by HttpManager.getAsync; it calls HttpManager.get and
 * passes the result on only while it is still currentGet and getState was not cancelled.
 */
package app.net;

import java.util.Map;

class GetTask implements Runnable {
	final HttpManager owner;
	private final String url;
	private final Map params;
	private final ResultCallback callback;

	GetTask(HttpManager owner, String url, Map params, ResultCallback resultCallback) {
		super();
		this.owner = owner;
        this.url = url;
        this.params  = params;
        this.callback  = resultCallback;
	}

	public void run() {
		// 1 = running, 3 = finished or cancelled; an abort in between suppresses the callback
		owner.getState = 1;
        // Stays null when get throws; an aborted request throws too, but the cancelled state then
        // stops delivery.
        String result = null;
        try {
            result = owner.get(url, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

		// The identity check matters too: a newer task resets getState to 1, so only currentGet
		// stops this stale one from calling back.
		if (owner.getState == 1 && owner.currentGet == this) {
			owner.getState = 3;
            callback.onResult(result);
		}
	}
}
