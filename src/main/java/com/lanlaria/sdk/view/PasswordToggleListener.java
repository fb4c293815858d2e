/*
 * Switches the password field between plain and masked text when a checkable control changes
 * state, keeping the cursor at the end of the text.
 */
package com.lanlaria.sdk.view;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

final class PasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
    final AXELoginViewActivity activity;
    final EditText passwordInput;

    PasswordToggleListener(AXELoginViewActivity activity, EditText passwordInput) {
        this.activity = activity;
        this.passwordInput = passwordInput;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // HideReturnsTransformationMethod shows the characters as typed, while
            // PasswordTransformationMethod masks them.
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the cursor after the last character so typing continues at the end; for "abc" the
        // selection goes to index 3.
        passwordInput.setSelection(passwordInput.getText().toString().length());
    }
}
