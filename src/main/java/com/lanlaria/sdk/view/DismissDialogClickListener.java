/*
 * Click handler that calls dismiss on its stored dialog, closing it without sending anything or
 * changing the activity's state.
 */
package com.lanlaria.sdk.view;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    final AXEUserCenterViewActivity activity;
    final DiyDialog dialog;

    DismissDialogClickListener(final AXEUserCenterViewActivity activity,
                               final DiyDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
