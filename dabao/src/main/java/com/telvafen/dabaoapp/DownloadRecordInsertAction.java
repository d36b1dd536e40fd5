/*
 * Runs once DaBaoActivity's game-dialog step is done, and starts a download through the in-app
 * DownloadManager for a task created by CreateDownloadTaskCallback. It builds a request from the
 * parent's url, name, package, game id, uid, cache path and SDK version code, and starts it. It
 * then logs, toasts, posts state 2 for the package and refreshes the download count.
 */
package com.telvafen.dabaoapp;

import common.app.core.util.LogUtils;
import common.app.core.util.ToastUtils;
import common.download.core.DownloadManager;
import common.download.core.DownloadRequest;

public class DownloadRecordInsertAction
    implements DaBaoActivity.GameDialogCallback
{

    @Override
    public void onReady()
    {
        DownloadManager manager = DaBaoActivity.getDownloadManager(parent.activity);
        // The cache path read here is the one the parent's onSuccess stored when none was set yet.
        DownloadRequest.Builder builder = manager.newRequest(downloadId, parent.url, parent.name, parent.packageName, parent.gameId, parent.uid, DaBaoActivity.getCacheDirPath(parent.activity), parent.sdkVersionCode);
        builder.setStatus(2);
        builder.setIcon(parent.icon);
        builder.setPackageName(parent.packageName);
        // The request starts before the UI is told, so the state posted below follows a download
        // that is already queued.
        builder.build().start();
        LogUtils.log("\u4e0b\u8f7d\u8bb0\u5f55\u589e\u52a0\u6210\u529f" + response);
        ToastUtils.show(parent.activity, parent.name + ",\u5df2\u6dfb\u52a0\u5230\u4e0b\u8f7d\u5217\u8868");
        DaBaoActivity.postDownloadStateFor(parent.activity, parent.packageName, 2);
        DaBaoActivity.refreshDownloadCountFor(parent.activity);
    }

    public DownloadRecordInsertAction(CreateDownloadTaskCallback parent, int downloadId, String response)
    {
        this.parent = parent;
        this.downloadId = downloadId;
        this.response = response;
    }

    public final CreateDownloadTaskCallback parent;
    public final int downloadId;
    public final String response;
}
