package com.telvafen.dabaoapp;

import common.app.core.ui.dialog.ConfirmDialog;

public class RetryConfirmListener
    implements ConfirmDialog.OnConfirmListener
{

    @Override
    public void onConfirm()
    {
        // parseInt throws NumberFormatException on a null or non-numeric sdkVersionCode, and then
        // no redownload starts.
        int i = Integer.parseInt(task.sdkVersionCode);
        RetryDownloadTask retrydownloadtask = task;
        DaBaoActivity.startRedownload(retrydownloadtask.bridge.this$0, retrydownloadtask.url, retrydownloadtask.name, retrydownloadtask.icon, retrydownloadtask.packageName, retrydownloadtask.gameId, retrydownloadtask.uid, retrydownloadtask.recordExtra, i);
    }

    public RetryConfirmListener(RetryDownloadTask retrydownloadtask)
    {
        task = retrydownloadtask;
    }

    public final RetryDownloadTask task;
}
