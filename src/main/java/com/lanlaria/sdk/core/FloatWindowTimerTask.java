/*
 * Timer task that posts message code 100 to the service's handler, moving the view work off the
 * Timer thread.
 */
package com.lanlaria.sdk.core;

import android.os.Message;

import java.util.TimerTask;

final class FloatWindowTimerTask extends TimerTask {
    final FloatWindowService service;

    FloatWindowTimerTask(FloatWindowService service) {
        this.service = service;
    }

    public final void run() {
        Message message = service.handler.obtainMessage();
        message.what = 100;
        service.handler.sendMessage(message);
    }
}
