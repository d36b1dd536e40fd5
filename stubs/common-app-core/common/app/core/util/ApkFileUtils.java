// Stand-in for common.app.core's ApkFileUtils: finds APK files on disk.
package common.app.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;

public class ApkFileUtils {
    /** The path of an APK in dir whose package is packageName, or null. */
    public static String findApk(Context context, String dir, String packageName) {
        File[] files = new File(dir).listFiles();
        if (files == null) return null;
        for (File file : files) {
            if (!file.getName().endsWith(".apk")) continue;
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(file.getPath(), 0);
            if (info != null && packageName.equals(info.packageName)) return file.getPath();
        }
        return null;
    }

    public static boolean exists(String path) {
        return new File(path).isFile();
    }
}
