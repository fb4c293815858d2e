/*
 * Tapping the user-center item opens the password-change dialog through the activity's
 * showModifyPasswordDialog.
 */
package com.lanlaria.sdk.view;

import android.view.View;

final class ModifyPasswordItemClickListener implements View.OnClickListener {
    final AXEUserCenterViewActivity activity;

    ModifyPasswordItemClickListener(final AXEUserCenterViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AXEUserCenterViewActivity.showModifyPasswordDialog(this.activity);
    }
}
