/*
 * Requests a login verification code for the entered phone number after the same two checks as the
 * phone login form: a non-empty field, then a valid format per DeviceUtils.isPhoneNumber.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

import com.lanlaria.sdk.constant.DeviceUtils;

final class SendVerifyCodeClickListener implements View.OnClickListener {
    final AXELoginViewActivity activity;
    final EditText phoneInput;

    SendVerifyCodeClickListener(AXELoginViewActivity activity, EditText phoneInput) {
        this.activity = activity;
        this.phoneInput = phoneInput;
    }

    @Override
    public final void onClick(View v) {
        String phone = phoneInput.getText().toString();
        if(AXELoginViewActivity.isNullOrEmpty(phone)) {
            activity.showToast("axe_login_input_phone_hint");
            return;
        }
        if(!DeviceUtils.isPhoneNumber(phone)) {
            activity.showToast("axe_login_input_phone_verify");
            return;
        }
        // Reached only when both checks pass, and the untrimmed text is what gets sent.
        AXELoginViewActivity.sendLoginCode(activity, phone);
    }
}
