/*
 * Validates the bind-account form before any request is sent. The checks run in order and stop at
 * the first failure, each with its own toast: account length, then password length, then whether
 * the confirmation equals the password. Only when all three pass does it hand the account,
 * password and dialog to the activity's bindAccount.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

final class BindAccountSubmitClickListener implements View.OnClickListener {
    final AXEUserCenterViewActivity activity;
    final EditText accountField;
    final EditText passwordField;
    final EditText confirmField;
    final DiyDialog dialog;

    BindAccountSubmitClickListener(final AXEUserCenterViewActivity activity,
                                final EditText accountField,
                                final EditText passwordField,
                                final EditText confirmField,
                                final DiyDialog dialog) {
        this.activity = activity;
        this.accountField = accountField;
        this.passwordField = passwordField;
        this.confirmField = confirmField;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        String account = this.accountField.getText().toString();
        int len = account.length();
        // Both bounds are inclusive: lengths 8 through 16 pass, so a 7-character or 17-character
        // account is rejected.
        if (len < 8 || len > 16) {
            this.activity.showToast("axe_register_account_hint");
        } else {
            String password = this.passwordField.getText().toString();
            if (password.length() < 8 || password.length() > 16) {
                this.activity.showToast("axe_register_password_hint");
            } else {
                String confirm = this.confirmField.getText().toString();
                if (!confirm.equals(password)) {
                    this.activity.showToast("axe_register_password_no_match");
                } else {
                    // confirm is passed as the password; at this point it equals password, so the
                    // value is the same.
                    AXEUserCenterViewActivity.bindAccount(this.activity, account, confirm, this.dialog);
                }
            }
        }
    }
}
