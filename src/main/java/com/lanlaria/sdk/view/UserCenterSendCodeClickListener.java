/*
 * Checks the phone number typed in the user center and requests a verification code through
 * sendPhoneCode only when the number is non-empty and accepted by DeviceUtils.isPhoneNumber.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

import com.lanlaria.sdk.constant.DeviceUtils;

final class UserCenterSendCodeClickListener implements View.OnClickListener {
    final AXEUserCenterViewActivity activity;
    final EditText phoneField;

    UserCenterSendCodeClickListener(final AXEUserCenterViewActivity activity,
                                    final EditText phoneField) {
        this.activity = activity;
        this.phoneField = phoneField;
    }

    @Override
    public final void onClick(View v) {
        String phone = this.phoneField.getText().toString();
        // An empty field and a malformed number get different toasts; the phone is used untrimmed.
        if (AXEUserCenterViewActivity.isNullOrEmpty(phone)) {
            this.activity.showToast("axe_login_input_phone_hint");
        } else if (!DeviceUtils.isPhoneNumber(phone)) {
            this.activity.showToast("axe_login_input_phone_verify");
        } else {
            AXEUserCenterViewActivity.sendPhoneCode(this.activity, phone);
        }
    }
}
