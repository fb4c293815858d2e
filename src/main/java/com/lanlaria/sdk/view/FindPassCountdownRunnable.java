/*
 * Drives the once-per-second countdown on the find-password code button, reposting itself through
 * the activity's handler while countdown is positive.
 */
package com.lanlaria.sdk.view;

final class FindPassCountdownRunnable implements Runnable {
    final AXEFindPassViewActivity activity;

    FindPassCountdownRunnable(final AXEFindPassViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.countdown > 0) {
            this.activity.codeButton.setEnabled(false);
            StringBuilder sb = new StringBuilder();
            // Pads single digits, so 9 shows as 09S and 12 shows as 12S.
            if (this.activity.countdown < 10) {
                sb.append("0").append(this.activity.countdown).append("S");
            } else {
                sb.append(this.activity.countdown).append("S");
            }
            this.activity.codeButton.setText(sb.toString());
            // The decrement comes before the repost; once the value reaches 0, the next run
            // re-enables the button and calls resetCountdown instead of posting again.
            this.activity.countdown--;
            this.activity.handler.postDelayed(this.activity.countdownTask, 1000L);
        } else {
            this.activity.codeButton.setEnabled(true);
            this.activity.codeButton.setText("重新获取");
            AXEFindPassViewActivity.resetCountdown(this.activity);
        }
    }
}
