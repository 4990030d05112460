package com.owen.xyonline.activity;

import com.owen.xyonline.model.NewsBean;

/**
 * Posted by NewsCallback through runOnUiThread, so newsList is changed on the UI thread.
 */
class NewsAddItemTask implements Runnable {
	@Override
	public void run() {
		// Add and notify together so the list never lays out over a stale count.
		newsCallback.newsActivity.newsList.add(newsBean);
		newsCallback.newsActivity.adapter.notifyDataSetChanged();
	}

	private final NewsCallback newsCallback;
	private final NewsBean newsBean;

	NewsAddItemTask(NewsCallback newsCallback, NewsBean newsBean) {
		this.newsCallback = newsCallback;
		this.newsBean = newsBean;
	}
}
