/*
 * Click handler on the user center screen that only dismisses the real-name dialog; the stored
 * activity is not used by the click.
 */
package com.lanlaria.sdk.view;

import android.view.View;

final class RealNameCancelClickListener implements View.OnClickListener {
    RealNameCancelClickListener(AXEUserCenterViewActivity activity, DiyDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
    final AXEUserCenterViewActivity activity;
    final DiyDialog dialog;
}
