package com.lanlaria.sdk.view;

import android.view.View;

final class PayChannelClickListener implements View.OnClickListener {
    PayChannelClickListener(AXEPayViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        AXEPayViewActivity.requestPayOrder(activity, 0);
    }
    final AXEPayViewActivity activity;
}
