/*
 * Opens the SDK login screen without a transition animation; SDKDelegate.login posts it with
 * runOnUiThread so the start happens on the UI thread.
 */
package com.lanlaria.sdk.core;

import android.app.Activity;
import android.content.Intent;

import com.lanlaria.sdk.view.AXELoginViewActivity;

final class LoginStartTask implements Runnable {
    final Activity activity;

    LoginStartTask(Activity activity) {
        this.activity = activity;
    }

    public final void run() {
        Intent intent = new Intent(activity, AXELoginViewActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
