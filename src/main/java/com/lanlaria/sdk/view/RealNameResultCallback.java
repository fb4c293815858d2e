/*
 * Handles the reply to a real-name submission. The raw content is logged for every status, and
 * status 0 closes the dialog and shows a success toast.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.request.ResultCallback;
import com.lanlaria.sdk.constant.SdkLogger;

final class RealNameResultCallback implements ResultCallback {
    final AXEUserCenterViewActivity activity;
    final DiyDialog dialog;

    RealNameResultCallback(final AXEUserCenterViewActivity activity, final DiyDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onResult(int status, String content) throws Exception {
        SdkLogger.logError("==content = " + content);
        if (status == 0) {
            this.dialog.dismiss();
            this.activity.showToast("axe_realname_success");
        }
    }
}
