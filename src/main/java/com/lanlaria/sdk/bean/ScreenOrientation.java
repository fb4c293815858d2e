package com.lanlaria.sdk.bean;

/**
 * 屏幕方向枚举
 *
 */
public enum ScreenOrientation {

    /**横*/
    LANDSCAPE,
    /**竖*/
    PORTRAIT

}
