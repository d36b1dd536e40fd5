// Stand-in for common.download.core's DownloadPaths: where a user's downloads are kept.
package common.download.core;

import android.content.Context;

import java.io.File;

public class DownloadPaths {
    /** The app's external files folder download/<uid>; the folder is not created here. */
    public static String getDownloadDir(Context context, String uid) {
        return new File(context.getExternalFilesDir("download"), uid).getPath();
    }
}
