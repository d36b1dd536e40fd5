// Stand-in for app.shared.core's ClickUtils: tells a click that follows the last one too soon.
package app.shared.core.util;

import android.os.SystemClock;

public class ClickUtils {
    private static long lastClick;

    /** True when less than 500 ms passed since the previous accepted click. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < 500) return true;
        lastClick = now;
        return false;
    }
}
