/*
 * Closes the dialog passed at construction when the attached view is clicked; no request or
 * validation happens.
 */
package com.lanlaria.sdk.view;

import android.view.View;

final class CloseDialogClickListener implements View.OnClickListener {
    final AXEUserCenterViewActivity activity;
    final DiyDialog dialog;

    CloseDialogClickListener(final AXEUserCenterViewActivity activity, final DiyDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
