/*
 * Runnable with the same install-or-redownload check as ApkDownloadTask, but it holds the SDK
 * version code as text for RetryDownloadCallback and RetryConfirmListener to parse. It ensures a
 * cache directory, then installs an APK of packageName found there. Otherwise it scans finished
 * records for the package. It installs those whose file exists and sends the others to the server,
 * where RetryDownloadCallback restarts them. When no finished record matches, a confirm dialog
 * offers RetryConfirmListener.
 */
package com.telvafen.dabaoapp;

import android.text.TextUtils;

import common.app.core.DownloadApi;
import common.app.core.install.ApkInstaller;
import common.app.core.ui.dialog.ConfirmDialog;
import common.app.core.util.ApkFileUtils;
import common.download.core.DownloadPaths;
import common.download.core.DownloadRecord;

import java.io.File;

public class RetryDownloadTask
    implements Runnable
{

    @Override
    public void run()
    {
        // The directory is chosen and created only when DaBaoActivity has no path yet; an existing
        // path is used as it is.
        if (TextUtils.isEmpty(DaBaoActivity.getCacheDirPath(bridge.activity)))
        {
            DaBaoActivity.setCacheDir(bridge.activity, DownloadPaths.getDownloadDir(bridge.activity, uid));
            File file = new File(DaBaoActivity.getCacheDirPath(bridge.activity));
            if (!file.exists())
            {
                file.mkdirs();
                System.out.println();
            }
        }
        String apkPath = ApkFileUtils.findApk(bridge.activity, DaBaoActivity.getCacheDirPath(bridge.activity), packageName);
        if (TextUtils.isEmpty(apkPath))
        {
            // Set by any finished record for this package, even one whose file is missing, so that
            // case goes to the server instead of to the dialog.
            boolean ownRecord = false;
            // Every finished match is handled, not only the first, so duplicate records can each
            // lead to an install or a server request.
            for (DownloadRecord record : DaBaoActivity.getDownloadManager(bridge.activity).getRecords())
            {
                if (!record.isFinished())
                {
                    continue;
                }
                if (packageName.equals(record.packageName))
                {
                    ownRecord = true;
                    if (ApkFileUtils.exists(record.dirPath + File.separator + record.fileName))
                    {
                        ApkInstaller.install(bridge.activity, record.dirPath + File.separator + record.fileName);
                        continue;
                    }
                    // The existing record id is sent again with flag "1"; the old record is
                    // deleted and replaced only in RetryDownloadCallback.onSuccess.
                    DownloadApi.addDownloadRecord(uid, recordExtra, record.id, "1", new RetryDownloadCallback(this, record));
                    continue;
                }
            }
            // No APK and no finished record of this game: one dialog asks to download it again.
            if (!ownRecord)
            {
                new ConfirmDialog(bridge.activity,
                        "\u4e0b\u8f7d\u6587\u4ef6\u4e0d\u5b58\u5728\u6216\u8005\u88ab\u7834\u574f\uff0c\u662f\u5426\u8981\u91cd\u65b0\u4e0b\u8f7d\uff1f"
                        + name + "\u5417", new RetryConfirmListener(this), null).show();
            }
        } else
        {
            // A found APK is installed directly, with no record lookup and no server call.
            ApkInstaller.install(bridge.activity, apkPath);
        }
    }

    public RetryDownloadTask(DaBaoActivity.JsBridge bridge, String uid, String packageName, String recordExtra, String sdkVersionCode, String url, String name, String gameId, String icon)
    {
        this.bridge = bridge;
        this.uid = uid;
        this.packageName = packageName;
        this.recordExtra = recordExtra;
        this.sdkVersionCode = sdkVersionCode;
        this.url = url;
        this.name = name;
        this.gameId = gameId;
        this.icon = icon;
    }

    public final DaBaoActivity.JsBridge bridge;
    public final String uid;
    public final String packageName;
    public final String recordExtra;
    public final String sdkVersionCode;
    public final String url;
    public final String name;
    public final String gameId;
    public final String icon;
}
