// Stand-in for common.app.core's FloatPermissionHelper: the overlay (float-window) permission.
package common.app.core.ui.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.telvafen.dabaoapp.ui.floatview.PermissionFragment;

public class FloatPermissionHelper {
    public static boolean hasPermission(Context context) {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    /** Opens the system's overlay setting; the callback gets the result on return. */
    public static void requestPermission(Activity activity, PermissionFragment.PermissionCallback callback) {
        PermissionFragment.request(activity, callback);
    }
}
