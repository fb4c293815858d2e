/*
 * Shows a small icon in its own overlay window that the user can drag. When it is created, the
 * service builds the window parameters and the view and adds the view at once. A touch listener
 * moves the window with the finger once the movement passes the touch slop. Each release, and each
 * show, restarts a 2-second Timer that runs FloatWindowTimerTask. The static prepareDock and
 * dockToEdge work on the service's fields: one picks the nearer side from the icon's center, and
 * the other moves the window flush to that edge. Bound clients get the service through
 * FloatWindowBinder and can then set the callback and call show, hide or destroy.
 */
package com.lanlaria.sdk.core;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanlaria.sdk.constant.ResourceUtils;

import java.util.Timer;

/**
 * 悬浮窗服务
 */

public class FloatWindowService extends Service {
    Context context;
    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;
    View floatView;
    ImageView floatImage;
    Handler handler;
    /**
     * This stays null until setCallback is called.
     */
    FloatWindowCallback callback;

    /**
     * This becomes true once a drag exceeds the touch slop, and it is reset on the next
     * ACTION_DOWN.
     */
    boolean moving = false;
    /**
     * startDockTimer sets this. ACTION_DOWN, hide and prepareDock clear it.
     */
    boolean dockPending = false;
    boolean atRightEdge = false;

    /**
     * Pairs addView with removeView, so repeated show or hide calls do nothing.
     */
    private boolean showing = false;
    private Timer timer;
    /**
     * The raw finger position at ACTION_DOWN. MOVE events measure their offset from this point.
     */
    private float downX;
    private float downY;
    /**
     * The window's x and y at ACTION_DOWN. The dragged position is this value plus the finger's
     * offset.
     */
    private int startX;
    private int startY;

    public interface FloatWindowCallback {
        void onUserCenterRequested();
    }

    public class FloatWindowBinder extends Binder {
        public FloatWindowService getService() {
            return FloatWindowService.this;
        }
    }

    /**
     * The icon's center is compared with half the screen width. For example, on a 1080-pixel
     * screen with a 100-pixel view, x=500 gives a center of 550, which is over 540, so the right
     * edge is chosen. x=480 gives 530, so the left edge is chosen.
     */
    static void prepareDock(FloatWindowService service) {
        service.dockPending = false;
        service.atRightEdge = service.layoutParams.x + service.floatView.getWidth() / 2 > getScreenWidth(service) / 2;
    }

    static void dockToEdge(FloatWindowService service, boolean right) {
        // With the 1080/100 example, right gives x=980 and left gives x=0. The view must already
        // be added for updateViewLayout to work.
        service.layoutParams.x = right ? getScreenWidth(service) - service.floatView.getWidth() : 0;
        service.windowManager.updateViewLayout(service.floatView, service.layoutParams);
    }

    private static int getScreenWidth(FloatWindowService service) {
        Point size = new Point();
        // This is the current display width in pixels, so it changes when the screen rotates.
        service.windowManager.getDefaultDisplay().getSize(size);
        return size.x;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new FloatWindowBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // The Handler is created on the service's main thread, so its messages run there.
        handler = new Handler(new FloatWindowHandlerCallback(this));
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        layoutParams = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY is the overlay type required from API 26, and older versions
        // use TYPE_PHONE.
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.RGBA_8888;
        // The window never takes focus, so key input stays with the app below it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // x is measured from the left edge, and y is an offset from the vertical center, so y=0 is
        // mid-screen.
        layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        floatImage = new ImageView(context);
        floatImage.setImageResource(ResourceUtils.getDrawableId(context, "axe_image_float_left"));
        FrameLayout layout = new FrameLayout(context);
        layout.addView(floatImage);
        floatView = layout;

        // This is the minimum movement in pixels before a touch counts as a drag rather than a
        // tap.
        final int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        floatView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // These reset per gesture, so the previous drag state does not carry over.
                        moving = false;
                        dockPending = false;
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = layoutParams.x;
                        startY = layoutParams.y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The offsets are measured from the down point and truncated to int. For
                        // example, moving from 100.7 to 130.2 gives dx=29.
                        int dx = (int) (event.getRawX() - downX);
                        int dy = (int) (event.getRawY() - downY);
                        // Once set, moving stays true for the rest of the gesture even if the
                        // finger returns inside the slop.
                        if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                            moving = true;
                        }
                        if (moving) {
                            layoutParams.x = startX + dx;
                            layoutParams.y = startY + dy;
                            windowManager.updateViewLayout(floatView, layoutParams);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Every release restarts the dock countdown, taps included.
                        startDockTimer();
                        break;
                }
                // Returning false leaves each event to the view's own handling, so the
                // OnClickListener set below can still fire.
                return false;
            }
        });
        floatView.setOnClickListener(new FloatWindowClickListener(this));

        // The icon appears as soon as the service is created.
        show();
    }

    @Override
    public void onDestroy() {
        // Runs destroy first, so the window is removed and the Timer is cancelled before the
        // service stops.
        destroy();
        super.onDestroy();
    }

    private void startDockTimer() {
        // The earlier countdown is cancelled, so only the latest release schedules a dock. A new
        // Timer is made each time because a cancelled Timer cannot schedule again.
        if (timer != null) {
            timer.cancel();
        }
        dockPending = true;
        timer = new Timer();
        // After 2000 ms the task runs on the Timer's own background thread, not on the main
        // thread.
        timer.schedule(new FloatWindowTimerTask(this), 2000);
    }

    public void setCallback(FloatWindowCallback callback) {
        this.callback = callback;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (!showing) {
            windowManager.addView(floatView, layoutParams);
            showing = true;
            startDockTimer();
        }
    }

    public void hide() {
        if (showing) {
            // Clears dockPending. The Timer itself is only cancelled by destroy or replaced by the
            // next startDockTimer.
            dockPending = false;
            windowManager.removeView(floatView);
            showing = false;
        }
    }

    public void destroy() {
        // Hides the icon first, then drops the Timer, so a later startDockTimer creates a fresh
        // one.
        hide();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
