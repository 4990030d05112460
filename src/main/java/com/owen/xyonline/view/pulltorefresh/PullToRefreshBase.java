/*
 * Stacks a header, the subclass's scrolling view and a footer vertically, then scrolls the whole
 * layout itself to pull the header or footer into sight. Touches pass through
 * onInterceptTouchEvent until startPull sees a move past the touch slop at an end the Mode allows;
 * from then on, onTouchEvent moves the layout and release decides between refreshing and snapping
 * back. The gesture's direction and last finger position live in pull and lastY, and each Bar
 * keeps its own state. A refresh blocks new pulls until onRefreshComplete is called.
 */
package com.owen.xyonline.view.pulltorefresh;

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
 * A scrolling view with a pull-down header and a pull-up footer, as the Mode allows. A pull past
 * the header's (footer's) height, released, starts a refresh and calls the listener once; the
 * header (footer) stays out until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
	}

	/** Called for a pull from the start (down) or the end (up). */
	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/**
	 * Bar states, also used as indices into Bar.texts.
	 */
	private static final int PULL_TO_REFRESH = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;

	/**
	 * Direction of the current gesture; set by startPull and cleared on ACTION_DOWN and at
	 * release.
	 */
	private static final int PULL_NONE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;

	private final T refreshableView;
	private final Bar header;
	private final Bar footer;
	private final int touchSlop;
	private Mode mode = Mode.PULL_FROM_START;
	private int pull = PULL_NONE;
	/**
	 * Only advanced after a pull moves the layout, so before a pull starts dy is the whole travel
	 * since ACTION_DOWN and can add up past the slop.
	 */
	private int lastY;
	private OnRefreshListener2<T> onRefreshListener2;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new Bar(this, R.string.pull_to_refresh, R.string.release_to_refresh,
				R.string.pull_to_refresh_refreshing_label);
		// The header sits above the top edge, the footer below the bottom edge, until pulled in.
		((LayoutParams) header.view.getLayoutParams()).topMargin = -header.height;
		addView(header.view);
		refreshableView = createRefreshableView(context);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		footer = new Bar(this, R.string.pull_to_refresh_from_bottom_pull_label,
				R.string.pull_to_refresh_footer_hint_ready, R.string.pull_to_refresh_from_bottom_refreshing_label);
		addView(footer.view);
	}

	/**
	 * Called from this constructor, so fields of the subclass are not yet initialised when it
	 * runs.
	 */
	protected abstract T createRefreshableView(Context context);

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener2 = listener;
	}

	public boolean isRefreshing() {
		return header.state == REFRESHING || footer.state == REFRESHING;
	}

	/** Ends the refresh: the header or footer goes back out. */
	public void onRefreshComplete() {
		// Both bars are reset because only one can be refreshing; setState ignores the one already
		// at rest.
		header.setState(PULL_TO_REFRESH);
		footer.setState(PULL_TO_REFRESH);
		scrollTo(0, 0);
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
			// Returning true takes the gesture from the child; later moves then reach onTouchEvent
			// with pull already set.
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
			// A pull can also start here when no child took the gesture.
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
		// Always true, so this view keeps receiving the rest of the gesture.
		return true;
	}

	/** Starts a pull when the finger has moved far enough, the Mode allows it and the view is at that end. */
	private boolean startPull(int dy) {
		if (isRefreshing() || Math.abs(dy) < touchSlop) {
			return false;
		}
		// canScrollVertically(-1) being false means the view is at its top; canScrollVertically(1)
		// being false means it is at its bottom.
		if (dy > 0 && (mode == Mode.PULL_FROM_START || mode == Mode.BOTH)
				&& !refreshableView.canScrollVertically(-1)) {
			pull = PULL_DOWN;
		} else if (dy < 0 && (mode == Mode.PULL_FROM_END || mode == Mode.BOTH)
				&& !refreshableView.canScrollVertically(1)) {
			pull = PULL_UP;
		} else {
			return false;
		}
		return true;
	}

	/** Follows the finger at half its speed. */
	private void move(int dy) {
		// Half the finger travel, truncated: with a 60 px header, pulling the finger 120 px down
		// brings scrollY to -60 and the state to RELEASE_TO_REFRESH.
		int scroll = getScrollY() - dy / 2;
		if (pull == PULL_DOWN) {
			// Clamping at 0 keeps a pull-down from turning into a pull-up when the finger goes
			// back up.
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
			// Scrolls to exactly the bar's height so the bar stays fully shown while refreshing.
			scrollTo(0, -header.height);
			if (onRefreshListener2 != null) {
				onRefreshListener2.onPullDownToRefresh(this);
			}
		} else if (pull == PULL_UP && footer.state == RELEASE_TO_REFRESH) {
			footer.setState(REFRESHING);
			scrollTo(0, footer.height);
			if (onRefreshListener2 != null) {
				onRefreshListener2.onPullUpToRefresh(this);
			}
		} else if (pull != PULL_NONE) {
			scrollTo(0, 0);
		}
		pull = PULL_NONE;
	}

	/** Header or footer: arrow, spinner and the text of its state. */
	private static class Bar {
		final View view;
		final int height;
		final ImageView arrow;
		final ProgressBar progress;
		final TextView hint;
		final int[] texts;
		int state = PULL_TO_REFRESH;

		/**
		 * Both bars inflate the same layout and differ only in texts; height is read from the
		 * layout params, not measured.
		 */
		Bar(LinearLayout parent, int pullText, int releaseText, int refreshingText) {
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pull_to_refresh_header,
					parent, false);
			height = view.getLayoutParams().height;
			arrow = (ImageView) view.findViewById(R.id.pull_to_refresh_header_arrow);
			progress = (ProgressBar) view.findViewById(R.id.pull_to_refresh_header_progressbar);
			hint = (TextView) view.findViewById(R.id.pull_to_refresh_header_hint_textview);
			// Set here because setState returns early for the starting state.
			hint.setText(pullText);
			texts = new int[] { pullText, releaseText, refreshingText };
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
