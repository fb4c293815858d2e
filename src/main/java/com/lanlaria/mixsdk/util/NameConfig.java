/*
 * Resolves resource names to integer IDs in the calling app's own package through
 * Resources.getIdentifier, with one method per resource type: layout, id, drawable, string, array,
 * color, style, anim and dimen. Every method treats a result of 0 as "not found", logs the name
 * through SDKLog and throws a RuntimeException, so a caller gets back either a real ID or an
 * exception, never 0.
 */
package com.lanlaria.mixsdk.util;

import android.content.Context;

public class NameConfig {

	/**
	 * The lookup uses context.getPackageName(), so a name that exists only in another package's
	 * resources is reported as missing.
	 */
	public static int getLayoutResources(Context context, String resourcesName){
		int resID = context.getResources().getIdentifier(resourcesName, "layout", context.getPackageName());
		// getIdentifier returns 0 when no resource of this name and type exists; each getter below
		// repeats the same check.
		if(resID == 0){
			throwException(resourcesName);
		}		
		return resID;
	}
	
	public static int getIdResources(Context context, String resourcesName){
		int resID = context.getResources().getIdentifier(resourcesName, "id", context.getPackageName());
		if(resID == 0){
			throwException(resourcesName);
		}		
		return resID;
	}
	
	public static int getDrawableResources(Context context, String resourcesName){
		int resID = context.getResources().getIdentifier(resourcesName, "drawable", context.getPackageName());
		if(resID == 0){
			throwException(resourcesName);
		}		
		return resID;
	}
	
	public static int getStringResources(Context context, String resourcesName){
		int resID = context.getResources().getIdentifier(resourcesName, "string", context.getPackageName());
		if(resID == 0){
			throwException(resourcesName);
		}		
		return resID;
	}
	
	public static int getArrayResources(Context context, String resourcesName){
		int resID = context.getResources().getIdentifier(resourcesName, "array", context.getPackageName());
		if(resID == 0){
			throwException(resourcesName);
		}		
		return resID;
	}
	
	public static int getColorResources(Context context, String resourcesName){
		int resID = context.getResources().getIdentifier(resourcesName, "color", context.getPackageName());
		if(resID == 0){
			throwException(resourcesName);
		}		
		return resID;
	}
	
	public static int getStyleResources(Context context, String resourcesName){
		int resID = context.getResources().getIdentifier(resourcesName, "style", context.getPackageName());
		if(resID == 0){
			throwException(resourcesName);
		}		
		return resID;
	}
	
	public static int getAnimResources(Context context, String resourcesName) {
		int resID = context.getResources().getIdentifier(resourcesName, "anim", context.getPackageName());
		if (resID == 0) {
			throwException(resourcesName);
		}
		return resID;
	}
	
	/**
	 * Returns the ID of the dimen resource, not its size; read the value with
	 * getResources().getDimension on this ID.
	 */
	public static int getDimens(Context context, String resourcesName) {
		int resID = context.getResources().getIdentifier(resourcesName, "dimen", context.getPackageName());
		if (resID == 0) {
			throwException(resourcesName);
		}
		return resID;
	}
	
	/**
	 * Logs before throwing, so the missing name reaches the SDK log even if a caller catches the
	 * exception.
	 */
	private static void throwException(String resourcesName) {
		SDKLog.i("资源文件:" + resourcesName + "读取不到！");
		throw new RuntimeException("资源文件:" + resourcesName + "读取不到！");
	}
}
