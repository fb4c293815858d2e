/*
 * Validates the new-password form in the user center before calling modifyPassword. The password
 * must be 8 to 16 characters and the confirmation must match it exactly; the first failed check
 * shows its toast and stops.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

final class ModifyPasswordSubmitListener implements View.OnClickListener {
    final AXEUserCenterViewActivity activity;
    final EditText passwordField;
    final EditText confirmField;
    final DiyDialog dialog;

    ModifyPasswordSubmitListener(final AXEUserCenterViewActivity activity,
                                   final EditText passwordField,
                                   final EditText confirmField,
                                   final DiyDialog dialog) {
        this.activity = activity;
        this.passwordField = passwordField;
        this.confirmField = confirmField;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        String password = this.passwordField.getText().toString();
        // Length counts UTF-16 chars of the untrimmed text, so eight spaces pass this check.
        if (password.length() < 8 || password.length() > 16) {
            this.activity.showToast("axe_register_password_hint");
        } else {
            String confirm = this.confirmField.getText().toString();
            // equals is case- and whitespace-sensitive, so "abcdefgh" and "abcdefgh " do not
            // match.
            if (!confirm.equals(password)) {
                this.activity.showToast("axe_register_password_no_match");
            } else {
                AXEUserCenterViewActivity.modifyPassword(this.activity, confirm, this.dialog);
            }
        }
    }
}
