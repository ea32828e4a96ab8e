/*
 * Stores and reads single values in the private preferences file sp_utils, choosing the typed
 * accessor from the runtime class of the value or default. Writes use apply, so memory updates at
 * once and disk writing happens in the background.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tordatec.baselibrary.applications.BaseApplication;

/**
 * 持久化 key/value (Boolean, Integer, Long, Float, String)
 */
public class SpUtils {

    private static SharedPreferences sp() {
        return BaseApplication.getContext().getSharedPreferences("sp_utils", Context.MODE_PRIVATE);
    }

    public static Object get(String key, Object def) {
        SharedPreferences sp = sp();
        // The default decides the type read: get(k, 0) reads an int, so a Long stored under k
        // throws ClassCastException, and a null default reads a String.
        if (def instanceof Boolean) return sp.getBoolean(key, (Boolean) def);
        if (def instanceof Integer) return sp.getInt(key, (Integer) def);
        if (def instanceof Long) return sp.getLong(key, (Long) def);
        if (def instanceof Float) return sp.getFloat(key, (Float) def);
        return sp.getString(key, (String) def);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        // Types other than these four, such as Double, reach the String cast and throw
        // ClassCastException.
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, (String) value);
        editor.apply();
    }
}
