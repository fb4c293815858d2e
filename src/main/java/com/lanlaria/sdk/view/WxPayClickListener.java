/*
 * Click handler that makes the pay screen request a pay order, passing 0 as the second argument.
 */
package com.lanlaria.sdk.view;

import android.view.View;

final class WxPayClickListener implements View.OnClickListener {
    WxPayClickListener(AXEPayViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        AXEPayViewActivity.requestPayOrder(activity, 0);
    }
    final AXEPayViewActivity activity;
}
