/*
 * Serializable holder for two string fields, fileurl and small_fileurl, with plain getters and
 * setters and a static accessor returning the fixed serial version 1.
 */
package com.owen.xyonline.model;

import java.io.Serializable;

public class InvestDetaiDecriptionBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String fileurl;

	private String small_fileurl;

	public String getFileurl() {
		return fileurl;
	}

	public void setFileurl(String fileurl) {
		this.fileurl = fileurl;
	}

	public String getSmall_fileurl() {
		return small_fileurl;
	}

	public void setSmall_fileurl(String small_fileurl) {
		this.small_fileurl = small_fileurl;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
