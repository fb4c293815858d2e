/*
 * Cancel button on the payment screen. It closes the screen with the pay-cancel code and passes
 * back the other_param value from the pay parameters.
 */
package com.lanlaria.sdk.view;

import android.view.View;

import com.lanlaria.sdk.bean.PayCode;

final class PayCancelClickListener implements View.OnClickListener {
    PayCancelClickListener(AXEPayViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        AXEPayViewActivity.finishWithResult(activity, PayCode.CODE_PAY_CANCEL, activity.payParams.getOther_param());
    }
    final AXEPayViewActivity activity;
}
