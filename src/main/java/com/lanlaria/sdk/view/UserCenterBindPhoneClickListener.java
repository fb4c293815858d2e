/*
 * Validates the bind-phone dialog in the user center and passes the phone, code and dialog to
 * bindPhone when all checks pass. The checks run in order: non-empty phone, phone accepted by
 * DeviceUtils.isPhoneNumber, then non-empty trimmed code. The first failure shows its toast and
 * nothing is sent.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

import com.lanlaria.sdk.constant.DeviceUtils;

final class UserCenterBindPhoneClickListener implements View.OnClickListener {
    final AXEUserCenterViewActivity activity;
    final EditText phoneField;
    final EditText codeField;
    final DiyDialog dialog;

    UserCenterBindPhoneClickListener(final AXEUserCenterViewActivity activity,
                                     final EditText phoneField,
                                     final EditText codeField,
                                     final DiyDialog dialog) {
        this.activity = activity;
        this.phoneField = phoneField;
        this.codeField = codeField;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        String phone = this.phoneField.getText().toString();
        if (AXEUserCenterViewActivity.isNullOrEmpty(phone)) {
            this.activity.showToast("axe_login_input_phone_hint");
        } else if (!DeviceUtils.isPhoneNumber(phone)) {
            this.activity.showToast("axe_login_input_phone_verify");
        } else {
            // The code is trimmed before the empty check and before bindPhone, so surrounding
            // spaces are never sent; the phone is not trimmed.
            String code = this.codeField.getText().toString().trim();
            if (AXEUserCenterViewActivity.isNullOrEmpty(code)) {
                this.activity.showToast("axe_login_input_code_hint");
            } else {
                AXEUserCenterViewActivity.bindPhone(this.activity, phone, code, this.dialog);
            }
        }
    }
}
