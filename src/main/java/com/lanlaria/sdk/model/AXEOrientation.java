package com.lanlaria.sdk.model;

/**
 * 屏幕方向枚举
 *
 */
public enum AXEOrientation {

    /**横*/
    LANDSCAPE,
    /**竖*/
    PORTRAIT

}
