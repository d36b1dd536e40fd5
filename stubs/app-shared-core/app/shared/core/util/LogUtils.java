// Stand-in for app.shared.core's LogUtils: writes to logcat.
package app.shared.core.util;

import android.util.Log;

public class LogUtils {
    public static void d(String msg) {
        Log.d("AppShared", msg);
    }
}
