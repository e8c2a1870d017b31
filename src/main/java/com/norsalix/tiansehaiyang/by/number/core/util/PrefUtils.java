/*
 * Reads and writes the app's settings in one private SharedPreferences file. put picks the typed
 * setter from the value's runtime class, and the getters return 0 for keys that have no value.
 */
package com.norsalix.tiansehaiyang.by.number.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, all in one preferences file.
 */
public class PrefUtils {

    private static SharedPreferences prefs(Context context) {
        // Going through the application context means a passed Activity is not held by the
        // preferences.
        return context.getApplicationContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static boolean contains(Context context, String key) {
        return prefs(context).contains(key);
    }

    /**
     * Stores an Integer, Long, Boolean or, for anything else, its text.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // A Float, a Double or anything else is stored as its text, and a null value is stored
            // as the string "null". Reading such a key back with getInt or getLong throws
            // ClassCastException.
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, while later reads in this process already see
        // the new value.
        editor.apply();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0);
    }
}
