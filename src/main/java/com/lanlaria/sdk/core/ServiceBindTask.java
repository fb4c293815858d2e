/*
 * Delayed retry posted by AXEGameSDK.onResume: binds FloatWindowService only if overlay permission
 * has been granted by the time it runs, otherwise does nothing.
 */
package com.lanlaria.sdk.core;

import android.content.Context;
import android.content.Intent;

import com.lanlaria.sdk.constant.DeviceUtils;

final class ServiceBindTask implements Runnable {
    final AXEGameSDK sdk;

    ServiceBindTask(AXEGameSDK sdk) {
        this.sdk = sdk;
    }

    public final void run() {
        if (DeviceUtils.checkFloatPermission(sdk.activity)) {
            Intent i = new Intent(sdk.activity, FloatWindowService.class);
            sdk.activity.bindService(i, sdk.serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }
}
