/*
 * Lets separate code take part in the Application lifecycle at three points: creation, attaching
 * the base context, and configuration changes.
 */
package com.lanlaria.mixsdk.listener;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * 第三方Application监听(AXE_APPLICATION_PROXY_NAME)
 */
public interface IApplicationListener {
    void onProxyCreate(Application application);

    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration config);
}
