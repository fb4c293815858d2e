/*
 * Wraps a map of channel or custom settings and reads a value by key as an int, a string or a
 * boolean, each converted from its String form.
 */
package com.lanlaria.mixsdk.bean;

import java.util.Map;

/**
 * @description: 与渠道有关的参数,也是自定义的参数
 */
public class SDKConfigData {
    private Map<String,Object> configData;

    public SDKConfigData(Map<String, Object> configData) {
        this.configData = configData;
    }

    public int getInt(String key) {
        // An absent key becomes the text "null" and parseInt throws NumberFormatException; a
        // stored 5 or "5" both give 5.
        return Integer.parseInt(String.valueOf(configData.get(key)));
    }

    public String getString(String key) {
        // An absent key returns the text "null", not null.
        return String.valueOf(configData.get(key));
    }

    public boolean getBoolean(String key) {
        // True only for "true" in any case; an absent key gives false.
        return Boolean.valueOf(String.valueOf(configData.get(key)));
    }

    @Override
    public String toString() {
        return configData.toString();
    }
}
