// Stand-in for app.shared.core's SpUtils: string settings kept in the app's SharedPreferences.
package app.shared.core.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    private static SpUtils instance;
    private final SharedPreferences prefs;

    private SpUtils(Context context) {
        prefs = context.getSharedPreferences("sp_utils", Context.MODE_PRIVATE);
    }

    /** Called once from the Application before the first getInstance. */
    public static void init(Context context) {
        instance = new SpUtils(context.getApplicationContext());
    }

    public static SpUtils getInstance() {
        return instance;
    }

    /** Returns "" for a key that was never set. */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
