/*
 * Finds resource ids by name in the app's own package, with one getter per resource type.
 * getIdentifier returns 0 when nothing matches, and each getter turns that into a logged
 * RuntimeException through throwResourceNotFound, so a returned id is never 0 and a missing
 * resource stops the caller at once.
 */
package com.lanlaria.sdk.constant;

import android.content.Context;

public final class ResourceUtils {
    public static int getLayoutId(Context context, String layoutName) {
        int identifier = context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
        if (identifier == 0) {
            throwResourceNotFound(layoutName);
        }
        return identifier;
    }

    private static void throwResourceNotFound(String resourceName) {
        String message = "资源文件:" + resourceName + "读取不到！";
        // Logged only while SdkLogger debug output is on; the exception is thrown either way.
        SdkLogger.logError(message);
        throw new RuntimeException(message);
    }

    public static int getViewId(Context context, String viewName) {
        int identifier = context.getResources().getIdentifier(viewName, "id", context.getPackageName());
        if (identifier == 0) {
            throwResourceNotFound(viewName);
        }
        return identifier;
    }

    public static int getDrawableId(Context context, String drawableName) {
        int identifier = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
        if (identifier == 0) {
            throwResourceNotFound(drawableName);
        }
        return identifier;
    }

    public static int getStringId(Context context, String stringName) {
        int identifier = context.getResources().getIdentifier(stringName, "string", context.getPackageName());
        if (identifier == 0) {
            throwResourceNotFound(stringName);
        }
        return identifier;
    }

    public static int getStyleId(Context context, String styleName) {
        int identifier = context.getResources().getIdentifier(styleName, "style", context.getPackageName());
        if (identifier == 0) {
            throwResourceNotFound(styleName);
        }
        return identifier;
    }

    public static int getDimenId(Context context, String dimenName) {
        int identifier = context.getResources().getIdentifier(dimenName, "dimen", context.getPackageName());
        if (identifier == 0) {
            throwResourceNotFound(dimenName);
        }
        return identifier;
    }
}
