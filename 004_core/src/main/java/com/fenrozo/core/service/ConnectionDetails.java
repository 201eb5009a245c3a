package com.fenrozo.core.service;

/**
 * Login name and clear-text password as typed; findUser encodes the password itself.
 */
public class ConnectionDetails {

	private String userId;
	private String password;

	public ConnectionDetails(String userName, String password) {
		this.userId = userName;
		this.password = password;
	}

	public String getUserId() {
		return userId;
	}

	public String getPassword() {
		return password;
	}
}
