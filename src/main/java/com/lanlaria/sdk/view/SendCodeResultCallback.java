/*
 * On status 0 for a user-center code request, shows a toast and restarts the countdown.
 * removeCallbacks first clears any queued tick, so only one countdown chain runs.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.request.ResultCallback;

final class SendCodeResultCallback implements ResultCallback {
    final AXEUserCenterViewActivity activity;

    SendCodeResultCallback(final AXEUserCenterViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int status, String content) {
        if (status == 0) {
            this.activity.showToast("axe_send_code_success");
            this.activity.handler.removeCallbacks(this.activity.countdownRunnable);
            this.activity.handler.post(this.activity.countdownRunnable);
        }
    }
}
