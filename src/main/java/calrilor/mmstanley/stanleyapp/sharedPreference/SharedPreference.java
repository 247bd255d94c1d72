package calrilor.mmstanley.stanleyapp.sharedPreference;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Session and settings values (token, user fields, select_mode, text_size ...), all kept as
 * Strings in the app's default preferences file.
 */
public class SharedPreference {

    public static void setDefaults(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * Stored as text, so getDefaults reads it back and callers parse it (text_size).
     */
    public static void setDefaults(Context context, String key, int value) {
        setDefaults(context, key, String.valueOf(value));
    }

    /**
     * A key that was never set reads as "", so callers may call equals or isEmpty on the result.
     */
    public static String getDefaults(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    public static void removeDefaults(String key, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(key).apply();
    }
}
