package com.owen.xyonline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.owen.xyonline.R;

/**
 * Wraps one grid, list or scroll view (its only child in the layout, match_parent high). Pulled
 * down at the top it shows the header and, released past the header's height, calls the header
 * listener; pulled up at the bottom it does the same with the footer and the footer listener.
 * The header or footer stays out until onPullDownRefreshComplete / onPullUpRefreshComplete.
 */
public class PullToRefreshView2 extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onPullDownToRefresh(PullToRefreshView2 view);
	}

	public interface OnFooterRefreshListener {
		void onPullUpToRefresh(PullToRefreshView2 view);
	}

	private static final int PULL_TO_REFRESH = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;

	private static final int PULL_NONE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;

	private final Bar header;
	private Bar footer;
	private final TextView timeView;
	private final int touchSlop;
	private int pull = PULL_NONE;
	private int lastY;
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;

	public PullToRefreshView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		View view = LayoutInflater.from(context).inflate(R.layout.refresh_top_item, this, false);
		header = new Bar(view, R.id.indicator, R.id.progress, R.id.refresh_hint,
				new int[] { R.string.pull_to_refresh, R.string.release_to_refresh,
						R.string.pull_to_refresh_refreshing_label });
		timeView = (TextView) view.findViewById(R.id.refresh_time);
		// The header sits above the top edge until pulled in.
		((LayoutParams) view.getLayoutParams()).topMargin = -header.height;
		addView(view, 0);
	}

	/** The footer goes after the child the layout gave. */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		View view = LayoutInflater.from(getContext()).inflate(R.layout.refresh_footer, this, false);
		footer = new Bar(view, R.id.pull_to_load_image, R.id.pull_to_load_progress, R.id.pull_to_load_text,
				new int[] { R.string.pull_to_refresh_from_bottom_pull_label,
						R.string.pull_to_refresh_footer_hint_ready,
						R.string.pull_to_refresh_from_bottom_refreshing_label });
		addView(view);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	/** Ends the pull-down refresh: the header goes back out. */
	public void onPullDownRefreshComplete() {
		header.setState(PULL_TO_REFRESH);
		scrollTo(0, 0);
	}

	/** Ends the pull-up load: the footer goes back out. */
	public void onPullUpRefreshComplete() {
		footer.setState(PULL_TO_REFRESH);
		scrollTo(0, 0);
	}

	/** Shows the time of the last refresh under the header text. */
	public void setLastUpdatedLabel(CharSequence label) {
		timeView.setText(getContext().getString(R.string.lastUpdateTime) + label);
		timeView.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		int y = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = y;
			pull = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			return startPull(y - lastY);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int y = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = y;
			pull = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (pull != PULL_NONE || startPull(y - lastY)) {
				move(y - lastY);
				lastY = y;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			release();
			break;
		}
		return true;
	}

	/** Starts a pull when the finger has moved far enough and the child is at that end. */
	private boolean startPull(int dy) {
		if (header.state == REFRESHING || footer.state == REFRESHING || Math.abs(dy) < touchSlop) {
			return false;
		}
		View child = getChildAt(1);
		if (dy > 0 && headerListener != null && !child.canScrollVertically(-1)) {
			pull = PULL_DOWN;
		} else if (dy < 0 && footerListener != null && !child.canScrollVertically(1)) {
			pull = PULL_UP;
		} else {
			return false;
		}
		return true;
	}

	/** Follows the finger at half its speed. */
	private void move(int dy) {
		int scroll = getScrollY() - dy / 2;
		if (pull == PULL_DOWN) {
			scrollTo(0, Math.min(scroll, 0));
			header.setState(-getScrollY() >= header.height ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
		} else {
			scrollTo(0, Math.max(scroll, 0));
			footer.setState(getScrollY() >= footer.height ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
		}
	}

	private void release() {
		if (pull == PULL_DOWN && header.state == RELEASE_TO_REFRESH) {
			header.setState(REFRESHING);
			scrollTo(0, -header.height);
			headerListener.onPullDownToRefresh(this);
		} else if (pull == PULL_UP && footer.state == RELEASE_TO_REFRESH) {
			footer.setState(REFRESHING);
			scrollTo(0, footer.height);
			footerListener.onPullUpToRefresh(this);
		} else if (pull != PULL_NONE) {
			scrollTo(0, 0);
		}
		pull = PULL_NONE;
	}

	/** Header or footer: arrow, spinner and the text of its state. */
	private static class Bar {
		final int height;
		final ImageView arrow;
		final ProgressBar progress;
		final TextView hint;
		final int[] texts;
		int state = PULL_TO_REFRESH;

		Bar(View view, int arrowId, int progressId, int hintId, int[] texts) {
			height = view.getLayoutParams().height;
			arrow = (ImageView) view.findViewById(arrowId);
			progress = (ProgressBar) view.findViewById(progressId);
			hint = (TextView) view.findViewById(hintId);
			this.texts = texts;
		}

		void setState(int newState) {
			if (newState == state) {
				return;
			}
			state = newState;
			arrow.setVisibility(state == REFRESHING ? View.GONE : View.VISIBLE);
			arrow.setRotation(state == RELEASE_TO_REFRESH ? 180 : 0);
			progress.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
			hint.setText(texts[state]);
		}
	}
}
