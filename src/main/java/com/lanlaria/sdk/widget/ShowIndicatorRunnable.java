/*
 * Shows the loading indicator view after prepareShow runs on it, recording the show time in
 * startTime, unless the view's dismissed flag is set.
 */
package com.lanlaria.sdk.widget;

import android.view.View;

final class ShowIndicatorRunnable implements Runnable {
    final AEXLoadingIndicatorView view;

    ShowIndicatorRunnable(AEXLoadingIndicatorView view)
    {
        this.view = view;
    }

    @Override
    public final void run()
    {
        AEXLoadingIndicatorView.prepareShow(view);
        if(!view.dismissed)
        {
            view.startTime = System.currentTimeMillis();
            view.setVisibility(View.VISIBLE);
        }
    }
}
