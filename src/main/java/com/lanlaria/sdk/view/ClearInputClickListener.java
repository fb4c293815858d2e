/*
 * Empties the bound input field on each click in the user center. Unlike the login screen's clear
 * handler, it does not first test for empty text.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

final class ClearInputClickListener implements View.OnClickListener {
    final AXEUserCenterViewActivity activity;
    final EditText inputField;

    ClearInputClickListener(final AXEUserCenterViewActivity activity, final EditText inputField) {
        this.activity = activity;
        this.inputField = inputField;
    }

    @Override
    public final void onClick(View v) {
        this.inputField.setText("");
    }
}
