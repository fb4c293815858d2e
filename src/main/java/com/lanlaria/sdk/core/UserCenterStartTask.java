/*
 * Opens the user center if a user is logged in and the login screen otherwise, both without
 * transition animation; SDKDelegate.userCenter posts it to the UI thread, so login state is read
 * when it runs, not when requested.
 */
package com.lanlaria.sdk.core;

import android.app.Activity;
import android.content.Intent;

import com.lanlaria.sdk.view.AXELoginViewActivity;
import com.lanlaria.sdk.view.AXEUserCenterViewActivity;

final class UserCenterStartTask implements Runnable {
    final Activity activity;

    UserCenterStartTask(Activity activity) {
        this.activity = activity;
    }

    public final void run() {
        if (AXEGameSDK.getInstance().isLogin()) {
            Intent intent = new Intent(activity, AXEUserCenterViewActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        } else {
            Intent intent = new Intent(activity, AXELoginViewActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        }
    }
}
