package com.lanlaria.sdk.view;

import android.view.View;

final class BindAccountClickListener implements View.OnClickListener {
    final AXEUserCenterViewActivity activity;
    final String account;

    BindAccountClickListener(final AXEUserCenterViewActivity activity, final String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public final void onClick(View v) {
        // The account is fixed when the listener is built. A null or empty account starts binding;
        // otherwise the user is told it is already bound.
        if (AXEUserCenterViewActivity.isNullOrEmpty(this.account)) {
            AXEUserCenterViewActivity.showBindPhoneDialog(this.activity);
        } else {
            this.activity.showToast("axe_usercenter_binded");
        }
    }
}
