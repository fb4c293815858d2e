/*
 * Holds one user's open id, token, username and account type as a serializable bean, so it can be
 * passed between components; the two-argument and one-argument constructors leave the other fields
 * null.
 */
package com.lanlaria.sdk.bean;

import java.io.Serializable;

/**
 * 账号（用户）的bean
 */
public class Account implements Serializable {
	public String open_id;
	public String token;
	public String username;
	/**
	 * Stays null unless a caller assigns it, since no constructor sets it.
	 */
	public AccountType accountType;

	public String getUsername() {
		return username;
	}

	public AccountType getAccountType() {
		return accountType;
	}

	public String getToken() {
		return token;
	}

	public String getOpen_id() {
		return open_id;
	}

	public Account(String open_id, String token) {
		this.open_id = open_id;
		this.token = token;
	}

	public Account(String open_id) {
		this.open_id = open_id;
	}

	public Account() {

	}

	@Override
	public String toString() {
		return "Account{" + "open_id='" + open_id + '\'' + ", token='"
				+ token + '\'' + ", username='" + username + '\''
				+ ", accountType=" + accountType + '}';
	}
}
