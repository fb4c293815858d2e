/*
 * Clears the EditText given at construction on each click, setting its text to "" even when it is
 * already empty.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

final class ClearPhoneClickListener implements View.OnClickListener {
    final AXEFindPassViewActivity activity;
    final EditText text;

    ClearPhoneClickListener(AXEFindPassViewActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        text.setText("");
    }
}
