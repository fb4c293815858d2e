/*
 * Finishes a fast login on the UI screen. It snapshots the given view into a bitmap and saves it
 * under the username, showing a tip toast only if saving succeeds. It then makes the new
 * fast-login account current, persists it as the last account, closes the login activity and
 * reports the account to the SDK listener.
 */
package com.lanlaria.sdk.view;

import android.graphics.Bitmap;
import android.view.View;

import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.core.AXEGameSDK;
import com.lanlaria.sdk.core.SDKDelegate;
import com.lanlaria.sdk.listener.CallbackListener;
import com.lanlaria.sdk.model.AXEAccount;
import com.lanlaria.sdk.model.AXEAccountType;

final class FastLoginRunnable implements Runnable {

    final AXELoginViewActivity activity;
    final View view;
    final String username;
    final String openId;
    final String accessToken;

    FastLoginRunnable(AXELoginViewActivity activity, View view, String username, String openId, String accessToken) {
        this.activity = activity;
        this.view = view;
        this.username = username;
        this.openId = openId;
        this.accessToken = accessToken;
    }

    @Override
    public final void run() {
        view.setDrawingCacheEnabled(true);
        // The cache is copied with createBitmap because disabling the drawing cache on the next
        // line releases it. A null cache skips the save without stopping the login.
        Bitmap drawingCache = view.getDrawingCache() != null ? Bitmap.createBitmap(view.getDrawingCache()) : null;
        view.setDrawingCacheEnabled(false);
        if (drawingCache != null && DeviceUtils.saveImage(activity.activity, drawingCache, username)) {
            activity.showToast("axe_login_fast_login_screen_tip");
        }
        SDKDelegate.setToken(openId);
        AXEAccount account = new AXEAccount(openId, accessToken);
        account.accountType = AXEAccountType.TYPE_ACCOUNT_FASTLOGIN;
        account.username = username;
        SDKDelegate.setAccount(account);
        // Stored under "tag_last_account" before the activity finishes, so the account is
        // persisted even if no listener is registered.
        DeviceUtils.saveObject(activity.activity, "tag_last_account", account);
        activity.finish();
        CallbackListener listener = AXEGameSDK.getInstance().getCallbackListener();
        if (listener != null) {
            listener.onLoginResult(account);
        }
    }
}
