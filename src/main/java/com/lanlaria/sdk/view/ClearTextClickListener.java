/*
 * Empties the bound EditText by setting its text to an empty string each time the clicked view is
 * tapped.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

final class ClearTextClickListener implements View.OnClickListener {

    final AXELoginViewActivity activity;
    final EditText text;

    ClearTextClickListener(AXELoginViewActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        text.setText("");
    }
}
