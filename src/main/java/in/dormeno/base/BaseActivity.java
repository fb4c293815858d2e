package in.dormeno.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the app's screens: gives each a log tag and a request tag, and calls onInitialize from
 * onCreate.
 */
public abstract class BaseActivity extends Activity {

    protected final String logTag = getClass().getSimpleName();
    protected final String requestTag = getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInitialize(savedInstanceState);
    }

    protected void onInitialize(Bundle savedInstanceState) {
    }

    public Activity getActivity() {
        return this;
    }
}
