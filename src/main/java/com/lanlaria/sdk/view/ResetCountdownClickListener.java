/*
 * Delegates each click to the static AXELoginViewActivity.resetCountdown with its stored activity,
 * and keeps no state of its own.
 */
package com.lanlaria.sdk.view;

import android.view.View;

final class ResetCountdownClickListener implements View.OnClickListener {

    final AXELoginViewActivity activity;

    ResetCountdownClickListener(AXELoginViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AXELoginViewActivity.resetCountdown(activity);
    }
}
