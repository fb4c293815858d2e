/*
 * Click handler that asks the payment activity to create an order with pay type 1, which
 * PayOrderCallback sends to Alipay.
 */
package com.lanlaria.sdk.view;

import android.view.View;

final class AlipayClickListener implements View.OnClickListener {
    AlipayClickListener(AXEPayViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        AXEPayViewActivity.requestPayOrder(activity, 1);
    }
    final AXEPayViewActivity activity;
}
