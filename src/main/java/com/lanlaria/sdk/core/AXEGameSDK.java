/*
 * Singleton facade the game calls: init stores the host activity, creates one shared Volley queue
 * and passes app id and key to SDKDelegate, while login, logout, pay, user center, account and
 * channel queries forward to SDKDelegate's static state. It also owns the floating window:
 * checkFloatWindowTip and onResume bind FloatWindowService through serviceConnection, which fills
 * floatWindow once connected, while onPause hides it and onDestory unbinds and destroys it. init
 * must run before the other methods, since activity and requestQueue stay null until then.
 * permissionRequested is set by the permission dialog and consumed by onResume to retry binding
 * after the user returns from settings.
 */
package com.lanlaria.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.constant.DialogHelper;
import com.lanlaria.sdk.constant.SdkLogger;
import com.lanlaria.sdk.listener.CallbackListener;
import com.lanlaria.sdk.model.AXEAccount;
import com.lanlaria.sdk.model.AXEPayParams;

/**
 * SDK管理类
 */

public class AXEGameSDK {
    /**
     * Monitor for the lazy creation in getInstance; instance is only assigned while holding it.
     */
    private static Object lock = new Object();
    private static AXEGameSDK instance = null;
    private RequestQueue requestQueue;
    private boolean floatViewEnabled = true;
    private CallbackListener callbackListener;

    volatile FloatWindowService floatWindow;

    Activity activity;
    boolean permissionRequested = false;

    ServiceConnection serviceConnection = new SdkServiceConnection(this);

    private AXEGameSDK() {

    }

    /**
     * Double-checked lazy creation: the unlocked check skips locking once the instance exists, and
     * the locked recheck stops two threads that both saw null from building two instances.
     */
    public static AXEGameSDK getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AXEGameSDK();
                }
            }
        }
        return instance;
    }

    public final CallbackListener getCallbackListener() {
        return callbackListener;
    }

    /**
     * Tags each request so the queue can find or cancel them as a group; requestQueue is null
     * until init runs, so calling this earlier throws a NullPointerException.
     */
    public final void addRequest(Request request) {
        request.setTag("VolleyPatterns");
        requestQueue.add(request);
    }

    /**
     * Does nothing when the float view is disabled, the service is not yet bound, or the window is
     * already hidden.
     */
    public final void hideFloatWindow() {
        if (floatViewEnabled && floatWindow != null && floatWindow.isShowing()) {
            floatWindow.hide();
        }
    }

    /**
     * The "tip" flag reads true when never written, and PermissionDialogListener passes it to
     * DeviceUtils.resetBoolean when the prompt is declined. Without overlay permission a prompt
     * offers to open settings; with it the service is bound and SdkServiceConnection stores it in
     * floatWindow.
     */
    public final void checkFloatWindowTip() {
        boolean tipEnabled = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("tip", true);
        if (floatViewEnabled && tipEnabled) {
            if (!DeviceUtils.checkFloatPermission(activity)) {
                DialogHelper.showDialog(activity, "为了您更好的体验游戏,请开启悬浮窗!",
                        "不再提示", "去开启", new PermissionDialogListener(this));
            } else {
                Intent intent = new Intent(activity, FloatWindowService.class);
                activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            }
        }
    }

    /**
     * 是否启动悬浮窗
     *
     * @param enabled 是否启用
     */
    public void enableFloatView(boolean enabled) {
        this.floatViewEnabled = enabled;
    }

    /**
     * 获取当前登录用户对象
     *
     * @return 当前登录用户对象
     */
    public AXEAccount getAccount() {
        return SDKDelegate.getAccount();
    }

    /**
     * 获取渠道号
     *
     * @return 当前渠道号
     */
    public String getChannelId() {
        return SDKDelegate.getChannelId();
    }

    /**
     * @param activity activity对象
     */
    public void init(Activity activity) {
        init(activity, null, null);
    }

    /**
     * @param activity activity对象
     */
    public void init(Activity activity, String appId, String appKey) {
        // Kept for binding the service, reading preferences and checking permissions in later
        // calls.
        this.activity = activity;
        // The queue is built once from the application context, so it is not tied to this activity
        // and later init calls reuse it.
        if (requestQueue == null) {
            synchronized (AXEGameSDK.class) {
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
                }
            }
        }

        // A null appId or appKey makes SDKDelegate fall back to manifest meta-data.
        SDKDelegate.init(activity, appId, appKey);
    }

    public boolean isLogin() {
        String token = SDKDelegate.getToken();
        // Logged in only when a non-empty token and an account are both stored; logout clears
        // both.
        return token != null && !TextUtils.isEmpty(token) && SDKDelegate.getAccount() != null;
    }

    public synchronized void login(Activity activity) {
        SDKDelegate.login(activity);
    }

    /**
     * 退出登录
     *
     * @param activity activity对象
     */
    public void loginout(Activity activity) {
        SDKDelegate.logout();
    }

    /**
     * Unbinds only when a connection delivered the service, since floatWindow is set only in
     * onServiceConnected.
     */
    public void onDestory() {
        if (floatWindow != null) {
            this.activity.unbindService(serviceConnection);
        }
        if (floatViewEnabled && floatWindow != null) {
            this.floatWindow.destroy();
        }
    }

    public void onPause() {
        hideFloatWindow();
    }

    public void onResume() {
        // The window is shown only for a logged-in user with the feature enabled.
        if (floatViewEnabled && isLogin()) {
            if (DeviceUtils.checkFloatPermission(activity)) {
                // The first resume with permission binds the service; later resumes reuse the
                // bound instance and only re-show it.
                if (floatWindow == null) {
                    Intent intent = new Intent(activity, FloatWindowService.class);
                    activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                } else {
                    if (!floatWindow.isShowing()) {
                        floatWindow.show();
                    }
                }
            } else {
                // After the user was sent to the permission settings, retries binding two seconds
                // later through ServiceBindTask, which checks permission again; clearing the flag
                // queues only one retry per request.
                if (permissionRequested) {
                    Handler handler = new Handler();
                    handler.postDelayed(new ServiceBindTask(this), 2000);
                    permissionRequested = false;
                }
            }
        }
    }

    /**
     * 支付
     *
     * @param activity activity
     * @param param    支付参数
     */
    public void pay(Activity activity, AXEPayParams param) {
        // Payment needs a login; otherwise an error is logged and the call returns without further
        // action.
        if (!isLogin()) {
            SdkLogger.logError("请先登录!");
            return;
        }

        SDKDelegate.pay(activity, param);
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    public void userCenter(Activity activity) {
        SDKDelegate.userCenter(activity);
    }
}
