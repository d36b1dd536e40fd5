package com.telvafen.dabaoapp;

import common.app.core.ui.dialog.ConfirmDialog;

/**
 * Runs when the user agrees to download again after the local file was not found.
 */
public class RedownloadConfirmListener
    implements ConfirmDialog.OnConfirmListener
{

    @Override
    public void onConfirm()
    {
        ApkDownloadTask apkdownloadtask = task;
        // Restarts with the fixed value 11 in the last argument, matching DownloadStartCallback.
        DaBaoActivity.startRedownload(apkdownloadtask.bridge.this$0, apkdownloadtask.url, apkdownloadtask.name, apkdownloadtask.icon, apkdownloadtask.packageName, apkdownloadtask.gameId, apkdownloadtask.uid, apkdownloadtask.recordExtra, 11);
    }

    public RedownloadConfirmListener(ApkDownloadTask apkdownloadtask)
    {
        task = apkdownloadtask;
    }

    public final ApkDownloadTask task;
}
