/*
 * Closes the user center on click, passing 0, 0 to overridePendingTransition so that the exit
 * plays no animation.
 */
package com.lanlaria.sdk.view;

import android.view.View;

final class FinishActivityClickListener implements View.OnClickListener {
    final AXEUserCenterViewActivity activity;

    FinishActivityClickListener(final AXEUserCenterViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }
}
