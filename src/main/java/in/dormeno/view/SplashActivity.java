/*
 * Fades a splash image in and back out while the app configuration is fetched from the server,
 * then opens PlayerActivity and finishes. onCreate starts the animation and onInitialize sends the
 * config request. The two finish independently, and the flags below record which one has finished,
 * so whichever ends second decides what happens next. A failed request shows a retry button, which
 * sends the request again.
 */
package in.dormeno.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.game.plugin.protocol;

import in.dormeno.common.net.callback.ConfigListener;
import in.dormeno.common.net.ServerApi;
import in.dormeno.common.util.ActivityLauncher;
import in.dormeno.common.util.LogUtil;
import in.dormeno.base.BaseActivity;
import in.dormeno.game.R;
import in.dormeno.model.ConfigHolder;
import in.dormeno.model.bean.Config;

import utils.gamebox.req.ProtocolBase;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.bt_retry)
    Button bt_retry;

    @BindView(R.id.content)
    FrameLayout content;

    @BindView(R.id.splash_image)
    ImageView splash_image;

    // The player is launched only once both the animation and the config request have finished.
    private boolean animationDone = false;
    /**
     * Set only when the config arrives before the animation ends, so that onAnimationEnd does the
     * launch.
     */
    private boolean configLoaded = false;
    /**
     * Set when the request fails before the animation ends, so that onAnimationEnd shows the retry
     * button instead.
     */
    private boolean configFailed = false;

    /**
     * Length of one fade pass in milliseconds; with one reversed repeat the whole run lasts 4000
     * ms.
     */
    private long animationDuration = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        protocol.r(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        startSplashAnimation();
    }

    @Override
    protected void onInitialize(Bundle savedInstanceState) {
        super.onInitialize(savedInstanceState);
        requestConfig();
    }

    private void requestConfig() {
        ServerApi.getInstance().requestConfig(requestTag, new ConfigCallback());
    }

    public void showRetryButton() {
        bt_retry.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.bt_retry)
    public void onRetryClick(View v) {
        // Hidden before re-requesting so that it reappears only if this request also fails.
        bt_retry.setVisibility(View.GONE);
        requestConfig();
    }

    private void startSplashAnimation() {
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(animationDuration);
        animation.setInterpolator(new LinearInterpolator());
        // REVERSE with one repeat plays alpha 0 to 1 and then 1 back to 0, and fillAfter keeps
        // that final transparent state instead of snapping back to full view.
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(1);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.e("onAnimationStart", animation.toString());
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.e("onAnimationEnd", animation.toString());
                // Example: the config arrives at 1.5 s and sets configLoaded, then this end fires
                // at 4 s and launches the player.
                if (configLoaded) {
                    launchPlayer();
                } else if (configFailed) {
                    showRetryButton();
                    // Marks the animation finished so that the result of a retry is handled
                    // directly in the callback.
                    animationDone = true;
                } else {
                    // The request is still pending, so the callback will launch the player or show
                    // retry when it returns.
                    animationDone = true;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Log.e("onAnimationRepeat", animation.toString());
            }
        });
        splash_image.setAnimation(animation);
    }

    private class ConfigCallback extends ConfigListener {
        @Override
        public void onConfigLoaded(Config config) {
            LogUtil.log(logTag, "config:" + config.toString());
            // Stored in ConfigHolder before any launch below.
            ConfigHolder.getInstance().setConfig(config);
            if (shouldRefreshConfig()) {
                onRefreshNeeded();
            }
            // Once the animation has ended nothing else will launch, so launch now; otherwise
            // leave it to onAnimationEnd.
            if (animationDone) {
                launchPlayer();
            } else {
                configLoaded = true;
            }
        }

        @Override
        public void onConfigFailed(int errcode, String errmsg) {
            // Same handoff as for success: show retry now only if the animation has already ended.
            if (animationDone) {
                showRetryButton();
            } else {
                configFailed = true;
            }
            LogUtil.log(logTag, "read config fail:" + errcode + " msg:" + errmsg);
        }
    }

    private boolean shouldRefreshConfig() {
        return false;
    }

    private void onRefreshNeeded() {

    }

    private void launchPlayer() {
        // A result that arrives after the splash is destroyed launches nothing.
        if (isDestroyed()) {
            return;
        }
        // finish() removes the splash so Back does not return to it.
        ActivityLauncher.startActivity(getActivity(), PlayerActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the fade on teardown; checked because the view is bound only by ButterKnife.
        if (splash_image != null) {
            splash_image.clearAnimation();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        ProtocolBase.postRequest(this);
        super.onStart();
    }
}
