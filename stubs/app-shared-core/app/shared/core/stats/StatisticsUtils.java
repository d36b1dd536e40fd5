// Stand-in for app.shared.core's StatisticsUtils, the client of the statistics service: logs the
// events instead of sending them.
package app.shared.core.stats;

import android.util.Log;

public class StatisticsUtils {
    public static void init() {
        Log.i("Statistics", "init");
    }

    public static void event(String name, String action, String label, String category) {
        Log.i("Statistics", category + " | " + name + " | " + action + " | " + label);
    }
}
