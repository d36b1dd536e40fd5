// Stand-in for app.shared.core's LaunchTimer: named marks on the elapsed-time clock.
package app.shared.core.util;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class LaunchTimer {
    private static final Map<String, Long> marks = new HashMap<>();
    public static long coldStartTime;

    public static void record(String key) {
        marks.put(key, SystemClock.elapsedRealtime());
    }

    /** Milliseconds since the mark was recorded, or 0 when there is none. */
    public static long elapsed(String key) {
        Long mark = marks.get(key);
        return mark == null ? 0 : SystemClock.elapsedRealtime() - mark;
    }

    public static void reset() {
        marks.clear();
        coldStartTime = 0;
    }
}
