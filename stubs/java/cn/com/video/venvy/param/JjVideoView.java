/*
 * Stand-in for the video player SDK's video view (cn.com.video.venvy), which no registry serves. It
 * decodes no video: setVideoPath opens the stream (a GET of an http address, or a file's presence)
 * on a worker thread and reports open-start, then open-success or open-failed, to the listeners on
 * the UI thread; start and pause keep the play state that the controller shows.
 */
package cn.com.video.venvy.param;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

public class JjVideoView extends FrameLayout {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private JjMediaContoller controller;
	private View bufferingView;
	private OnJjOpenStartListener openStartListener;
	private OnJjOpenSuccessListener openSuccessListener;
	private OnJjOnOpenFailedListener openFailedListener;
	private OnJjBufferStartListener bufferStartListener;
	private OnJjBufferingUpdateListener bufferingUpdateListener;
	private OnJjBufferCompleteListener bufferCompleteListener;
	private String path;
	private boolean opened;
	private boolean playing;
	private boolean startWhenOpened;
	private boolean destroyed;

	public JjVideoView(Context context) {
		super(context);
	}

	public JjVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public JjVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setMediaController(JjMediaContoller c) {
		if (controller != null) {
			removeView(controller);
		}
		controller = c;
		c.setVideoView(this);
		addView(c, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMediaBufferingView(View v) {
		bufferingView = v;
	}

	public void setOnJjOutsideLinkClickListener(OnJjOutsideLinkClickListener l) {
	}

	public void setOnJjOpenStart(OnJjOpenStartListener l) {
		openStartListener = l;
	}

	public void setOnJjOpenSuccess(OnJjOpenSuccessListener l) {
		openSuccessListener = l;
	}

	public void setOnJjOpenFailedListener(OnJjOnOpenFailedListener l) {
		openFailedListener = l;
	}

	public void setOnJjBufferStart(OnJjBufferStartListener l) {
		bufferStartListener = l;
	}

	public void setOnJjBufferingUpdateListener(OnJjBufferingUpdateListener l) {
		bufferingUpdateListener = l;
	}

	public void setOnJjBufferComplete(OnJjBufferCompleteListener l) {
		bufferCompleteListener = l;
	}

	public void setVideoJjAppKey(String appKey) {
	}

	public void setVideoJjPageName(String pageName) {
	}

	public void setVideoJjType(int type) {
	}

	public void setMediaCodecEnabled(boolean enabled) {
	}

	public String getVideoPath() {
		return path;
	}

	public void setVideoPath(final String url) {
		path = url;
		opened = false;
		if (bufferingView != null) {
			bufferingView.setVisibility(View.VISIBLE);
		}
		if (openStartListener != null) {
			openStartListener.onJjOpenStart("正在打开");
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				final boolean readable = canOpen(url);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (!destroyed && TextUtils.equals(url, path)) {
							onOpened(readable);
						}
					}
				});
			}
		}).start();
	}

	private static boolean canOpen(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		if (!url.startsWith("http")) {
			return new File(url).canRead();
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			int status = connection.getResponseCode();
			connection.disconnect();
			return status == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			Log.w("JjVideoView", "cannot open " + url, e);
			return false;
		}
	}

	private void onOpened(boolean readable) {
		if (bufferingView != null) {
			bufferingView.setVisibility(View.GONE);
		}
		if (!readable) {
			if (openFailedListener != null) {
				openFailedListener.onJjOpenFailed(1, 0);
			}
			return;
		}
		opened = true;
		if (openSuccessListener != null) {
			openSuccessListener.onJjOpenSuccess();
		}
		if (startWhenOpened) {
			start();
		}
	}

	public void start() {
		if (!opened) {
			startWhenOpened = true;
			return;
		}
		startWhenOpened = false;
		if (bufferStartListener != null) {
			bufferStartListener.onJjBufferStartListener(0);
		}
		if (bufferingUpdateListener != null) {
			bufferingUpdateListener.onJjBufferingUpdate(getBufferPercentage());
		}
		if (bufferCompleteListener != null) {
			bufferCompleteListener.onJjBufferCompleteListener(getBufferPercentage());
		}
		setPlaying(true);
	}

	public void pause() {
		startWhenOpened = false;
		setPlaying(false);
	}

	private void setPlaying(boolean value) {
		playing = value;
		if (controller != null) {
			controller.updateState(value);
		}
	}

	public boolean isPlaying() {
		return playing;
	}

	public int getBufferPercentage() {
		return opened ? 100 : 0;
	}

	public void onDestroy() {
		destroyed = true;
		setPlaying(false);
	}
}
