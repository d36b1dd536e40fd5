/*
 * When the redownload dialog from RetryDownloadTask is confirmed, starts a new download through
 * DaBaoActivity.startRedownload with the task's fields and the SDK version code the task holds as
 * text.
 */
package com.telvafen.dabaoapp;

import common.app.core.ui.dialog.ConfirmDialog;

public class RetryConfirmListener
    implements ConfirmDialog.OnConfirmListener
{

    @Override
    public void onConfirm()
    {
        // Integer.parseInt throws NumberFormatException on null or non-decimal text, so the task's
        // sdkVersionCode must be a plain number such as "11".
        int sdkVersionCode = Integer.parseInt(task.sdkVersionCode);
        DaBaoActivity.startRedownload(task.bridge.activity, task.url, task.name, task.icon, task.packageName, task.gameId, task.uid, task.recordExtra, sdkVersionCode);
    }

    public RetryConfirmListener(RetryDownloadTask task)
    {
        this.task = task;
    }

    public final RetryDownloadTask task;
}
