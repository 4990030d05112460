package com.owen.xyonline.model;

import java.io.Serializable;

/**
 * A menu cell, channel or column (Gson: field names are the JSON keys).
 */
public class HomeMenusBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String imgUrl;
	private String linkUrl;
	private String type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getType() {
		return type;
	}
}
