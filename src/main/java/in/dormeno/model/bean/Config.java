package in.dormeno.model.bean;

import org.json.JSONObject;

/**
 * The app's config: the "data" object of the config endpoint's answer.
 */
public class Config {

    private final JSONObject data;

    public Config(JSONObject data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
