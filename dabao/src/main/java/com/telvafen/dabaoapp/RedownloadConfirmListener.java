/*
 * When the redownload dialog from ApkDownloadTask is confirmed, starts a new download through
 * DaBaoActivity.startRedownload with the task's fields and a fixed SDK version code of 11.
 */
package com.telvafen.dabaoapp;

import common.app.core.ui.dialog.ConfirmDialog;

public class RedownloadConfirmListener
    implements ConfirmDialog.OnConfirmListener
{

    @Override
    public void onConfirm()
    {
        DaBaoActivity.startRedownload(task.bridge.activity, task.url, task.name, task.icon, task.packageName, task.gameId, task.uid, task.recordExtra, 11);
    }

    public RedownloadConfirmListener(ApkDownloadTask task)
    {
        this.task = task;
    }

    public final ApkDownloadTask task;
}
