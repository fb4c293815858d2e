/*
 * Dialog confirm handler that first runs the base onConfirm. It then uses the activity held by the
 * given FindPassCallback to replace the find-password screen with the login screen, with no
 * transition animation.
 */
package com.lanlaria.sdk.view;

import android.content.Intent;

import com.lanlaria.sdk.constant.DialogHelper;

final class RedirectToLoginConfirmListener extends DialogHelper.OnDialogListener {
    final FindPassCallback holder;

    RedirectToLoginConfirmListener(final FindPassCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void onConfirm() {
        super.onConfirm();
        AXEFindPassViewActivity activity = this.holder.activity;
        activity.startActivity(new Intent(activity.activity, AXELoginViewActivity.class));
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
