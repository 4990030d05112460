package com.owen.xyonline.model;

/**
 * A lottery class (Gson: field names are the JSON keys).
 */
public class LotteryBean {
	private String name;
	private String code;

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}
}
