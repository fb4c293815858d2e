/*
 * Central singleton the game talks to: init stores the game Activity, loads the user and pay
 * components, then each Activity lifecycle event is relayed to an optional IActivityListener.
 * Results return to the game through onCallBack, which posts to the main thread and drops them
 * when no ICallBack is set. It also keeps the screen orientation setting and reads the channel id
 * from metadata.
 */
package com.lanlaria.mixsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.lanlaria.mixsdk.bean.ScreenOrientation;
import com.lanlaria.mixsdk.listener.IActivityListener;
import com.lanlaria.mixsdk.listener.ICallBack;
import com.lanlaria.mixsdk.tool.SDKTools;

/**
 * Function:插件化SDK
 */
public class ProxySDK {
    /**
     * Keys passed to ComponentFactory.initComponent to select which component to load.
     */
    public static final String TYPE_USER="iuser";
    public static final String TYPE_PAY="ipay";
    public static final String TYPE_SPLASH="isplash";

    private static ProxySDK instance = null;
    private static Object lock=new Object();

    public static ProxySDK getInstance() {
        if(instance==null){
            synchronized (lock){
                if(instance==null){
                    instance = new ProxySDK();
                }
            }
        }
        return instance;
    }

    /**
     * Set only by init, so getContext returns null before then.
     */
    private Activity context = null;

    /**
     * Landscape unless setOrientation is called.
     */
    private ScreenOrientation orientation = ScreenOrientation.LANDSCAPE;

    private ICallBack iCallBack;

    private IActivityListener activityCallback;
    //主线程的handler
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    /*********生命周期**************/

    public void runOnMainThread(Runnable runnable) {
        // The handler is set at construction and never reassigned, so runnables are always queued
        // and run later, even when called from the main thread.
        if (mainThreadHandler != null) {
            mainThreadHandler.post(runnable);
        } else if (context != null) {
            context.runOnUiThread(runnable);
        }
    }

    /**
     * sdk回调到游戏中的方法
     */
    public void onCallBack(final int code,final Object obj){
        // When the game has not set a callback, the result is dropped silently.
        if(iCallBack!=null){
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    iCallBack.onCallBack(code,obj);
                }
            });
        }
    }

    /**
     * Must be set before init for the listener to receive onCreate.
     */
    public void setActivityCallback(IActivityListener callback) {
        activityCallback = callback;
    }

    public void setCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }


    public Activity getContext() {
        return context;
    }

    public void init(Activity context) {
        this.context = context;
        // Components load before onCreate is forwarded, so the listener can already use them.
        ProxyUser.getInstance().initPlugin();
        ProxyPay.getInstance().initPlugin();
        if(activityCallback!=null) activityCallback.onCreate(context);
    }

    public void onPause(Activity context) {
        if(activityCallback!=null) activityCallback.onPause(context);
    }

    public void onResume(Activity context) {
        if(activityCallback!=null) activityCallback.onResume(context);
    }

    public void onRestart(Activity context) {
        if(activityCallback!=null) activityCallback.onRestart(context);
    }

    public void onBackPressed(Activity context) {
        if(activityCallback!=null) activityCallback.onBackPressed(context);
    }

    public void onStart(Activity context) {
        if(activityCallback!=null) activityCallback.onStart(context);
    }

    public void onNewIntent(Intent newIntent) {
        if(activityCallback!=null) activityCallback.onNewIntent(newIntent);
    }

    public void onStop(Activity context) {
        if(activityCallback!=null) activityCallback.onStop(context);
    }

    public void onDestroy(Activity context) {
        if(activityCallback!=null) activityCallback.onDestroy(context);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(activityCallback!=null) activityCallback.onActivityResult(requestCode,resultCode,data);
    }

    public ScreenOrientation getOrientation() {
        return orientation;
    }

    public void setOrientation(ScreenOrientation orientation) {
        this.orientation = orientation;
    }

    public String getChannleID() {
        // An empty CHANNELID metadata value falls back to "10000".
        String channelID = SDKTools.getMetaData(context, "CHANNELID");
        if (channelID.equals("")) {
            channelID = "10000";
        }
        return channelID;
    }
}
