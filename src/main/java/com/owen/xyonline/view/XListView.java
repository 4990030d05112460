package com.owen.xyonline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.owen.xyonline.R;

/**
 * A list with a pull-down header (always the first row, so item positions start at 1) and a
 * load-more footer. Pulled down past the header's height and released, it calls onRefresh; pulled
 * up far enough at the end, or its footer tapped, it calls onLoadMore while load-more is enabled.
 */
public class XListView extends ListView {

	public interface LoadMoreListener {
		void onRefresh();

		void onLoadMore();
	}

	/** The header and footer follow the finger at 1/1.8 of its speed. */
	private static final float OFFSET_RATIO = 1.8f;

	private final LinearLayout headerView;
	private final View headerContent;
	private final ImageView headerArrow;
	private final ProgressBar headerProgress;
	private final TextView headerHint;
	private final TextView headerTime;
	private final int headerHeight;

	private final View footerContent;
	private final ProgressBar footerProgress;
	private final TextView footerHint;
	/** How far the footer must be pulled up to load more. */
	private final int loadMoreDistance;

	private LoadMoreListener listener;
	private boolean refreshing;
	private boolean loadMoreEnabled;
	private boolean loadingMore;
	private float lastY = -1;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(R.layout.xlistview_header, null);
		headerArrow = (ImageView) headerView.findViewById(R.id.xlistview_header_arrow);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.xlistview_header_progressbar);
		headerHint = (TextView) headerView.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) headerView.findViewById(R.id.xlistview_header_time);
		headerContent = headerView.findViewById(R.id.xlistview_header_content);
		headerHeight = headerContent.getLayoutParams().height;
		// The header row is there from the start, its content 0 high until pulled (a list row
		// whose own height is 0 is measured to fit its content).
		setHeaderHeight(0);
		addHeaderView(headerView, null, false);

		View footerView = inflater.inflate(R.layout.xlistview_footer, null);
		footerContent = footerView.findViewById(R.id.xlistview_footer_content);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.xlistview_footer_progressbar);
		footerHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
		footerContent.setVisibility(View.GONE);
		footerContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footerView, null, false);
		loadMoreDistance = (int) (50 * context.getResources().getDisplayMetrics().density);
	}

	public void setLoadMoreListener(LoadMoreListener listener) {
		this.listener = listener;
	}

	/** Shows or hides the load-more footer. */
	public void setLoadMoreEnabled(boolean enabled) {
		loadMoreEnabled = enabled;
		if (enabled) {
			loadingMore = false;
			footerContent.setVisibility(View.VISIBLE);
			setFooterReady(false);
		} else {
			footerContent.setVisibility(View.GONE);
		}
	}

	/** Ends the refresh: the header closes. */
	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			setHeaderState(R.string.xlistview_header_hint_normal);
			setHeaderHeight(0);
		}
	}

	/** Ends the load-more: the footer shows its normal text again. */
	public void stopLoadMore() {
		if (loadingMore) {
			loadingMore = false;
			setFooterReady(false);
		}
	}

	/** Shows the time of the last refresh in the header. */
	public void setRefreshTime(String time) {
		headerTime.setText(getContext().getString(R.string.xlistview_header_last_time) + time);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (lastY == -1) {
			lastY = event.getRawY();
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getRawY() - lastY;
			lastY = event.getRawY();
			if (getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || dy > 0)) {
				pullHeader(dy / OFFSET_RATIO);
			} else if (isAtEnd() && (getFooterPull() > 0 || dy < 0)) {
				pullFooter(-dy / OFFSET_RATIO);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				if (!refreshing && getHeaderHeight() > headerHeight) {
					refreshing = true;
					setHeaderState(R.string.xlistview_header_hint_loading);
					if (listener != null) {
						listener.onRefresh();
					}
				}
				setHeaderHeight(refreshing ? headerHeight : 0);
			}
			if (isAtEnd()) {
				if (loadMoreEnabled && getFooterPull() > loadMoreDistance) {
					startLoadMore();
				}
				setFooterPull(0);
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	private boolean isAtEnd() {
		return getLastVisiblePosition() == getCount() - 1;
	}

	private void pullHeader(float delta) {
		setHeaderHeight((int) delta + getHeaderHeight());
		if (!refreshing) {
			setHeaderState(getHeaderHeight() > headerHeight ? R.string.xlistview_header_hint_ready
					: R.string.xlistview_header_hint_normal);
		}
		setSelection(0);
	}

	private void pullFooter(float delta) {
		setFooterPull((int) delta + getFooterPull());
		if (loadMoreEnabled && !loadingMore) {
			setFooterReady(getFooterPull() > loadMoreDistance);
		}
	}

	private void startLoadMore() {
		if (loadMoreEnabled && !loadingMore) {
			loadingMore = true;
			footerProgress.setVisibility(View.VISIBLE);
			footerHint.setVisibility(View.GONE);
			if (listener != null) {
				listener.onLoadMore();
			}
		}
	}

	/** The header's text; the arrow turns up when ready and gives way to the spinner when loading. */
	private void setHeaderState(int textId) {
		boolean loading = textId == R.string.xlistview_header_hint_loading;
		headerHint.setText(textId);
		headerArrow.setVisibility(loading ? View.GONE : View.VISIBLE);
		headerArrow.setRotation(textId == R.string.xlistview_header_hint_ready ? 180 : 0);
		headerProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	private void setFooterReady(boolean ready) {
		footerProgress.setVisibility(View.GONE);
		footerHint.setVisibility(View.VISIBLE);
		footerHint.setText(ready ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
	}

	private int getHeaderHeight() {
		return headerContent.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams params = headerContent.getLayoutParams();
		params.height = Math.max(height, 0);
		headerContent.setLayoutParams(params);
	}

	private int getFooterPull() {
		return ((LinearLayout.LayoutParams) footerContent.getLayoutParams()).bottomMargin;
	}

	private void setFooterPull(int distance) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) footerContent.getLayoutParams();
		params.bottomMargin = Math.max(distance, 0);
		footerContent.setLayoutParams(params);
	}
}
