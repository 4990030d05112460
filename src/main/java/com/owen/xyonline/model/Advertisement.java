package com.owen.xyonline.model;

import java.io.Serializable;

/**
 * A home banner (Gson: field names are the JSON keys).
 */
public class Advertisement implements Serializable {
	private static final long serialVersionUID = 1L;

	private String imgUrl;
	private String linkUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}
}
