package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

import com.lanlaria.sdk.constant.DeviceUtils;

final class SendVerifyCodeClickListener implements View.OnClickListener {
    final AXELoginViewActivity activity;
    final EditText phoneInput;

    SendVerifyCodeClickListener(AXELoginViewActivity activity, EditText editText) {
        this.activity = activity;
        this.phoneInput = editText;
    }

    @Override
    public final void onClick(View v) {
        // The number is not trimmed, so surrounding spaces reach the phone-number check as typed.
        String s = phoneInput.getText().toString();
        // Empty input and malformed numbers get separate hints; only a number passing both checks
        // requests a code.
        if(AXELoginViewActivity.isNullOrEmpty(s)) {
            activity.showToast("axe_login_input_phone_hint");
            return;
        }
        if(!DeviceUtils.isPhoneNumber(s)) {
            activity.showToast("axe_login_input_phone_verify");
            return;
        }
        AXELoginViewActivity.sendLoginCode(activity, s);
    }
}
