/*
 * Process-wide settings read by the SDK screens: orientation, landscape by default, drives
 * BaseViewActivity, and debug mode starts on. Set values before opening SDK screens; nothing is
 * persisted.
 */
package com.lanlaria.sdk.core;

import com.lanlaria.sdk.model.AXEOrientation;

public class SDKConfig {
    private static Object lock = new Object();
    private static volatile SDKConfig instance = null;
    private boolean debugMode = true;

    private AXEOrientation orientation = AXEOrientation.LANDSCAPE;

    private SDKConfig() {
    }

    /**
     * Double-checked creation; instance is volatile so other threads see it fully built.
     */
    public static SDKConfig getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null)
                    instance = new SDKConfig();
            }
        }

        return instance;
    }

    public final boolean isDebugMode() {
        return debugMode;
    }

    public final AXEOrientation getOrientation() {
        return orientation;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setOrientation(AXEOrientation orientation) {
        this.orientation = orientation;
    }
}
