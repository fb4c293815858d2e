package com.lanlaria.sdk.view;

import android.view.View;

final class PayCancelClickListener implements View.OnClickListener {
    PayCancelClickListener(AXEPayViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        AXEPayViewActivity.finishWithResult(activity, 1001, activity.payParams.getOther_param());
    }
    final AXEPayViewActivity activity;
}
