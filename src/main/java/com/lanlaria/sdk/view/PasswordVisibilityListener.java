/*
 * Switches a password field between plain and masked text, driven by a checkable button on the
 * user center screen.
 */
package com.lanlaria.sdk.view;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    PasswordVisibilityListener(AXEUserCenterViewActivity activity, EditText passText) {
        this.activity = activity;
        this.editText = passText;
    }
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the typed characters; unchecked masks them with the password
        // transformation.
        if (isChecked) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor after the last character so typing continues at the end after the
        // toggle.
        editText.setSelection(editText.getText().toString().length());
    }
    final AXEUserCenterViewActivity activity;
    final EditText editText;
}
