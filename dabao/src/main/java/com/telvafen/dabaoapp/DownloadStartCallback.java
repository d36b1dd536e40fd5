/*
 * Restarts a finished download whose APK file is gone, once the server accepts the record that
 * ApkDownloadTask sent again. On success it deletes the old record, builds a new request with the
 * same record id and the task's url, name, package, game id, uid and cache path, and starts it. It
 * then posts state 2 for the record's package. An error does nothing.
 */
package com.telvafen.dabaoapp;

import common.app.core.util.HttpHelper;
import common.download.core.DownloadManager;
import common.download.core.DownloadRecord;
import common.download.core.DownloadRequest;

public class DownloadStartCallback
    implements HttpHelper.Callback
{

    @Override
    public void onSuccess(String response)
    {
        DaBaoActivity.getDownloadManager(task.bridge.activity).delete(record);
        DownloadManager manager = DaBaoActivity.getDownloadManager(task.bridge.activity);
        // The SDK version code is fixed at 11 on this path, while RetryDownloadCallback parses it
        // from its task.
        DownloadRequest.Builder builder = manager.newRequest(record.id, task.url, task.name, task.packageName, task.gameId, task.uid, DaBaoActivity.getCacheDirPath(task.bridge.activity), 11);
        builder.setIcon(task.icon);
        builder.setPackageName(task.packageName);
        builder.build().start();
        DaBaoActivity.postDownloadStateFor(task.bridge.activity, record.packageName, 2);
    }

    @Override
    public void onError(String error)
    {
    }

    public DownloadStartCallback(ApkDownloadTask task, DownloadRecord record)
    {
        this.task = task;
        this.record = record;
    }

    public final ApkDownloadTask task;
    public final DownloadRecord record;
}
