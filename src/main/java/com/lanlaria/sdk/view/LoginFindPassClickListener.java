/*
 * Click handler that leaves the login screen for the find-password screen, closing the login
 * screen in the same step.
 */
package com.lanlaria.sdk.view;

import android.content.Intent;
import android.view.View;

final class LoginFindPassClickListener implements View.OnClickListener {
    final AXELoginViewActivity activity;

    LoginFindPassClickListener(AXELoginViewActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity.activity, AXEFindPassViewActivity.class));
        activity.finish();
        // Passing 0 for both animations, right after finish(), swaps the screens without a visible
        // transition.
        activity.overridePendingTransition(0, 0);
    }

}
