/*
 * Defines what a channel's user component offers the SDK: init, login, switching accounts, logout,
 * exit, real-name registration and submitting role data. It also exposes state queries, and
 * isSupportMethord is a per-method capability check.
 */
package com.lanlaria.mixsdk.listener;

import com.lanlaria.mixsdk.ProxyUser;
import com.lanlaria.mixsdk.bean.User;
import com.lanlaria.mixsdk.bean.UserExtraData;

/**
 * 渠道用户组件
 */
public interface IUser {
    void initSDK();

    void login();

    boolean isSupportMethord(ProxyUser.Method method);

    void switchLogin();

    void logout();

    void submitExtraData(UserExtraData data);

    void exit();

    boolean isLogined();

    void realNameRegister();

    boolean isInited();

    User getUser();
}
