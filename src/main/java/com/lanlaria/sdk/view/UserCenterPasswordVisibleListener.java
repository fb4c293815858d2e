/*
 * Toggles plain or masked display on one user-center password field from a check box's state. Both
 * transformation objects are shared framework singletons.
 */
package com.lanlaria.sdk.view;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

final class UserCenterPasswordVisibleListener implements CompoundButton.OnCheckedChangeListener {
    final AXEUserCenterViewActivity activity;
    final EditText passwordField;

    UserCenterPasswordVisibleListener(final AXEUserCenterViewActivity activity,
                                      final EditText passwordField) {
        this.activity = activity;
        this.passwordField = passwordField;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            this.passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            this.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // The caret is placed after the last character, so a user who reads a 14-character
        // password and hides it again keeps typing at index 14.
        this.passwordField.setSelection(this.passwordField.getText().toString().length());
    }
}
