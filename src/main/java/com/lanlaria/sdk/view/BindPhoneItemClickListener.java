package com.lanlaria.sdk.view;

import android.view.View;

final class BindPhoneItemClickListener implements View.OnClickListener {
    final AXEUserCenterViewActivity activity;
    final String phone;

    BindPhoneItemClickListener(final AXEUserCenterViewActivity activity, final String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public final void onClick(View v) {
        // The phone is fixed when the listener is built. A null or empty phone opens the bind-phone
        // dialog; otherwise the user is told it is already bound.
        if (AXEUserCenterViewActivity.isNullOrEmpty(this.phone)) {
            AXEUserCenterViewActivity.showBindPhoneDialog(this.activity);
        } else {
            this.activity.showToast("axe_usercenter_binded");
        }
    }
}
