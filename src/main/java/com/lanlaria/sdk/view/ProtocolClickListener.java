/*
 * Opens the protocol dialog. Each click passes the held activity to the static showProtocolDialog.
 */
package com.lanlaria.sdk.view;

import android.view.View;

final class ProtocolClickListener implements View.OnClickListener {
    ProtocolClickListener(AXELoginViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        AXELoginViewActivity.showProtocolDialog(activity);
    }
    final AXELoginViewActivity activity;
}
