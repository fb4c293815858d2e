/*
 * Main-thread handler for message code 100, which FloatWindowTimerTask posts. When a dock is
 * pending it prepares the service, swaps the float image to the left or right edge variant with
 * matching alignment, makes the window fully opaque and docks it to that edge.
 */
package com.lanlaria.sdk.core;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.lanlaria.sdk.constant.ResourceUtils;

final class FloatWindowHandlerCallback implements Handler.Callback {
    final FloatWindowService service;

    FloatWindowHandlerCallback(FloatWindowService service) {
        this.service = service;
    }

    public final boolean handleMessage(Message message) {
        if (message.what == 100 && service.dockPending) {
            FloatWindowService.prepareDock(service);

            if (service.atRightEdge) {
                service.floatImage.setImageResource(ResourceUtils.getDrawableId(service.context, "axe_image_float_right"));
                service.floatImage.setScaleType(ImageView.ScaleType.FIT_END);
            } else {
                service.floatImage.setImageResource(ResourceUtils.getDrawableId(service.context, "axe_image_float_left"));
                service.floatImage.setScaleType(ImageView.ScaleType.FIT_START);
            }
            service.layoutParams.alpha = 1.0f;
            service.windowManager.updateViewLayout(service.floatView, service.layoutParams);
            FloatWindowService.dockToEdge(service, service.atRightEdge);
        }

        // Returning false lets the Handler also pass the message to its own handleMessage.
        return false;
    }
}
