/*
 * Click handler in the user center that sets its given input field to the empty string on every
 * click, without checking its current content.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

final class ClearIdCardClickListener implements View.OnClickListener {
    final AXEUserCenterViewActivity activity;
    final EditText inputField;

    ClearIdCardClickListener(final AXEUserCenterViewActivity activity, final EditText inputField) {
        this.activity = activity;
        this.inputField = inputField;
    }

    @Override
    public final void onClick(View v) {
        this.inputField.setText("");
    }
}
