/*
 * Forwards the game's user-account actions and state queries to a channel user component that
 * ComponentFactory builds for ProxySDK.TYPE_USER. initPlugin has to run first. It creates and
 * starts the component, or, when none can be built, reports code 100 through ProxySDK's callback.
 * Each later method checks the component first and, when it is absent, only logs. Action methods
 * post their call to the main thread through ProxySDK.runOnMainThread. Queries call the component
 * on the caller's thread and return false or null when there is no component.
 */
package com.lanlaria.mixsdk;

import com.lanlaria.mixsdk.bean.User;
import com.lanlaria.mixsdk.bean.UserExtraData;
import com.lanlaria.mixsdk.listener.IUser;
import com.lanlaria.mixsdk.tool.ComponentFactory;
import com.lanlaria.mixsdk.util.SDKLog;

public class ProxyUser {

    /**
     * One shared instance, created on first use by getInstance.
     */
    private static ProxyUser instance;
    /**
     * Set by initPlugin and left null when no channel is configured, so every method checks it
     * before use.
     */
    private IUser userComponent;
    private static Object Lock = new Object();

    /**
     * The outer null test skips locking once the instance exists; the inner test under Lock stops
     * two threads that both saw null from each creating one.
     */
    public static ProxyUser getInstance() {
        if (instance == null) {
            synchronized (Lock) {
                if (instance == null) {
                    instance = new ProxyUser();
                }
            }
        }
        return instance;
    }

    public void initPlugin() {
        // The factory returns null when the type is not configured, the class cannot be found or
        // it cannot be constructed; the cast expects the configured class to implement IUser.
        userComponent = (IUser) ComponentFactory.getInstance().initComponent(ProxySDK.TYPE_USER);
        if (userComponent == null) {
            SDKLog.i("初始完成,未接入渠道!");
            // Gives the caller an init-complete callback with code 100 even though no channel is
            // present.
            ProxySDK.getInstance().onCallBack(100, "未接入渠道,模拟初始化完成!");
            return;
        }
        // Unlike the action methods below, initSDK runs on the calling thread.
        userComponent.initSDK();
    }

    public void login() {
        if (userComponent == null) {
            SDKLog.i("login = 未接入渠道!");
            return;
        }
        // The null check runs now, but the login call itself waits on the main thread, so this
        // method returns before login starts.
        ProxySDK.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                SDKLog.i("===user login call!===");
                userComponent.login();
            }
        });
    }

    /**
     * extraData is final so the Runnable below can capture it and pass it on later on the main
     * thread.
     */
    public void submitExtraData(final UserExtraData extraData) {
        if (userComponent == null) {
            SDKLog.i("submitExtraData = 未接入渠道!");
            return;
        }
        ProxySDK.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                SDKLog.i("===user submitExtraData call!===");
                userComponent.submitExtraData(extraData);
            }
        });
    }

    public void exit() {
        if (userComponent == null) {
            SDKLog.i("exit = 未接入渠道!");
            return;
        }
        ProxySDK.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                SDKLog.i("===user exit call!===");
                userComponent.exit();
            }
        });
    }

    public void logout() {
        if (userComponent == null) {
            SDKLog.i("logout = 未接入渠道!");
            return;
        }
        ProxySDK.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                SDKLog.i("===user logout call!===");
                userComponent.logout();
            }
        });
    }

    /**
     * Lets callers ask before calling an action; it answers false when there is no channel.
     */
    public boolean isSupportMethord(Method method) {
        if (userComponent == null) {
           SDKLog.i("未接入渠道!");
            return false;
        }
        return userComponent.isSupportMethord(method);
    }

    public void realNameRegister() {
        if (userComponent == null) {
            SDKLog.i("realNameRegister = 未接入渠道!");
            return;
        }
        ProxySDK.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                SDKLog.i("===user realNameRegister call!===");
                userComponent.realNameRegister();
            }
        });
    }

    public void switchLogin() {
        if (userComponent == null) {
            SDKLog.i("switchLogin = 未接入渠道!");
            return;
        }
        ProxySDK.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                SDKLog.i("===user switchLogin call!===");
                userComponent.switchLogin();
            }
        });
    }

    public boolean isLogined() {
        if (userComponent == null) {
            SDKLog.i("isLogined = 未接入渠道!");
            return false;
        }
        // Runs on the caller's thread, so the answer reflects the component's state right now,
        // before any action still queued on the main thread.
        return userComponent.isLogined();
    }

    public boolean isInited() {
        if (userComponent == null) {
            SDKLog.i("isInited = 未接入渠道!");
            return false;
        }
        return userComponent.isInited();
    }

    public User getUser() {
        if (userComponent == null) {
            SDKLog.i("getUser = 未接入渠道!");
            return null;
        }
        return userComponent.getUser();
    }

    /**
     * Names of the user actions that isSupportMethord can be asked about.
     */
    public enum Method{
        login, submitExtraData, logout, switchLogin, exit, realNameRegister
    }
}
