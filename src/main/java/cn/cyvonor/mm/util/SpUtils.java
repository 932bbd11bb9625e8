package cn.cyvonor.mm.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences access. The 3-argument forms use one default file; the 4-argument forms name
 * their own file.
 */
public class SpUtils {

    private static final String FILE_NAME = "app_config";

    private static SharedPreferences getSp(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        putString(context, FILE_NAME, key, value);
    }

    public static void putString(Context context, String fileName, String key, String value) {
        getSp(context, fileName).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context, FILE_NAME).getString(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSp(context, FILE_NAME).getInt(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return getSp(context, FILE_NAME).getLong(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSp(context, FILE_NAME).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getBoolean(context, FILE_NAME, key, defValue);
    }

    public static boolean getBoolean(Context context, String fileName, String key, boolean defValue) {
        return getSp(context, fileName).getBoolean(key, defValue);
    }

    /**
     * Stores the value under the type it has at run time, so the typed getters read it back.
     * Any other type, null included, is stored as its string form (null removes the key).
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context, FILE_NAME).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * Reads by the type of defValue: get(ctx, "k", "") gives a String, get(ctx, "k", 0) an int.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defValue) {
        SharedPreferences sp = getSp(context, FILE_NAME);
        Object value;
        if (defValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            value = sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            value = sp.getFloat(key, (Float) defValue);
        } else {
            value = sp.getString(key, defValue == null ? null : defValue.toString());
        }
        return (T) value;
    }

    /**
     * Empties the default file only; named files such as "location" keep their values.
     */
    public static void clear(Context context) {
        getSp(context, FILE_NAME).edit().clear().apply();
    }
}
