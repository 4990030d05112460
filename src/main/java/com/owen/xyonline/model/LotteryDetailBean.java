package com.owen.xyonline.model;

/**
 * A lottery draw (Gson: field names are the JSON keys).
 */
public class LotteryDetailBean {
	private String name;
	private String issue;
	private String time;
	private String numbers;

	public String getName() {
		return name;
	}

	public String getIssue() {
		return issue;
	}

	public String getTime() {
		return time;
	}

	public String getNumbers() {
		return numbers;
	}
}
