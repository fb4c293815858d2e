/*
 * Click handler in the user center that empties the one EditText it was given, whatever it holds.
 * The field is cleared even if it is already empty.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

final class ClearFieldClickListener implements View.OnClickListener {
    final AXEUserCenterViewActivity activity;
    final EditText inputField;

    ClearFieldClickListener(final AXEUserCenterViewActivity activity, final EditText inputField) {
        this.activity = activity;
        this.inputField = inputField;
    }

    @Override
    public final void onClick(View v) {
        this.inputField.setText("");
    }
}
