/*
 * Runs on its own thread to shut down the owner's connection manager, then drops the client and
 * empties and drops the cookie store.
 */
package app.net;

class ClientShutdownTask implements Runnable {
	final HttpManager owner;

	ClientShutdownTask(HttpManager owner) {
		super();
		this.owner = owner;
	}

	public void run() {
		owner.client.getConnectionManager().shutdown();
		owner.client = null;

		if ( owner.cookieStore != null) {
			owner.cookieStore.clear();
			owner.cookieStore = null;
		}
	}
}
