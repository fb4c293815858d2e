/*
 * Checks the username and password form before an account login: both fields are trimmed, an empty
 * one shows its hint toast and stops, and only when both are filled are they passed to
 * accountLogin.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;


final class LoginSubmitListener implements View.OnClickListener {
    final EditText usernameInput;
    final EditText passwordInput;
    final AXELoginViewActivity activity;

    LoginSubmitListener(AXELoginViewActivity activity, EditText usernameInput, EditText passwordInput) {
        this.activity = activity;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
    }

    @Override
    public final void onClick(View view) {
        // Trimming makes a value of only spaces count as empty; for example "  " becomes "" and
        // shows the username hint.
        String username = usernameInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        if (AXELoginViewActivity.isNullOrEmpty(username))
        {
            activity.showToast("axe_login_account_input_username_hint");
            return;
        }
        // Username is checked first, so when both fields are empty only the username hint appears.
        if (AXELoginViewActivity.isNullOrEmpty(password))
        {
            activity.showToast("axe_login_account_input_pass_hint");
            return;
        }
        AXELoginViewActivity.accountLogin(activity, username, password);
    }


}
