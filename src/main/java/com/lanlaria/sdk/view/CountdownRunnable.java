/*
 * One tick of the resend-code countdown, which reschedules itself every second through the
 * activity's delay handler until the count reaches zero.
 */
package com.lanlaria.sdk.view;

final class CountdownRunnable implements Runnable {
    CountdownRunnable(AXELoginViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        if (activity.countdown > 0) {
            activity.codeButton.setEnabled(false);
            // Single digits are padded, so 9 shows as "09S" and 12 as "12S".
            String countdown = activity.countdown < 10 ? ("0" + activity.countdown + "S") : (activity.countdown + "S");
            activity.codeButton.setText(countdown);

            activity.countdown--;
            activity.delayHandler.postDelayed(activity.countdownTask, 1000);
        } else {
            // At zero the button is enabled again with the retry label, and the count is reset for
            // the next send.
            activity.codeButton.setEnabled(true);
            activity.codeButton.setText("重新获取");

            AXELoginViewActivity.resetCountdown(activity);
        }
    }
    final AXELoginViewActivity activity;
}
