/*
 * Click handler on the login screen that only dismisses the given dialog; the stored activity is
 * not used by the click.
 */
package com.lanlaria.sdk.view;

import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
    DialogDismissClickListener(AXELoginViewActivity activity, DiyDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
    final AXELoginViewActivity activity;
    final DiyDialog dialog;
}
