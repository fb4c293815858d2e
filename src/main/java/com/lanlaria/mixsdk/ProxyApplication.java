/*
 * Application subclass that forwards its lifecycle to an optional IApplicationListener whose class
 * name is read from the AXE_APPLICATION_PROXY_NAME metadata entry. attachBaseContext creates the
 * listener first, then onCreate records the instance, initializes ComponentFactory and calls the
 * listener, and onConfigurationChanged passes changes on. It also wraps the SDK's config map in
 * SDKConfigData for callers such as BaseProxySDK.
 */
package com.lanlaria.mixsdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.lanlaria.mixsdk.bean.SDKConfigData;
import com.lanlaria.mixsdk.listener.IApplicationListener;
import com.lanlaria.mixsdk.tool.ComponentFactory;
import com.lanlaria.mixsdk.tool.SDKTools;

import java.util.Map;

/**
 * Function:proxy application
 */
public class ProxyApplication extends Application {

    private static final String PROXY_NAME = "AXE_APPLICATION_PROXY_NAME";
    private static ProxyApplication sInstance;
    private static Object lock=new Object();

    public static ProxyApplication getInstance() {
        if(sInstance==null){
            synchronized (lock){
                if(sInstance==null){
                    sInstance=new ProxyApplication();
                }
            }
        }
        return sInstance;
    }

    private IApplicationListener listener;

    @Override
    public void onCreate() {
        super.onCreate();
        // Recording the running object here lets getInstance hand out the application the system
        // created.
        sInstance = this;
        ComponentFactory.getInstance().init(this);
        if(listener!=null){
            listener.onProxyCreate(this);
        }
    }

    /**
     * 获取config.properties内参数
     */
    public SDKConfigData getSDKConfigData() {
        SDKConfigData configData = null;
        // The config is read again on each call, giving a new SDKConfigData each time, or null
        // when SDKTools finds no map.
        Map<String, Object> maps = SDKTools.getSDKConfigData(this);
        if (maps != null) {
           configData=new SDKConfigData(maps);
        } else {
            Log.e("tag", "config.properties文件缺失");
        }
        return configData;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the listener built here already exists when
        // onProxyCreate is called.
        listener=initProxyApplication();
        if(listener!=null){
            listener.onProxyAttachBaseContext(base);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(listener!=null){
            listener.onProxyConfigurationChanged(newConfig);
        }
    }


    /**
     * 初始化第三方Application
     */
    private IApplicationListener initProxyApplication() {
        String proxyAppName = SDKTools.getMetaData(this,
                PROXY_NAME);
        IApplicationListener listener = null;
        if (proxyAppName != null && !SDKTools.isNullOrEmpty(proxyAppName)) {
            try {
                // The named class has to implement IApplicationListener and offer a public
                // no-argument constructor; the caught load failures are printed and leave the
                // listener null, which turns all forwarding off.
                Class<?> clazz = Class.forName(proxyAppName);
                listener = (IApplicationListener) clazz.newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
        return listener;
    }
}
