package in.dormeno.common.net.callback;

import in.dormeno.model.bean.Config;

/**
 * Answer of ServerApi.requestConfig, delivered on the main thread.
 */
public abstract class ConfigListener {

    public abstract void onConfigLoaded(Config config);

    public abstract void onConfigFailed(int errcode, String errmsg);
}
