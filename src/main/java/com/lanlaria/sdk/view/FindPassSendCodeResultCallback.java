/*
 * Starts the code-button countdown when the server reports status 0 for a send-code request.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.request.ResultCallback;

final class FindPassSendCodeResultCallback implements ResultCallback {
    final AXEFindPassViewActivity activity;

    FindPassSendCodeResultCallback(final AXEFindPassViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int status, String content) {
        if (status == 0) {
            this.activity.showToast("axe_send_code_success");
            // Removing the pending run first keeps a repeated success from starting a second chain
            // that ticks twice a second.
            this.activity.handler.removeCallbacks(this.activity.countdownTask);
            this.activity.handler.post(this.activity.countdownTask);
        }
    }
}
