package com.owen.xyonline.model;

/**
 * A row of the rural and government lists (Gson: field names are the JSON keys).
 */
public class SnSecondBean {
	private String title;
	private String summary;
	private String source;
	private String time;
	private String linkUrl;

	public String getTitle() {
		return title;
	}

	public String getSummary() {
		return summary;
	}

	public String getSource() {
		return source;
	}

	public String getTime() {
		return time;
	}

	public String getLinkUrl() {
		return linkUrl;
	}
}
