/*
 * Click handler that closes the given dialog and does nothing else, leaving the activity and its
 * state untouched.
 */
package com.lanlaria.sdk.view;

import android.view.View;

final class CancelDialogClickListener implements View.OnClickListener {
    final AXEUserCenterViewActivity activity;
    final DiyDialog dialog;

    CancelDialogClickListener(final AXEUserCenterViewActivity activity, final DiyDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
