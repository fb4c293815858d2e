/*
 * Receives the local FloatWindowService binder, stores the service in the SDK's floatWindow and
 * wires its clicks to the user center; disconnects are ignored, so floatWindow keeps the last
 * service.
 */
package com.lanlaria.sdk.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class SdkServiceConnection implements ServiceConnection {
    final AXEGameSDK sdk;

    SdkServiceConnection(AXEGameSDK sdk) {
        this.sdk = sdk;
    }

    public final void onServiceConnected(ComponentName name, IBinder service) {
        FloatWindowService.FloatWindowBinder binder = (FloatWindowService.FloatWindowBinder) service;
        sdk.floatWindow = binder.getService();

        sdk.floatWindow.setCallback(new FloatWindowCallbackAdapter(this));
    }

    public final void onServiceDisconnected(ComponentName name) {
    }
}
