/*
 * Static, so every caller shares the one preferences object that init sets; a later init replaces
 * it.
 */
package bellaren.lyricalvideostatus.lyricalvideostatusmaker.photolyricalmaker.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String entries in the app's own SharedPreferences. init must run before get or set.
 */
public class SharedUtils {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /** Returns "" for an entry that was never set. */
    public static String get(String key) {
        return preferences.getString(key, "");
    }

    public static void set(String key, String value) {
        // apply changes the in-memory copy at once and writes to disk later, so a get right after
        // set sees the value.
        preferences.edit().putString(key, value).apply();
    }
}
