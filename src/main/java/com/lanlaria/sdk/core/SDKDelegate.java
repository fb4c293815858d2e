/*
 * Static store behind AXEGameSDK: init fills app id and key from arguments or manifest meta-data,
 * reads the WeChat, QQ and channel values, registers the WeChat app and creates the Tencent
 * instance. Login, pay and user center each refuse to run until app id and key are non-empty,
 * logging an error instead. setToken and setAccount store the login result that AXEGameSDK.isLogin
 * reads, and logout clears both, hides the float window and tells the game's listener. All fields
 * are static, so the values are shared across the process and outlive any single activity.
 */
package com.lanlaria.sdk.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.constant.SdkLogger;
import com.lanlaria.sdk.listener.CallbackListener;
import com.lanlaria.sdk.model.AXEAccount;
import com.lanlaria.sdk.model.AXEPayParams;
import com.lanlaria.sdk.view.AXEPayViewActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

/**
 * 对外SDK管理类,初始化一些值
 */

public final class SDKDelegate {

    /**
     * Empty strings mean unset; login, pay and userCenter test these with TextUtils.isEmpty.
     */
    private static String appId = "";
    private static String appKey = "";
    private static String token = "";
    private static String weixinAppId = "";
    private static String weixinAppSecret = "";
    private static AXEAccount account = null;
    private static String qqAppId = "";
    private static Tencent tencent;
    private static String channelId = "";
    private static String channelIdKey = "CHANNELID";


    /**
     * Clears the session before notifying, so the listener already sees isLogin() return false.
     */
    public static void logout() {
        token = "";
        account = null;

        AXEGameSDK.getInstance().hideFloatWindow();

        CallbackListener callbackListener = AXEGameSDK.getInstance().getCallbackListener();
        if (callbackListener != null)
            callbackListener.onLogout();
        SdkLogger.logInfo("The loginout interface wac called!");
    }

    /**
     * Synchronized on the class, so concurrent calls run one after another; the screen itself
     * starts later on the UI thread.
     */
    public static synchronized void login(Activity activity) {
        SdkLogger.logInfo("The login interface wac called!");

        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            SdkLogger.logError("请在AndroidManifest.xml配置APPID,APPKEY或init传入!");
            return;
        }

        activity.runOnUiThread(new LoginStartTask(activity));
    }

    public static void pay(Activity activity, AXEPayParams param) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            SdkLogger.logError("请在AndroidManifest.xml配置APPID,APPKEY或init传入!");
            return;
        }

        // Must run on the main thread; otherwise only an error is logged.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            SdkLogger.logError("非主线程调用支付！，请在主线程中调用支付");
            return;
        }

        Intent intent = new Intent(activity, AXEPayViewActivity.class);
        // The putExtra overload used means AXEPayParams is Serializable or Parcelable.
        intent.putExtra("param", param);
        activity.startActivity(intent);
    }

    public static void init(Activity activity, String appId, String appKey) {
        SdkLogger.logInfo("***********************************");
        SdkLogger.logInfo("The init intedrface was called!");
        SdkLogger.logInfo("sdk version:1.0");

        // A null argument falls back to the APPID meta-data; an empty argument is stored as is and
        // later fails the isEmpty guards.
        if (appId == null) {
            String id = DeviceUtils.getMetaData(activity, "APPID");
            if (id != null && !TextUtils.isEmpty(id))
                SDKDelegate.appId = id;
            else {
                SdkLogger.logError("请在AndroidManifest.xml配置APPID或init传入appid!");
            }
        } else {
            SDKDelegate.appId = appId;
        }

        if (appKey == null) {

            String key = DeviceUtils.getMetaData(activity, "APPKEY");
            if (key != null && !TextUtils.isEmpty(key)) {
                SDKDelegate.appKey = key;
            } else {
                SdkLogger.logError("请在AndroidManifest.xml配置APPKEY或init传入appkey!");
            }
        } else
            SDKDelegate.appKey = appKey;

        // Registers the WeChat app only when the meta-data id is non-empty.
        weixinAppId = DeviceUtils.getMetaData(activity, "WEIXIN_APPID");
        if (!TextUtils.isEmpty(weixinAppId)) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
            api.registerApp(weixinAppId);
        }
        weixinAppSecret = DeviceUtils.getMetaData(activity, "WEIXIN_APPSECRET");
        channelId = DeviceUtils.getMetaData(activity, channelIdKey);
        qqAppId = DeviceUtils.getMetaData(activity, "QQ_APPID");
        // Created even when QQ_APPID is absent, with whatever value the meta-data lookup returned.
        tencent = Tencent.createInstance(qqAppId, activity.getApplicationContext());
        SdkLogger.logInfo("***********************************");

        SdkLogger.logInfo("channelid = " + channelId);
        SdkLogger.logInfo("appid = " + SDKDelegate.appId);
        SdkLogger.logInfo("weixin appid = " + weixinAppId);
        SdkLogger.logInfo("***********************************");
    }

    /**
     * Runs the float-window permission check before storing the account, so every call may prompt
     * or bind the service.
     */
    public static void setAccount(AXEAccount account) {
        AXEGameSDK.getInstance().checkFloatWindowTip();
        SDKDelegate.account = account;
    }

    public static void setToken(String token) {
        SDKDelegate.token = token;
    }

    public static String getQqAppId() {
        return qqAppId;
    }

    public static void userCenter(Activity activity) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            SdkLogger.logError("请在AndroidManifest.xml配置APPID,APPKEY或init传入!");
            return;
        }

        activity.runOnUiThread(new UserCenterStartTask(activity));
    }

    public static String getChannelId() {
        return channelId;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getToken() {
        return token;
    }

    public static String getWeixinAppId() {
        return weixinAppId;
    }

    public static String getWeixinAppSecret() {
        return weixinAppSecret;
    }

    public static AXEAccount getAccount() {
        return account;
    }

    public static Tencent getTencent() {
        return tencent;
    }
}
