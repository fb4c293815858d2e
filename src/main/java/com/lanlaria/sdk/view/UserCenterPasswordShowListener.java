/*
 * Shows or masks a user-center password field according to the check box. Checked applies
 * HideReturnsTransformationMethod, so the text is readable; unchecked applies
 * PasswordTransformationMethod.
 */
package com.lanlaria.sdk.view;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

final class UserCenterPasswordShowListener implements CompoundButton.OnCheckedChangeListener {
    final AXEUserCenterViewActivity activity;
    final EditText passwordField;

    UserCenterPasswordShowListener(final AXEUserCenterViewActivity activity,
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
        // Puts the cursor back at the end of the text after the swap, for example at index 8 for
        // an 8-character entry, since the new transformation can leave it elsewhere.
        this.passwordField.setSelection(this.passwordField.getText().toString().length());
    }
}
