package com.telvafen.dabaoapp;

import common.app.core.util.HttpHelper;
import common.download.core.DownloadManager;
import common.download.core.DownloadRecord;
import common.download.core.DownloadRequest;

public class RetryDownloadCallback
    implements HttpHelper.Callback
{

    @Override
    public void onSuccess(String s)
    {
        // The delete must come before newRequest reuses record.id.
        DaBaoActivity.getDownloadManager(task.bridge.this$0).delete(record);
        // The parse happens after the delete, so a bad sdkVersionCode leaves the old record
        // deleted with no new request.
        int i = Integer.parseInt(task.sdkVersionCode);
        DownloadManager manager = DaBaoActivity.getDownloadManager(task.bridge.this$0);
        int j = record.id;
        RetryDownloadTask retrydownloadtask = task;
        DownloadRequest.Builder builder = manager.newRequest(j, retrydownloadtask.url, retrydownloadtask.name, retrydownloadtask.packageName, retrydownloadtask.gameId, retrydownloadtask.uid, DaBaoActivity.getCacheDirPath(retrydownloadtask.bridge.this$0), i);
        builder.setIcon(task.icon);
        builder.setPackageName(task.packageName);
        builder.build().start();
        DaBaoActivity.postDownloadStateFor(task.bridge.this$0, record.packageName, 2);
    }

    @Override
    public void onError(String s)
    {
    }

    public RetryDownloadCallback(RetryDownloadTask retrydowntask, DownloadRecord downloadrecord)
    {
        task = retrydowntask;
        record = downloadrecord;
    }

    public final RetryDownloadTask task;
    public final DownloadRecord record;
}
