/*
 * Handles the reply to a password change from the user center. Status 0 closes the dialog and
 * shows a success toast, while any other status leaves the dialog open.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.request.ResultCallback;

final class ModifyPasswordResultCallback implements ResultCallback {
    final AXEUserCenterViewActivity activity;
    final DiyDialog dialog;

    ModifyPasswordResultCallback(final AXEUserCenterViewActivity activity, final DiyDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onResult(int status, String content) throws Exception {
        if (status == 0) {
            this.dialog.dismiss();
            this.activity.showToast("axe_usercenter_modify_password_success");
        }
    }
}
