package com.lanlaria.sdk.view;

import com.lanlaria.sdk.request.ResultCallback;

final class BindPhoneResultCallback implements ResultCallback {
    final AXEUserCenterViewActivity activity;
    final DiyDialog dialog;

    BindPhoneResultCallback(final AXEUserCenterViewActivity activity, final DiyDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onResult(int status, String content) throws Exception {
        // On success, dismisses the dialog, toasts, then reloads the user info. Other statuses
        // are not handled here.
        if (status == 0) {
            this.dialog.dismiss();
            this.activity.showToast("axe_usercenter_bind_phone_success");
            this.activity.loadUserInfo();
        }
    }
}
