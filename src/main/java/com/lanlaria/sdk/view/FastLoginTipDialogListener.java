/*
 * Confirm callback for the fast-login tip. After the base confirm handling it starts the
 * activity's fast login, reaching the activity through the click listener that created it.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.constant.DialogHelper;

final class FastLoginTipDialogListener extends DialogHelper.OnDialogListener {
    FastLoginTipDialogListener(FastLoginTipClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public final void onConfirm() {
        super.onConfirm();
        AXELoginViewActivity.fastLogin(clickListener.activity);
    }
    final FastLoginTipClickListener clickListener;
}
