/*
 * Mutable holder of the user's profile strings. Every field has a setter, and all but custNum have
 * a getter, so custNum can be stored but not read back.
 */
package com.owen.xyonline.model;

/**
 * The logged-in user, filled from the getMemberInfo reply.
 */
public class UserInfo {
	private String custNum;
	private String gender;
	private String userName;
	private String nickName;
	private String phone;
	/**
	 * Kept as the raw string given, with no parsing into a date.
	 */
	private String registerTime;

	public void setCustNum(String custNum) {
		this.custNum = custNum;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getRegisterTime() {
		return registerTime;
	}

	public void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}
}
