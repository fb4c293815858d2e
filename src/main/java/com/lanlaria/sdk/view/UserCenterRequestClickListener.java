package com.lanlaria.sdk.view;

import android.view.View;

final class UserCenterRequestClickListener implements View.OnClickListener {
    final AXEUserCenterViewActivity activity;

    UserCenterRequestClickListener(final AXEUserCenterViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Starts the real-name request through the activity, with no input checks here.
        AXEUserCenterViewActivity.queryAccountInfo(this.activity);
    }
}
