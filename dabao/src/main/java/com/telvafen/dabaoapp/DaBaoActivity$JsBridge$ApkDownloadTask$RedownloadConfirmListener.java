package com.telvafen.dabaoapp;

import common.app.core.ui.dialog.ConfirmDialog;

/**
 * Runs when the user agrees to download again after the local file was not found.
 */
public class DaBaoActivity$JsBridge$ApkDownloadTask$RedownloadConfirmListener
    implements ConfirmDialog.OnConfirmListener
{

    @Override
    public void onConfirm()
    {
        DaBaoActivity$JsBridge$ApkDownloadTask apkdownloadtask = task;
        // Restarts with the fixed value 11 in the last argument, matching DownloadStartCallback.
        DaBaoActivity.startRedownload(apkdownloadtask.bridge.this$0, apkdownloadtask.url, apkdownloadtask.name, apkdownloadtask.icon, apkdownloadtask.packageName, apkdownloadtask.gameId, apkdownloadtask.uid, apkdownloadtask.recordExtra, 11);
    }

    public DaBaoActivity$JsBridge$ApkDownloadTask$RedownloadConfirmListener(DaBaoActivity$JsBridge$ApkDownloadTask apkdownloadtask)
    {
        task = apkdownloadtask;
    }

    public final DaBaoActivity$JsBridge$ApkDownloadTask task;
}
