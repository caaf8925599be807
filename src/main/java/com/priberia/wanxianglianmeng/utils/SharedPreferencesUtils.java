/*
 * Stores and reads strings in one private preferences file. Writes are applied asynchronously, and
 * reads always return a String whatever the type of the default.
 */
package com.priberia.wanxianglianmeng.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * The stored string, or the default when nothing is stored.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        // A non-null default is turned into text first, so a default of 0 comes back as "0".
        return preferences(context).getString(key, defaultObject == null ? null : String.valueOf(defaultObject));
    }
}
