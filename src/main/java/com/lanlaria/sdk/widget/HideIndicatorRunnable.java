/*
 * Hides the loading indicator view: it runs cancelPendingTasks on the view, sets startTime to -1
 * and sets the view to GONE.
 */
package com.lanlaria.sdk.widget;

import android.view.View;

final class HideIndicatorRunnable implements Runnable {
    final AEXLoadingIndicatorView view;

    HideIndicatorRunnable(AEXLoadingIndicatorView view)
    {
        this.view = view;
    }

    @Override
    public final void run()
    {
        AEXLoadingIndicatorView.cancelPendingTasks(view);
        view.startTime = -1L;
        view.setVisibility(View.GONE);
    }
}
