/*
 * Checks the phone login form and then starts a login with a verification code. The phone field
 * must be non-empty and pass DeviceUtils.isPhoneNumber, and the code must be non-empty after
 * trimming. Each failed check shows its own hint toast and returns before any login call.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

import com.lanlaria.sdk.constant.DeviceUtils;

final class PhoneLoginClickListener implements View.OnClickListener {
    final AXELoginViewActivity activity;
    final EditText phoneInput;
    final EditText codeInput;

    PhoneLoginClickListener(AXELoginViewActivity activity, EditText phoneInput, EditText codeInput) {
        this.activity = activity;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
    }

    @Override
    public final void onClick(View v) {
        // Unlike the code, the phone text is not trimmed, so any spaces around it reach the
        // isPhoneNumber check as typed.
        String phoneText = phoneInput.getText().toString();
        if(AXELoginViewActivity.isNullOrEmpty(phoneText))
        {
            activity.showToast("axe_login_input_phone_hint");
            return;
        }
        // The empty check comes first, so an empty field gets the input hint rather than the
        // format error.
        if(!DeviceUtils.isPhoneNumber(phoneText))
        {
            activity.showToast("axe_login_input_phone_verify");
            return;
        }
        String codeText = codeInput.getText().toString().trim();
        if(AXELoginViewActivity.isNullOrEmpty(codeText))
        {
            activity.showToast("axe_login_input_code_hint");
            return;
        } else
        {
            AXELoginViewActivity.phoneLogin(activity, phoneText, codeText);
            return;
        }
    }
}
