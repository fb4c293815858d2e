package com.lanlaria.sdk.view;

import android.view.View;

final class UserCenterLogoutClickListener implements View.OnClickListener {
    UserCenterLogoutClickListener(AXELoginViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        AXELoginViewActivity.showPhoneLogin(activity);
    }
    final AXELoginViewActivity activity;
}
