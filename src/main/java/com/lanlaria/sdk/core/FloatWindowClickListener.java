/*
 * Opens the user center through the service's callback on click, unless the press was a drag or no
 * callback is set.
 */
package com.lanlaria.sdk.core;

import android.view.View;

final class FloatWindowClickListener implements View.OnClickListener {
    final FloatWindowService service;

    FloatWindowClickListener(FloatWindowService service) {
        this.service = service;
    }

    public final void onClick(View v) {
        if (!service.moving && service.callback != null)
            service.callback.onUserCenterRequested();
    }
}
