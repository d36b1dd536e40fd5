package com.telvafen.dabaoapp;

import common.app.core.util.HttpHelper;

public class DaBaoActivity$CreateDownloadCallback$AddDownloadCallback
    implements HttpHelper.Callback
{

    @Override
    public void onSuccess(String s)
    {
        // The service start is deferred until the game dialog or permission flow finishes.
        DaBaoActivity.runWithGameDialog(parent.activity, new DaBaoActivity$CreateDownloadCallback$AddDownloadCallback$DownloadServiceStarter(this));
    }

    /**
     * An error here drops the request silently, with no toast.
     */
    @Override
    public void onError(String s)
    {
    }

    public DaBaoActivity$CreateDownloadCallback$AddDownloadCallback(DaBaoActivity$CreateDownloadCallback createdownloadcallback, int i, String s)
    {
        parent = createdownloadcallback;
        downloadId = i;
        response = s;
    }

    public final DaBaoActivity$CreateDownloadCallback parent;
    public final int downloadId;
    public final String response;
}
