/*
 * Resolves resource ids by name at run time with Resources.getIdentifier, looking in the context's
 * package. Each getter differs only in the resource type string it passes. A name that does not
 * resolve makes the getter log and throw instead of returning 0.
 */
package com.lanlaria.sdk.util;

import android.content.Context;

/**
 * 资源文件名辅助类
 */
public class NameConfig {
    /**
     * For example, DiyDialog passes its layout name here and gets that layout's id in the app's
     * package, ready for setContentView.
     */
    public static int getLayoutResources(Context context, String resourcesName) {
        android.content.res.Resources res = context.getResources();
        int resId = res.getIdentifier(resourcesName, "layout", context.getPackageName());
        // getIdentifier returns 0 when no resource of that name and type exists; throwException
        // always throws, so a 0 id never reaches callers.
        if (resId == 0) {
            throwException(resourcesName);
        }
        return resId;
    }

    /**
     * Used with findViewById; the id only has to exist somewhere in the package, not in the
     * current layout, so a found id can still yield a null view.
     */
    public static int getIdResources(Context context, String resourcesName) {
        android.content.res.Resources res = context.getResources();
        int resId = res.getIdentifier(resourcesName, "id", context.getPackageName());
        if (resId == 0) {
            throwException(resourcesName);
        }
        return resId;
    }

    public static int getDrawableResources(Context context, String resourcesName) {
        android.content.res.Resources res = context.getResources();
        int resId = res.getIdentifier(resourcesName, "drawable", context.getPackageName());
        if (resId == 0) {
            throwException(resourcesName);
        }
        return resId;
    }

    public static int getStringResources(Context context, String resourcesName) {
        android.content.res.Resources res = context.getResources();
        int resId = res.getIdentifier(resourcesName, "string", context.getPackageName());
        if (resId == 0) {
            throwException(resourcesName);
        }
        return resId;
    }

    public static int getArrayResources(Context context, String resourcesName) {
        android.content.res.Resources res = context.getResources();
        int resId = res.getIdentifier(resourcesName, "array", context.getPackageName());
        if (resId == 0) {
            throwException(resourcesName);
        }
        return resId;
    }

    public static int getColorResources(Context context, String resourcesName) {
        android.content.res.Resources res = context.getResources();
        int resId = res.getIdentifier(resourcesName, "color", context.getPackageName());
        if (resId == 0) {
            throwException(resourcesName);
        }
        return resId;
    }

    public static int getStyleResources(Context context, String resourcesName) {
        android.content.res.Resources res = context.getResources();
        int resId = res.getIdentifier(resourcesName, "style", context.getPackageName());
        if (resId == 0) {
            throwException(resourcesName);
        }
        return resId;
    }

    public static int getStyleableResources(Context context, String resourcesName) {
        android.content.res.Resources res = context.getResources();
        int resId = res.getIdentifier(resourcesName, "styleable", context.getPackageName());
        if (resId == 0) {
            throwException(resourcesName);
        }
        return resId;
    }

    public static int getAnimResources(Context context, String resourcesName) {
        android.content.res.Resources res = context.getResources();
        int resId = res.getIdentifier(resourcesName, "anim", context.getPackageName());
        if (resId == 0) {
            throwException(resourcesName);
        }
        return resId;
    }

    /**
     * Returns the dimen resource id, not a pixel size; pass it to Resources.getDimension or a
     * similar call to get a value.
     */
    public static int getDimens(Context context, String resourcesName) {
        android.content.res.Resources res = context.getResources();
        int resId = res.getIdentifier(resourcesName, "dimen", context.getPackageName());
        if (resId == 0) {
            throwException(resourcesName);
        }
        return resId;
    }

    /**
     * The log line appears only while LogUtil output is on; the RuntimeException is thrown either
     * way and is unchecked, so callers need no throws clause.
     */
    private static void throwException(String resourcesName) {
        LogUtil.e("资源文件:" + resourcesName + "读取不到！");
        throw new RuntimeException("资源文件:" + resourcesName + "读取不到！");
    }
}
