package com.telvafen.dabaoapp;

import android.text.TextUtils;

import common.app.core.DownloadApi;
import common.app.core.install.ApkInstaller;
import common.app.core.ui.dialog.ConfirmDialog;
import common.app.core.util.ApkFileUtils;
import common.download.core.DownloadPaths;
import common.download.core.DownloadRecord;

import java.io.File;

public class ApkDownloadTask
    implements Runnable
{

    @Override
    public void run()
    {
        // The cache directory is resolved lazily from uid on first use and created if missing,
        // because later path joins depend on it.
        if (TextUtils.isEmpty(DaBaoActivity.getCacheDirPath(bridge.this$0)))
        {
            DaBaoActivity activity = bridge.this$0;
            DaBaoActivity.setCacheDir(activity, DownloadPaths.getDownloadDir(activity, uid));
            File file = new File(DaBaoActivity.getCacheDirPath(bridge.this$0));
            if (!file.exists())
            {
                file.mkdirs();
                System.out.println();
            }
        }
        DaBaoActivity activity = bridge.this$0;
        // An APK already present in the cache directory is installed directly and the record scan
        // is skipped.
        String apkPath = ApkFileUtils.findApk(activity, DaBaoActivity.getCacheDirPath(activity), packageName);
        if (TextUtils.isEmpty(apkPath))
        {
            boolean ownRecord = false;
            for (DownloadRecord record : DaBaoActivity.getDownloadManager(bridge.this$0).getRecords())
            {
                // Only finished records are considered; unfinished ones are left alone.
                if (!record.isFinished())
                {
                    continue;
                }
                if (packageName.equals(record.packageName))
                {
                    ownRecord = true;
                    String dir = record.dirPath;
                    String separator = File.separator;
                    // The file for a finished record may have been removed, and then the server
                    // record is re-added and the download restarted under the same id.
                    if (ApkFileUtils.exists(dir + separator + record.fileName))
                    {
                        ApkInstaller.install(bridge.this$0, record.dirPath + separator + record.fileName);
                        continue;
                    }
                    DownloadApi.addDownloadRecord(uid, recordExtra, record.id, "1", new DownloadStartCallback(this, record));
                    continue;
                }
            }
            // No APK and no finished record of this game: one dialog asks to download it again.
            if (!ownRecord)
            {
                new ConfirmDialog(bridge.this$0,
                        "\u4e0b\u8f7d\u6587\u4ef6\u4e0d\u5b58\u5728\u6216\u8005\u88ab\u7834\u574f\uff0c\u662f\u5426\u8981\u91cd\u65b0\u4e0b\u8f7d\uff1f"
                        + name + "\u5417", new RedownloadConfirmListener(this), null).show();
            }
        } else
        {
            ApkInstaller.install(bridge.this$0, apkPath);
        }
    }

    /**
     * Argument order: uid, packageName, recordExtra, url, name, gameId, icon.
     */
    public ApkDownloadTask(DaBaoActivity.JsBridge jsbridge, String s, String s1, String s2, String s3, String s4, String s5, String s6)
    {
        bridge = jsbridge;
        uid = s;
        packageName = s1;
        recordExtra = s2;
        url = s3;
        name = s4;
        gameId = s5;
        icon = s6;
    }

    public final DaBaoActivity.JsBridge bridge;
    public final String uid;
    public final String packageName;
    public final String recordExtra;
    public final String url;
    public final String name;
    public final String gameId;
    public final String icon;
}
