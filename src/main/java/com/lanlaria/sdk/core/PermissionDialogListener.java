/*
 * Handles the float-window permission prompt from AXEGameSDK.checkFloatWindowTip. Declining resets
 * the "tip" preference; confirming opens the overlay permission screen on Android 6.0 and later or
 * the app details screen on 4.4 to 5.1, and sets permissionRequested so the next onResume retries
 * binding. When no screen can be opened the preference is reset instead.
 */
package com.lanlaria.sdk.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.constant.DialogHelper;

final class PermissionDialogListener extends DialogHelper.OnDialogListener {
    final AXEGameSDK sdk;

    PermissionDialogListener(AXEGameSDK sdk) {
        this.sdk = sdk;
    }

    public final void onCancel() {
        super.onCancel();
        DeviceUtils.resetBoolean(sdk.activity, "tip");
    }

    public final void onConfirm() {
        super.onConfirm();
        int version = Build.VERSION.SDK_INT;
        // The overlay permission screen exists from API 23; the package: data URI opens it for
        // this app.
        if (version >= Build.VERSION_CODES.M) {
            try {
                sdk.permissionRequested = true;
                Intent i = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                // NEW_TASK is required because the intent is started from the application context,
                // not an activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                i.setData(Uri.parse("package:" + sdk.activity.getPackageName()));
                sdk.activity.getApplicationContext().startActivity(i);
            } catch (Exception e) {
                DeviceUtils.resetBoolean(sdk.activity, "tip");
                Log.e("tag", "=6.0以上=跳转错误==");
            }
        } else if (version >= Build.VERSION_CODES.KITKAT && version < Build.VERSION_CODES.M) {
            try {
                sdk.permissionRequested = true;
                Intent i = new Intent();
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.setData(Uri.fromParts("package", sdk.activity.getPackageName(), null));
                sdk.activity.getApplicationContext().startActivity(i);
            } catch (Exception e) {
                DeviceUtils.resetBoolean(sdk.activity, "tip");
                Log.e("tag", "=4.4-5.1=跳转错误==");
            }
        } else {
            Log.e("tag", "=4.4-以下=跳转错误==");
            DeviceUtils.resetBoolean(sdk.activity, "tip");
        }
    }
}
