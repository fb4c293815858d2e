/*
 * Shows the given progress bar while a page loads in the login screen's web view and hides it when
 * loading finishes.
 */
package com.lanlaria.sdk.view;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

final class ProgressWebViewClient extends WebViewClient {
    ProgressWebViewClient(AXELoginViewActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }
    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // GONE also removes the bar from the layout, so the page can use the space it took.
        progressBar.setVisibility(View.GONE);
    }
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Each page start shows the bar again, even if an earlier load had already hidden it.
        progressBar.setVisibility(View.VISIBLE);
    }
    final AXELoginViewActivity activity;
    final ProgressBar progressBar;
}
