/*
 * Static access to the default shared preferences; initPrefs must run first, or every get or put
 * throws a NullPointerException.
 */
package com.project.gugu.music.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsUtils {
    private static SharedPreferences sPrefs;

    public static void initPrefs(Context context) {
        sPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static String getString(String key, String defValue) {
        return sPrefs.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply writes asynchronously, and a null value removes the key.
        sPrefs.edit().putString(key, value).apply();
    }
}
