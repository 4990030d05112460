/*
 * Holds one message of the user's list. MessageAdapter shows its name and format_addtime and greys
 * the title when read is true.
 */
package com.owen.xyonline.model;

import java.io.Serializable;

/**
 * A message of the user's message list (keys of the mymessage reply).
 */
public class MessagesBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	/**
	 * Defaults to false, so a message never marked read shows with a black title.
	 */
	private boolean read;
	/**
	 * addtime and send_username have setters but no getters in this class.
	 */
	private String addtime;
	private String format_addtime;
	private String name;
	private String send_username;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getFormat_addtime() {
		return format_addtime;
	}

	public void setFormat_addtime(String format_addtime) {
		this.format_addtime = format_addtime;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSend_username(String send_username) {
		this.send_username = send_username;
	}
}
