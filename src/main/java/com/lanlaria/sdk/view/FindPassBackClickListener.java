/*
 * Leaves the find-password screen for the login screen. It starts AXELoginViewActivity, finishes
 * itself, and passes 0, 0 to overridePendingTransition so the swap shows no animation.
 */
package com.lanlaria.sdk.view;

import android.content.Intent;
import android.view.View;

final class FindPassBackClickListener implements View.OnClickListener {

    final AXEFindPassViewActivity activity;

    FindPassBackClickListener(AXEFindPassViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity.activity, AXELoginViewActivity.class));
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
