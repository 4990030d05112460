/*
 * Runnable that empties newsList and notifies the adapter, so the list redraws with no rows.
 */
package com.owen.xyonline.activity;

class NewsClearTask implements Runnable {
	final NewsActivity newsActivity;

	NewsClearTask(NewsActivity newsActivity) {
		this.newsActivity = newsActivity;
	}

	@Override
	public void run() {
		newsActivity.newsList.clear();
		newsActivity.adapter.notifyDataSetChanged();
	}
}
