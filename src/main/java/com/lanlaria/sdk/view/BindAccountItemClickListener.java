/*
 * Click listener for the user-center item that opens the bind-account dialog. It holds only the
 * activity, and the dialog is opened through the activity's static helper.
 */
package com.lanlaria.sdk.view;

import android.view.View;

final class BindAccountItemClickListener implements View.OnClickListener {
    final AXEUserCenterViewActivity activity;

    BindAccountItemClickListener(final AXEUserCenterViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Opens the bind-account dialog. The clicked view is ignored.
        AXEUserCenterViewActivity.showBindAccountDialog(this.activity);
    }
}
