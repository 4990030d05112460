/*
 * Serializable holder for three string fields and an isCheck flag, each read and written through a
 * plain getter and setter with no side effects; the static accessor returns the fixed serial
 * version 1.
 */
package com.owen.xyonline.model;

import java.io.Serializable;

public class CustomServiceBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String kefu_userid;

	private String kefu_name;

	private String kefu_qq;

	/**
	 * Defaults to false until setCheck is called.
	 */
	private boolean isCheck;

	public String getKefu_userid() {
		return kefu_userid;
	}

	public void setKefu_userid(String kefu_userid) {
		this.kefu_userid = kefu_userid;
	}

	public String getKefu_name() {
		return kefu_name;
	}

	public void setKefu_name(String kefu_name) {
		this.kefu_name = kefu_name;
	}

	public String getKefu_qq() {
		return kefu_qq;
	}

	public void setKefu_qq(String kefu_qq) {
		this.kefu_qq = kefu_qq;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
