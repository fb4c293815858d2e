/*
 * Reveals the find-password field's text while the bound check box is checked and masks it with
 * dots when unchecked, using the shared framework transformation instances.
 */
package com.lanlaria.sdk.view;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

final class FindPassPasswordVisibleListener implements CompoundButton.OnCheckedChangeListener {
    final AXEFindPassViewActivity activity;
    final EditText passwordField;

    FindPassPasswordVisibleListener(final AXEFindPassViewActivity activity,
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
        // The cursor goes to the end after the swap; with 12 characters typed it lands at 12, so
        // typing continues after the last character.
        this.passwordField.setSelection(this.passwordField.getText().toString().length());
    }
}
