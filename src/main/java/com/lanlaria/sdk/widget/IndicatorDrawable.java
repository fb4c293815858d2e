/*
 * Base Drawable for animated loading indicators. Subclasses supply createAnimators and
 * drawIndicator, while the base holds a white, filled, anti-aliased paint, the current bounds and
 * a map from each animator to its update listener. start creates the animators once, attaches
 * their registered listeners and starts them, and stop detaches the listeners and ends the
 * animators. An animator's listener must be registered before start to be attached.
 */
package com.lanlaria.sdk.widget;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class IndicatorDrawable extends Drawable implements Animatable {

        private int alpha; //透明
        /**
         * Keyed by animator; filled by registerUpdateListener and read in start.
         */
        private HashMap listeners;//集合
        /**
         * Null until the first start, then holds the list from createAnimators for the life of the
         * drawable.
         */
        private ArrayList animators; //集合
        private Paint paint;//画笔
        /**
         * Starts as a shared empty Rect, so width and height read 0 until onBoundsChange supplies
         * real bounds.
         */
        protected Rect bounds;
        /**
         * Set on the first start so createAnimators runs only once per drawable.
         */
        private boolean started;
   //定义矩形
    private static final Rect DEFAULT_BOUNDS = new Rect();

    public abstract ArrayList createAnimators();

    public abstract void drawIndicator(Canvas canvas, Paint paint);

    public IndicatorDrawable() {
        listeners = new HashMap();
        alpha = 255;
        bounds = DEFAULT_BOUNDS;
        //new 一个画笔
        paint = new Paint();
        //设置画笔颜色白色
        paint.setColor(Color.WHITE);
        //设置画笔为填充模式
        paint.setStyle(Paint.Style.FILL);
        //消除锯齿
        paint.setAntiAlias(true);
    }

    //设置画笔颜色
    public final void setColor(int color) {
        paint.setColor(color);
    }

    //得到矩形宽度
    public final int getBoundsWidth() {
        return bounds.width();
    }
    //得到矩形高度
    public final int getBoundsHeight() {
        return bounds.height();
    }
    //注册监听,存入集合
    public final void registerUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener listener) {
        listeners.put(animator, listener);
    }

    @Override
    public void draw(Canvas canvas) {  //画图
        drawIndicator(canvas, paint);
    }
    //得到Alpha值
    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isRunning()
    {
        // The first animator's state stands for all of them, since start and stop act on the whole
        // list together.
        if(animators == null)
            return false;
        Iterator iterator = animators.iterator();
        if(iterator.hasNext())
            return ((ValueAnimator)iterator.next()).isRunning();
        else
            return false;
    }

    @Override
    protected void onBoundsChange(Rect rect)
    {
        super.onBoundsChange(rect);
        // A new Rect is stored rather than the passed object, so later changes to that object do
        // not alter these bounds.
        bounds = new Rect(rect.left, rect.top, rect.right, rect.bottom); //修改的新的矩形
    }

    @Override
    public void setAlpha(int alpha)
    {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorfilter)
    {
    }

    @Override
    public void start()
    {
        if(!started)
        {
            animators = createAnimators();
            started = true;
        }
        //判断动画是否为空
        if(animators != null)
        {
            Iterator iterator = animators.iterator(); //返回此列表中的元素的迭代器
            boolean alreadyStarted;
            // Only the first animator's isStarted is checked; if it has started, calling start
            // again does nothing, so listeners are not added twice.
            if(iterator.hasNext())
                alreadyStarted = ((ValueAnimator)iterator.next()).isStarted(); //是否已开始
            else
                alreadyStarted = false;
            if(!alreadyStarted) //属性动画启动
            {
                for(int i = 0; i < animators.size(); i++)
                {
                    ValueAnimator animator = (ValueAnimator)animators.get(i);
                    // An animator with no registered listener still starts but changes nothing
                    // that gets drawn.
                    ValueAnimator.AnimatorUpdateListener listener = (ValueAnimator.AnimatorUpdateListener)listeners.get(animator);
                    if(listener != null)
                        animator.addUpdateListener(listener);
                    animator.start();//启动动画
                }

                // Requests a draw at once rather than waiting for the first listener update.
                invalidateSelf();
            }
        }
    }

    @Override
    public void stop()
    {
        if(animators != null)
        {
            for(Iterator iterator = animators.iterator(); iterator.hasNext();)
            {
                ValueAnimator animator = (ValueAnimator)iterator.next();
                // Listeners are removed before end so the end value that end() jumps to is not
                // written into the drawable's state. started stays true afterwards, so a later
                // start reuses these animators and attaches the listeners from the map again.
                if(animator != null && animator.isStarted())
                {
                    animator.removeAllUpdateListeners();
                    animator.end();
                }
            }

        }
    }
}
