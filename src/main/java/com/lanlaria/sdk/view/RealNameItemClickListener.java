/*
 * Tapping the real-name item asks the activity to check the current verification status through
 * checkRealName.
 */
package com.lanlaria.sdk.view;

import android.view.View;

final class RealNameItemClickListener implements View.OnClickListener {
    final AXEUserCenterViewActivity activity;

    RealNameItemClickListener(final AXEUserCenterViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AXEUserCenterViewActivity.checkRealName(this.activity);
    }
}
