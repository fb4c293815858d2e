/*
 * Closes the login screen when the user backs out and tells the game's callback listener, if one
 * is set, that login was cancelled.
 */
package com.lanlaria.sdk.view;

import android.view.View;

import com.lanlaria.sdk.core.AXEGameSDK;
import com.lanlaria.sdk.listener.CallbackListener;

final class CancelLoginClickListener implements View.OnClickListener {
    CancelLoginClickListener(AXELoginViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        this.activity.finish();
        // Zero for both animations removes the exit transition, so the screen vanishes at once.
        this.activity.overridePendingTransition(0, 0);

        CallbackListener callbackListener = AXEGameSDK.getInstance().getCallbackListener();
        if (callbackListener != null) {
            callbackListener.onLoginCancel();
        }
    }
    final AXELoginViewActivity activity;
}
