/*
 * Checks the registration form before calling AXELoginViewActivity.register, and shows only the
 * first failing check as a toast. The checks run in this order: account length, password length,
 * confirmation match, then the shared protocolChecked agreement flag.
 */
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
        // Both limits are inclusive, so 8 to 16 characters pass. For example, a 3-character
        // account shows the account hint even if the password fields are empty, and a 17-character
        // account also fails.
        if (length >= 8 && length <= 16) {
            String password = passwordText.getText().toString();
            if (password.length() >= 8 && password.length() <= 16) {
                String confirmPassword = repasswordText.getText().toString();
                if (!confirmPassword.equals(password)) {
                    activity.showToast("axe_register_password_no_match");
                }
                else if (!activity.protocolChecked) {
                    activity.showToast("axe_register_protocol_hint");
                }
                else {
                    // confirmPassword is passed here, which equals password at this point because
                    // the match check has already passed.
                    AXELoginViewActivity.register(activity, userName, confirmPassword);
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
