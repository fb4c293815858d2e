package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

final class RegisterClickListener implements View.OnClickListener {

    final AXELoginViewActivity activity;
    final EditText accountText;
    final EditText passwordText;
    final EditText repasswordText;

    RegisterClickListener(AXELoginViewActivity activity, EditText accountText, EditText passwordText, EditText repasswordText) {
        this.activity = activity;
        this.accountText = accountText;
        this.passwordText = passwordText;
        this.repasswordText = repasswordText;
    }

    @Override
    public final void onClick(View view) {
        String userName = accountText.getText().toString();
        int length = userName.length();
        if (length >= 8 && length <= 16) {
            String pwd1 = passwordText.getText().toString();
            if (pwd1.length() >= 8 && pwd1.length() <= 16) {
                String pwd2 = repasswordText.getText().toString();
                if (!pwd2.equals(pwd1)) {
                    activity.showToast("axe_register_password_no_match");
                }
                else if (!activity.protocolChecked) {
                    activity.showToast("axe_register_protocol_hint");
                }
                else {
                    AXELoginViewActivity.register(activity, userName, pwd2);
                }
            }
            else {
                activity.showToast("axe_register_password_hint");
            }
        }
        else {
            activity.showToast("axe_register_account_hint");
        }
    }
}
