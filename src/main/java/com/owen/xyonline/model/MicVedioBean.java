package com.owen.xyonline.model;

/**
 * A video of the MV list (Gson: field names are the JSON keys).
 */
public class MicVedioBean {
	private String title;
	private String imgUrl;
	private String linkUrl;
	private String count;
	private String zan;

	public String getTitle() {
		return title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getCount() {
		return count;
	}

	public String getZan() {
		return zan;
	}
}
