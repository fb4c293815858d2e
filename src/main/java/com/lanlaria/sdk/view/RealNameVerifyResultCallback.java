/*
 * Decides what the real-name item does after the status query returns. If the reply's data object
 * has Verified set to true it only shows a toast; otherwise it opens the real-name dialog.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.request.ResultCallback;
import com.lanlaria.sdk.constant.SdkLogger;

import org.json.JSONObject;

final class RealNameVerifyResultCallback implements ResultCallback {
    final AXEUserCenterViewActivity activity;

    RealNameVerifyResultCallback(final AXEUserCenterViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int status, String content) throws Exception {
        SdkLogger.logError("==content = " + content);
        if (status == 0) {
            JSONObject json = new JSONObject(content);
            // optBoolean yields false when Verified is absent or not a boolean, and that case goes
            // to the dialog.
            if (json.optJSONObject("data").optBoolean("Verified")) {
                this.activity.showToast("axe_realname_added");
            } else {
                AXEUserCenterViewActivity.showRealNameDialog(this.activity);
            }
        }
    }
}
