package com.owen.xyonline.activity;

import com.owen.xyonline.model.NewsBean;

/**
 * Posted by NewsCallback through runOnUiThread, so newsList is changed on the UI thread.
 */
class NewsAddItemTask implements Runnable {
	@Override
	public void run() {
		newsCallback.newsActivity.newsList.add(newsBean);
	}

	private final NewsCallback newsCallback;
	private final NewsBean newsBean;

	NewsAddItemTask(NewsCallback newsCallback, NewsBean newsBean) {
		this.newsCallback = newsCallback;
		this.newsBean = newsBean;
	}
}
