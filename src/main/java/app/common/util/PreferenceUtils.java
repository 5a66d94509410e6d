/*
 * Reads and writes single boolean flags in the private "app_settings" SharedPreferences file. Both
 * methods cast their Object argument to Boolean, so any other type throws ClassCastException and a
 * null fails on unboxing.
 */
package app.common.util;

import android.content.Context;

/** The app's own settings (not the game's), kept in SharedPreferences; the app stores only flags. */
public class PreferenceUtils {
    private static final String FILE_NAME = "app_settings";

    public static void put(Context context, String key, Object value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // get right after sees the new value.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, (Boolean) value).apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getBoolean(key, (Boolean) defaultValue);
    }
}
