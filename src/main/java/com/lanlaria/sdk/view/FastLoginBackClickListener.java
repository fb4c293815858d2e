package com.lanlaria.sdk.view;

import android.view.View;

final class FastLoginBackClickListener implements View.OnClickListener {
    final AXELoginViewActivity activity;

    FastLoginBackClickListener(final AXELoginViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only calls showLoginStyleChooser on the activity. Nothing else happens on click.
        this.activity.showLoginStyleChooser();
    }
}
