/*
 * Receives one request's result string on the worker thread that ran it.
 */
package app.net;

public abstract class ResultCallback {

    public abstract void onResult(String jsonString);
}
