/*
 * Validates the phone number on the find-password screen. If the number is non-empty and passes
 * DeviceUtils.isPhoneNumber, it asks the activity to send a recovery code to it.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

import com.lanlaria.sdk.constant.DeviceUtils;

final class FindPassSendCodeClickListener implements View.OnClickListener {
    final AXEFindPassViewActivity activity;
    final EditText phoneField;

    FindPassSendCodeClickListener(final AXEFindPassViewActivity activity, final EditText phoneField) {
        this.activity = activity;
        this.phoneField = phoneField;
    }

    @Override
    public final void onClick(View v) {
        String phone = this.phoneField.getText().toString();
        // The empty check comes first, so an empty field gets its own prompt rather than the
        // invalid-number toast.
        if (AXEFindPassViewActivity.isNullOrEmpty(phone)) {
            this.activity.showToast("axe_login_input_phone_hint");
        } else if (!DeviceUtils.isPhoneNumber(phone)) {
            this.activity.showToast("axe_login_input_phone_verify");
        } else {
            AXEFindPassViewActivity.sendFindPassCode(this.activity, phone);
        }
    }
}
