package com.owen.xyonline.model;

import java.io.Serializable;

/**
 * A category of the all-applications list: its name and its menus as JSON array text.
 */
public class AllAppBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String typeName;
	private String fnMenuDetail;

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getFnMenuDetail() {
		return fnMenuDetail;
	}

	public void setFnMenuDetail(String fnMenuDetail) {
		this.fnMenuDetail = fnMenuDetail;
	}
}
