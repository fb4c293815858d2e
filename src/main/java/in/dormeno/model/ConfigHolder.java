package in.dormeno.model;

import in.dormeno.model.bean.Config;

/**
 * Keeps the config last loaded by the splash for the screens that follow.
 */
public class ConfigHolder {

    private static final ConfigHolder instance = new ConfigHolder();

    private Config config;

    public static ConfigHolder getInstance() {
        return instance;
    }

    public void setConfig(Config config) {
        this.config = config;
    }
}
