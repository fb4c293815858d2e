/*
 * Pairs each account kind with an int code from 0 to 4. valueOf(int) turns a stored code back into
 * the constant, beside the enum's built-in valueOf(String).
 */
package com.lanlaria.sdk.bean;

/**
 * 枚举账号类型
 */
public enum AccountType {
	TYPE_ACCOUNT_WEIXIN(4), TYPE_ACCOUNT_QQ(3), TYPE_ACCOUNT_FASTLOGIN(2), TYPE_ACCOUNT_PHONE(1), TYPE_ACCOUNT_AXEUSER(0);
	public int type;

	private AccountType(int type) {
		this.type = type;
	}

	/**
	 * 获取匹配的枚举类型，未知的值按TYPE_ACCOUNT_AXEUSER处理
	 */
	public static AccountType valueOf(int type) {
		// For example, 3 gives TYPE_ACCOUNT_QQ, while 7 or -1 falls to the default branch.
		switch (type) {

			case 0:
				return TYPE_ACCOUNT_AXEUSER;

			case 1:
				return TYPE_ACCOUNT_PHONE;

			case 2:
				return TYPE_ACCOUNT_FASTLOGIN;

			case 3:
				return TYPE_ACCOUNT_QQ;

			case 4:
				return TYPE_ACCOUNT_WEIXIN;

			default:
				return TYPE_ACCOUNT_AXEUSER;

		}
	}

}
