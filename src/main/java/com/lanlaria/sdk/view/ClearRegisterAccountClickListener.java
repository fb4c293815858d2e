/*
 * Click handler that empties the text field it was built with, so tapping the bound view wipes
 * whatever was typed there.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

final class ClearRegisterAccountClickListener implements View.OnClickListener {
    final AXELoginViewActivity activity;
    final EditText editText;

    ClearRegisterAccountClickListener(AXELoginViewActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public final void onClick(View v) {
        editText.setText("");
    }
}
