/*
 * Clears the EditText passed in at construction on every click. Any text watchers on that field
 * see the change.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

final class ClearRealNameClickListener implements View.OnClickListener {
    ClearRealNameClickListener(AXEUserCenterViewActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }
    @Override
    public final void onClick(View v) {
        editText.setText("");
    }
    final AXEUserCenterViewActivity activity;
    final EditText editText;
}
