/*
 * Handles the server reply to the download-record request sent by CreateDownloadCallback. Success
 * hands a DownloadServiceStarter, which reads this object's fields, to
 * DaBaoActivity.runWithGameDialog; failure shows a toast that starts with the game name.
 */
package com.telvafen.dabaoapp;

import common.app.core.util.HttpHelper;
import common.app.core.util.ToastUtils;

public class AddDownloadCallback
    implements HttpHelper.Callback
{

    @Override
    public void onSuccess(String response)
    {
        // The response argument is not used here; DownloadServiceStarter logs the create-task
        // response kept by the constructor instead.
        DaBaoActivity.runWithGameDialog(parent.activity, new DownloadServiceStarter(this));
    }

    /**
     * An error here shows the same failure toast as the task creation.
     */
    @Override
    public void onError(String error)
    {
        ToastUtils.show(parent.activity, parent.name + ",\u521b\u5efa\u4e0b\u8f7d\u4efb\u52a1\u5931\u8d25");
    }

    public AddDownloadCallback(CreateDownloadCallback parent, int downloadId, String response)
    {
        this.parent = parent;
        this.downloadId = downloadId;
        this.response = response;
    }

    public final CreateDownloadCallback parent;
    public final int downloadId;
    public final String response;
}
