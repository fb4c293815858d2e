/*
 * Bridges a tap on the floating window to the SDK's user center, opened from the activity stored
 * by init.
 */
package com.lanlaria.sdk.core;

final class FloatWindowCallbackAdapter implements FloatWindowService.FloatWindowCallback {
    final SdkServiceConnection connection;

    FloatWindowCallbackAdapter(SdkServiceConnection connection) {
        this.connection = connection;
    }

    public final void onUserCenterRequested() {
        connection.sdk.userCenter(connection.sdk.activity);
    }
}
