/*
 * Click handler on the login screen that empties the account field.
 */
package com.lanlaria.sdk.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

final class ClearAccountClickListener implements View.OnClickListener {
    final AXELoginViewActivity activity;
    final EditText accountField;

    ClearAccountClickListener(final AXELoginViewActivity activity, final EditText accountField) {
        this.activity = activity;
        this.accountField = accountField;
    }

    @Override
    public final void onClick(View v) {
        String text = this.accountField.getText().toString();
        // Only an existing value is cleared; an empty field is left as it is, with no setText
        // call.
        if (!TextUtils.isEmpty(text)) {
            this.accountField.setText("");
        }
    }
}
