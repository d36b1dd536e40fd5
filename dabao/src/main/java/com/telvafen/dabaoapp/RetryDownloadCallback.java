/*
 * Restarts a finished download whose APK file is gone, once the server accepts the record that
 * RetryDownloadTask sent again. On success it deletes the old record, builds a new request with
 * the same record id, the task's fields, the cache path and the parsed SDK version code, and
 * starts it. It then posts state 2 for the record's package. An error does nothing.
 */
package com.telvafen.dabaoapp;

import common.app.core.util.HttpHelper;
import common.download.core.DownloadManager;
import common.download.core.DownloadRecord;
import common.download.core.DownloadRequest;

public class RetryDownloadCallback
    implements HttpHelper.Callback
{

    @Override
    public void onSuccess(String response)
    {
        DaBaoActivity.getDownloadManager(task.bridge.activity).delete(record);
        // The version code is parsed after the old record is deleted, so non-numeric text throws
        // here and leaves that record removed without a new request.
        int sdkVersionCode = Integer.parseInt(task.sdkVersionCode);
        DownloadManager manager = DaBaoActivity.getDownloadManager(task.bridge.activity);
        DownloadRequest.Builder builder = manager.newRequest(record.id, task.url, task.name, task.packageName, task.gameId, task.uid, DaBaoActivity.getCacheDirPath(task.bridge.activity), sdkVersionCode);
        builder.setIcon(task.icon);
        builder.setPackageName(task.packageName);
        builder.build().start();
        // The state is posted under the record's package name, which equals the task's package
        // because RetryDownloadTask only passes matching records.
        DaBaoActivity.postDownloadStateFor(task.bridge.activity, record.packageName, 2);
    }

    @Override
    public void onError(String error)
    {
    }

    public RetryDownloadCallback(RetryDownloadTask task, DownloadRecord record)
    {
        this.task = task;
        this.record = record;
    }

    public final RetryDownloadTask task;
    public final DownloadRecord record;
}
