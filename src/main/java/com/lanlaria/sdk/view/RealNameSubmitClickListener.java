/*
 * Submit button of the real-name dialog. It reads the name and ID card fields, rejects empty
 * values with a hint toast and passes both values and the dialog to submitRealName.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

final class RealNameSubmitClickListener implements View.OnClickListener {
    RealNameSubmitClickListener(AXEUserCenterViewActivity activity, EditText realNameText, EditText realCardText, DiyDialog dialog) {
        this.activity = activity;
        this.realNameText = realNameText;
        this.realCardText = realCardText;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        String name = realNameText.getText().toString();
        // Fields are checked in order, and the first empty one shows its hint and stops. With both
        // fields empty, only the name hint appears.
        if (AXEUserCenterViewActivity.isNullOrEmpty(name)) {
            activity.showToast("axe_realname_name_hint");
            return;
        }

        String card = realCardText.getText().toString();
        if (AXEUserCenterViewActivity.isNullOrEmpty(card)) {
            activity.showToast("axe_realname_card_hint");
            return;
        }

        AXEUserCenterViewActivity.submitRealName(activity, name, card, dialog);
    }
    final AXEUserCenterViewActivity activity;
    final EditText realNameText;
    final EditText realCardText;
    final DiyDialog dialog;
}
