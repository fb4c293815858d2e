package com.lanlaria.mixsdk.bean;

/**
 * 屏幕方向
 */
public enum ScreenOrientation {
    /**横*/
    LANDSCAPE,
    /**竖*/
    PORTRAIT
}
