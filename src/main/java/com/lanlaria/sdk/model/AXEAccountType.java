/*
 * Account kinds, each carrying an int code in type; valueOf(int) turns a code back into a
 * constant.
 */
package com.lanlaria.sdk.model;

/**
 * 账号类型
 */
public enum AXEAccountType {
    TYPE_ACCOUNT_WEIXIN(4), TYPE_ACCOUNT_QQ(3), TYPE_ACCOUNT_FASTLOGIN(2),
    TYPE_ACCOUNT_PHONE(1), TYPE_ACCOUNT_AXEUSER(0);

    AXEAccountType(int type) {
        this.type = type;
    }

    public int type;

    /**
     * Overloads the enum's name-based valueOf; any code outside 0 to 4 falls back to
     * TYPE_ACCOUNT_AXEUSER, so 7 yields TYPE_ACCOUNT_AXEUSER while 3 yields TYPE_ACCOUNT_QQ.
     */
    public static AXEAccountType valueOf(int type) {
        AXEAccountType result = TYPE_ACCOUNT_AXEUSER;
        switch (type) {
            case 4:
                result = TYPE_ACCOUNT_WEIXIN;
                break;
            case 3:
                result = TYPE_ACCOUNT_QQ;
                break;
            case 2:
                result = TYPE_ACCOUNT_FASTLOGIN;
                break;
            case 1:
                result = TYPE_ACCOUNT_PHONE;
                break;
            case 0:
                result = TYPE_ACCOUNT_AXEUSER;
                break;
        }
        return result;
    }
}
