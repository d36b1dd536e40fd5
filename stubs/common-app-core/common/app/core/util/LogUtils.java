// Stand-in for common.app.core's LogUtils: writes to logcat.
package common.app.core.util;

import android.util.Log;

public class LogUtils {
    public static void log(String msg) {
        Log.d("AppCore", msg);
    }
}
