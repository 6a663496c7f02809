/*
 * Holds a user's status, name, gender, level and message as a serializable bean, with int gender
 * codes and two string message constants declared alongside.
 */
package com.norralix.app.model;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfo implements Serializable {

	/**
	 * 序列化表示
	 */
	private static final long serialVersionUID = 3109319003261929852L;

	/**
	 * Gender codes: 1 man, 2 woman, 0 unknown; user_gender starts at SEX_MAN, so a fresh object
	 * reports 1, not SEX_UNKNOW.
	 */
	public static final int  SEX_MAN         = 1;
	public static final int  SEX_WOMAN       = 2;
	public static final int  SEX_UNKNOW      = 0;

	public static final String MESSAGE_NEW    = "newuser";
	public static final String MESSAGE_OLD    = "olduser";
	

	/**
	 * 服务端返回业务码
	 */
	private int                     status;
	/**
	 *  用户名
	 */
	private String                  user_name;
	/**
	 *  用户性别,1为男，2为女
	 */
	private int           user_gender  = SEX_MAN;
	/**
	 * 用户级别
	 */
	private int           user_level   = 0;
	
	/**
	 *  返回信息
	 */
	private String message;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getUserName() {
		return user_name;
	}

	public void setUserName(String userName) {
		this.user_name = userName;
	}



	public int getUserGender() {
		return user_gender;
	}

	/**
	 * Any int is accepted; nothing limits the value to the three SEX codes.
	 */
	public void setUserGender(int userGender) {
		this.user_gender = userGender;
	}

	public int getUserLevel() {
		return user_level;
	}

	/**
	 * user_level starts at 0 and any int may be stored.
	 */
	public void setUserLevel(int userLevel) {
		this.user_level = userLevel;
	}

}
