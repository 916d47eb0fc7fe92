/*
 * A process-wide store of typed settings in the private SharedPreferences file config_store.
 * getInstance keeps one instance per application context, and init opens the file. The static get,
 * put and reset calls all read that instance's prefs, so getInstance(...).init() must run before
 * any of them. Values come back from getAll() and are cast to whatever type the caller expects.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * The app's settings store (password, disguise icon pair, hide switches): typed values kept in
 * one SharedPreferences file, read back with the type they were put with.
 */
public final class ConfigStore {

    private static ConfigStore instance;
    private final Context context;
    private SharedPreferences prefs;

    private ConfigStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ConfigStore getInstance(Context context) {
        // A different application context replaces the instance, and the new instance's prefs stay
        // unset until init runs again.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ConfigStore(context);
        }
        return instance;
    }

    public void init() {
        prefs = context.getSharedPreferences("config_store", Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return instance.prefs;
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        // The cast is unchecked, so a type mismatch shows as ClassCastException where the caller
        // uses the value; an absent key gives null.
        return (T) prefs().getAll().get(key);
    }

    public static <T> T getOrDefault(String key, T defaultValue) {
        T value = get(key);
        return value == null ? defaultValue : value;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getOrDefault(key, defaultValue);
    }

    public static String getString(String key) {
        return get(key);
    }

    @SuppressWarnings("unchecked")
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory values at once and writes the file in the background.
        editor.apply();
    }

    /** Forgets every setting. */
    public static void reset() {
        prefs().edit().clear().apply();
    }
}
