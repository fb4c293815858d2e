/*
 * Checks the new password on the find-password reset view and, when it is valid, sends it together
 * with the open id to resetPassword. The password must be 8 to 16 characters and the confirmation
 * must equal it; each failure shows a toast and no request is made.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

/**
 * The open id is fixed at construction and sent along with the new password.
 */
final class ResetPasswordClickListener implements View.OnClickListener {
    final AXEFindPassViewActivity activity;
    final EditText passwordField;
    final EditText confirmField;
    final String openId;

    ResetPasswordClickListener(final AXEFindPassViewActivity activity,
                               final EditText passwordField,
                               final EditText confirmField,
                               final String openId) {
        this.activity = activity;
        this.passwordField = passwordField;
        this.confirmField = confirmField;
        this.openId = openId;
    }

    @Override
    public final void onClick(View v) {
        String password = this.passwordField.getText().toString();
        // A 16-character password passes; a 17-character one is rejected with the length hint.
        if (password.length() < 8 || password.length() > 16) {
            this.activity.showToast("axe_register_password_hint");
        } else {
            String confirm = this.confirmField.getText().toString();
            if (!confirm.equals(password)) {
                this.activity.showToast("axe_register_password_no_match");
            } else {
                AXEFindPassViewActivity.resetPassword(this.activity, this.openId, confirm);
            }
        }
    }
}
