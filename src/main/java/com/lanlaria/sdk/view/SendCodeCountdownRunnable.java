/*
 * Ticks the user-center code button down once per second by reposting itself through the
 * activity's handler. The button stays disabled until countdownSeconds reaches 0.
 */
package com.lanlaria.sdk.view;

final class SendCodeCountdownRunnable implements Runnable {
    final AXEUserCenterViewActivity activity;

    SendCodeCountdownRunnable(final AXEUserCenterViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.countdownSeconds > 0) {
            this.activity.codeButton.setEnabled(false);
            StringBuilder sb = new StringBuilder();
            // Values below 10 get a leading zero, so 5 shows as 05S.
            if (this.activity.countdownSeconds < 10) {
                sb.append("0").append(this.activity.countdownSeconds).append("S");
            } else {
                sb.append(this.activity.countdownSeconds).append("S");
            }
            this.activity.codeButton.setText(sb.toString());
            this.activity.countdownSeconds--;
            this.activity.handler.postDelayed(this.activity.countdownRunnable, 1000L);
        } else {
            // At 0 the button is re-enabled and relabelled and resetCountdown runs; nothing is
            // posted, so the loop ends.
            this.activity.codeButton.setEnabled(true);
            this.activity.codeButton.setText("重新获取");
            AXEUserCenterViewActivity.resetCountdown(this.activity);
        }
    }
}
