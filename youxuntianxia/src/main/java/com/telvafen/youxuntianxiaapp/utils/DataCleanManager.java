/*
 * Measures and empties the app's internal and external cache directories by walking them
 * recursively, and reports the size as text in KB below 1 MiB and in MB above.
 */
package com.telvafen.youxuntianxiaapp.utils;

import android.content.Context;

import java.io.File;

public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        if (size < 1024 * 1024) {
            // 1536 bytes give "1.50KB" and 3145728 give "3.00MB"; the default locale picks the
            // decimal separator.
            return String.format("%.2fKB", size / 1024.0);
        }
        return String.format("%.2fMB", size / (1024.0 * 1024.0));
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        // The external cache dir can be null, which counts as zero bytes.
        if (file == null) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteContents(f);
                // Each child is emptied before it is deleted, since a non-empty directory cannot
                // be deleted; the top directory itself is kept.
                f.delete();
            }
        }
    }
}
