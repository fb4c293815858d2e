/*
 * Handles the password-reset reply. On result code 0 it shows a success tip whose confirm action
 * is a RedirectToLoginConfirmListener built from this callback; other codes show nothing here.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.constant.DialogHelper;
import com.lanlaria.sdk.request.ResultCallback;

final class FindPassCallback implements ResultCallback {
    FindPassCallback(AXEFindPassViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onResult(int code, String content) throws Exception {
        if (code == 0) {
            DialogHelper.showTip(activity.activity, activity.getStringByName("axe_modify_password_reset_success"), new RedirectToLoginConfirmListener(this));
        }
    }
    final AXEFindPassViewActivity activity;
}
