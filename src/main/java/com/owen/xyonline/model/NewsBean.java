package com.owen.xyonline.model;

/**
 * A news item or video on demand (Gson: field names are the JSON keys).
 */
public class NewsBean {
	private String title;
	private String imgUrl;
	private String linkUrl;
	private String displayTime;

	public String getTitle() {
		return title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getDisplayTime() {
		return displayTime;
	}
}
