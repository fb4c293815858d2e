package com.lanlaria.sdk.widget;

final class HideIndicatorRunnable implements Runnable {
    final AEXLoadingIndicatorView view;

    HideIndicatorRunnable(AEXLoadingIndicatorView loadingindicatorview)
    {
        view = loadingindicatorview;
    }

    @Override
    public final void run()
    {
        AEXLoadingIndicatorView.cancelPendingTasks(view);
        // Resets the start time to -1 and hides the view with View.GONE.
        view.startTime = -1L;
        view.setVisibility(8);
    }
}
