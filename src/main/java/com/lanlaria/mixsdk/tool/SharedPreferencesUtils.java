/*
 * Static helpers that read and write single string, int, long, float and boolean values in private
 * SharedPreferences files. Each type has overload pairs: one uses
 * DEFAULT_SHARED_PREFERENCES_FILE_NAME, the other takes a file name. Writes use commit, so they
 * reach storage before returning and block the calling thread. Reads return a fixed default for an
 * absent key: empty string, 0, 0L, 0f or false.
 */
package com.lanlaria.mixsdk.tool;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

	/**
	 * Changing this would make values saved earlier unreachable through the short overloads.
	 */
	private static final String DEFAULT_SHARED_PREFERENCES_FILE_NAME = "config";

	/**
	 * Delegates with the default file name; every short overload below works the same way.
	 */
	public static void saveStringData(Context context, String key, String value) {
		saveStringData(context, DEFAULT_SHARED_PREFERENCES_FILE_NAME, key, value);
	}
	public static void saveStringData(Context context, String fileName, String key, String value) {
		// Uses a new editor on each call, so each save writes exactly one key.
		SharedPreferences.Editor editor = getSharedPreferences(context, fileName).edit();
		editor.putString(key, value);
		// commit writes synchronously, so a read right after it sees the value; its boolean
		// success result is not passed back to the caller.
		editor.commit();
	}
	public static String getStringData(Context context, String key){
		return getStringData(context, DEFAULT_SHARED_PREFERENCES_FILE_NAME, key);
	}
	public static String getStringData(Context context, String fileName, String key){
		// An absent key gives "" rather than null, so a caller cannot tell it apart from a stored
		// empty string.
		return getSharedPreferences(context, fileName).getString(key, "");
	}

	public static void saveIntData(Context context, String key, int value) {
		saveIntData(context, DEFAULT_SHARED_PREFERENCES_FILE_NAME, key, value);
	}
	public static void saveIntData(Context context, String fileName, String key, int value) {
		SharedPreferences.Editor editor = getSharedPreferences(context, fileName).edit();
		editor.putInt(key, value);
		editor.commit();
	}
	public static int getIntData(Context context, String key) {
		return getIntData(context, DEFAULT_SHARED_PREFERENCES_FILE_NAME, key);
	}
	public static int getIntData(Context context, String fileName, String key){
		// An absent key gives 0; use getDefaultIntData when 0 is a meaningful stored value.
		return getSharedPreferences(context, fileName).getInt(key, 0);
	}

	public static int getDefaultIntData(Context context, String key, int defaultValue) {
		return getDefaultIntData(context, DEFAULT_SHARED_PREFERENCES_FILE_NAME, key, defaultValue);
	}
	public static int getDefaultIntData(Context context, String fileName, String key,
			int defaultValue) {
		// The caller picks what an absent key returns, e.g. -1 to tell "never saved" apart from 0.
		return getSharedPreferences(context, fileName).getInt(key, defaultValue);
	}

	public static void saveLongData(Context context, String key, long value) {
		saveLongData(context, DEFAULT_SHARED_PREFERENCES_FILE_NAME, key, value);
	}
	public static void saveLongData(Context context, String fileName, String key, long value) {
		SharedPreferences.Editor editor = getSharedPreferences(context, fileName).edit();
		editor.putLong(key, value);
		editor.commit();
	}
	public static long getLongData(Context context, String key){
		return getLongData(context, DEFAULT_SHARED_PREFERENCES_FILE_NAME, key);
	}
	public static long getLongData(Context context, String fileName, String key) {
		// An absent key gives 0L.
		return getSharedPreferences(context, fileName).getLong(key, 0L);
	}

	public static void saveFloatData(Context context, String key, float value) {
		saveFloatData(context, DEFAULT_SHARED_PREFERENCES_FILE_NAME, key, value);
	}
	public static void saveFloatData(Context context, String fileName, String key, float value) {
		SharedPreferences.Editor editor = getSharedPreferences(context, fileName).edit();
		editor.putFloat(key, value);
		editor.commit();
	}
	public static float getFloatData(Context context, String key){
		return getFloatData(context, DEFAULT_SHARED_PREFERENCES_FILE_NAME, key);
	}
	public static float getFloatData(Context context, String fileName, String key) {
		// An absent key gives 0f.
		return getSharedPreferences(context, fileName).getFloat(key, 0);
	}

	public static void saveBooleanData(Context context, String key, boolean value) {
		saveBooleanData(context, DEFAULT_SHARED_PREFERENCES_FILE_NAME, key, value);
	}
	public static void saveBooleanData(Context context, String fileName, String key, boolean value) {
		SharedPreferences.Editor editor = getSharedPreferences(context, fileName).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	public static boolean getBooleanData(Context context, String key){
		return getBooleanData(context, DEFAULT_SHARED_PREFERENCES_FILE_NAME, key);
	}
	public static boolean getBooleanData(Context context, String fileName, String key) {
		// An absent key gives false, the same as a stored false.
		return getSharedPreferences(context, fileName).getBoolean(key, false);
	}

	private static SharedPreferences getSharedPreferences(Context context, String name) {
		// MODE_PRIVATE keeps the file private to the app. Reading a key with a getter of a
		// different type than it was saved with throws ClassCastException.
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
}
