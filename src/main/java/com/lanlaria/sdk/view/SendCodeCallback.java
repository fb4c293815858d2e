/*
 * Handles the send-code reply. On result code 0 it shows a success toast and starts the resend
 * countdown.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.request.ResultCallback;

final class SendCodeCallback implements ResultCallback {
    SendCodeCallback(AXELoginViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onResult(int code, String content) {
        if (code == 0) {
            this.activity.showToast("axe_send_code_success");
            // Pending ticks are removed before posting, so sending codes twice still leaves only
            // one countdown running.
            activity.delayHandler.removeCallbacks(activity.countdownTask);
            activity.delayHandler.post(activity.countdownTask);
        }
    }
    final AXELoginViewActivity activity;
}
