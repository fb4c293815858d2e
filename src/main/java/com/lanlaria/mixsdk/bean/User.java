/*
 * Holds the user a channel login produced. SDKTools.parseUser fills all five fields from the
 * "data" object of a login response, and fields missing from the JSON become empty strings.
 */
package com.lanlaria.mixsdk.bean;

/**
 * 渠道登录后的用户信息
 */
public class User {
    private String userId;
    private String userName;
    private String token;
    /**
     * The snake-case name matches the "open_id" JSON key that parseUser reads.
     */
    private String open_id;
    private String channelId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public String toString() {
        // All five fields are printed, the token included. A field that was never set prints as
        // "null".
        return "User{userId=" + userId + ", userName=" + userName + ", token=" + token
                + ", open_id=" + open_id + ", channelId=" + channelId + "}";
    }
}
