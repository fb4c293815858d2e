/*
 * Switches the find-password password field between plain and masked text as its check box
 * changes: checked shows the characters, unchecked hides them.
 */
package com.lanlaria.sdk.view;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

final class FindPassPasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
    final AXEFindPassViewActivity activity;
    final EditText passwordField;

    FindPassPasswordToggleListener(final AXEFindPassViewActivity activity,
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
        // Changing the transformation method can move the cursor, so it is put back at the end of
        // the text, for example at position 10 for a 10-character password.
        this.passwordField.setSelection(this.passwordField.getText().toString().length());
    }
}
