/*
 * On click, shows a confirm dialog with the fast-login tip text, looked up by resource name.
 * Confirming it goes through FastLoginTipDialogListener, which starts the fast login.
 */
package com.lanlaria.sdk.view;

import android.view.View;

import com.lanlaria.sdk.constant.DialogHelper;
import com.lanlaria.sdk.constant.ResourceUtils;

final class FastLoginTipClickListener implements View.OnClickListener {
    FastLoginTipClickListener(AXELoginViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        int resId = ResourceUtils.getStringId(activity.activity, "axe_login_fast_tip");
        DialogHelper.showDialog(activity.activity, activity.activity.getString(resId), new FastLoginTipDialogListener(this));
    }
    final AXELoginViewActivity activity;
}
