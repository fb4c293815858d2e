/*
 * Checks the phone and code inputs on the find-password screen and, when both are acceptable, asks
 * the activity to verify the code. Validation stops at the first failure: one toast for an empty
 * phone, another for a phone rejected by DeviceUtils.isPhoneNumber and a third for an empty code.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

import com.lanlaria.sdk.constant.DeviceUtils;

final class FindPassNextClickListener implements View.OnClickListener {
    final AXEFindPassViewActivity activity;
    final EditText phoneField;
    final EditText codeField;

    FindPassNextClickListener(final AXEFindPassViewActivity activity,
                              final EditText phoneField,
                              final EditText codeField) {
        this.activity = activity;
        this.phoneField = phoneField;
        this.codeField = codeField;
    }

    @Override
    public final void onClick(View v) {
        String phone = this.phoneField.getText().toString();
        if (AXEFindPassViewActivity.isNullOrEmpty(phone)) {
            this.activity.showToast("axe_login_input_phone_hint");
        } else if (!DeviceUtils.isPhoneNumber(phone)) {
            this.activity.showToast("axe_login_input_phone_verify");
        } else {
            // Only the code is trimmed; the phone is used as typed, so any spaces around it reach
            // the phone check.
            String code = this.codeField.getText().toString().trim();
            if (AXEFindPassViewActivity.isNullOrEmpty(code)) {
                this.activity.showToast("axe_login_input_code_hint");
            } else {
                AXEFindPassViewActivity.verifyCode(this.activity, phone, code);
            }
        }
    }
}
