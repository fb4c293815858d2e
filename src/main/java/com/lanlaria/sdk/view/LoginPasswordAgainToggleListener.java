/*
 * Shows the EditText's text in plain form while the checkbox is checked and masks it while
 * unchecked. This is the same behaviour as LoginPasswordToggleListener, kept as a separate class.
 */
package com.lanlaria.sdk.view;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

final class LoginPasswordAgainToggleListener implements CompoundButton.OnCheckedChangeListener {

    final AXELoginViewActivity activity;
    final EditText text;

    LoginPasswordAgainToggleListener(AXELoginViewActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean checked) {
        if (checked) {
            text.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        else {
            text.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the cursor back to the end after the transformation changes, so typing continues
        // after the last character.
        text.setSelection(text.getText().toString().length());
    }
}
