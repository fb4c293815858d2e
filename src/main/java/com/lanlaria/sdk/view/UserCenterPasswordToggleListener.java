/*
 * Keeps a user-center password field's visibility in step with a compound button: plain text when
 * checked and dotted when unchecked.
 */
package com.lanlaria.sdk.view;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

final class UserCenterPasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
    final AXEUserCenterViewActivity activity;
    final EditText passwordField;

    UserCenterPasswordToggleListener(final AXEUserCenterViewActivity activity,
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
        // Without this line the cursor can jump when the transformation changes; here it is moved
        // to the text length, which is 0 for an empty field.
        this.passwordField.setSelection(this.passwordField.getText().toString().length());
    }
}
