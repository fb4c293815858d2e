/*
 * Serializable holder for an account's open_id, token, username and type; the login screen reads
 * one back with DeviceUtils.loadObject under the key tag_last_account to check its token.
 */
package com.lanlaria.sdk.model;

import java.io.Serializable;

/**
 * 账户相关信息
 */

public class AXEAccount implements Serializable {

    // 用户id
    public String open_id;
    // token
    public String token;
    // 用户名
    public String username;
    // 账号类型
    public AXEAccountType accountType;

    /**
     * Leaves every field null.
     */
    public AXEAccount() {
    }

    public AXEAccount(String open_id) {
        this.open_id = open_id;
    }

    /**
     * Sets only open_id and token; username and accountType have no setters and stay null until
     * assigned directly.
     */
    public AXEAccount(String open_id, String token) {
        this.open_id = open_id;
        this.token = token;
    }

    public AXEAccountType getAccountType() {
        return accountType;
    }

    public String getOpen_id() {
        return open_id;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public String toString() {
        return "AXEAccount{" +
                "open_id='" + open_id + '\'' +
                ", token='" + token + '\'' +
                ", username='" + username + '\'' +
                ", accountType=" + accountType +
                '}';
    }
}
