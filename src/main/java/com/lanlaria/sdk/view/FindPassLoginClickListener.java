/*
 * Leaves the find-password screen for the login screen. It starts the login activity, finishes
 * this one and passes 0, 0 to overridePendingTransition so that neither switch animates.
 */
package com.lanlaria.sdk.view;

import android.content.Intent;
import android.view.View;

final class FindPassLoginClickListener implements View.OnClickListener {
    final AXEFindPassViewActivity activity;

    FindPassLoginClickListener(final AXEFindPassViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity.activity, AXELoginViewActivity.class));
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }
}
