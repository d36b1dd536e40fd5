// Stand-in for common.app.core's StatReporter, the client of the statistics service: logs the
// events instead of sending them.
package common.app.core.stats;

import android.util.Log;

public class StatReporter {
    public static final String EVENT_DOWNLOAD = "download";
    public static final String EVENT_FLOAT_PERMISSION = "float_permission";

    public static void report(String event, String value) {
        Log.i("StatReporter", event + " = " + value);
    }
}
