/*
 * Handles the server reply to creating a download task. Unlike CreateDownloadCallback, it starts
 * the download inside the app and registers no record through DownloadApi. On a success code it
 * reads the new id and passes a DownloadRecordInsertAction to DaBaoActivity.runWithGameDialog;
 * that action builds a DownloadManager request from this object's fields. Other codes toast the
 * server message. Network errors and thrown exceptions toast a failure text that starts with the
 * game name.
 */
package com.telvafen.dabaoapp;

import android.text.TextUtils;

import common.app.core.util.HttpHelper;
import common.app.core.util.LogUtils;
import common.app.core.util.ToastUtils;
import common.download.core.DownloadPaths;

import java.io.File;

import org.json.JSONObject;

public class CreateDownloadTaskCallback
    implements HttpHelper.Callback
{

    @Override
    public void onSuccess(String response)
    {
        try
        {
            // The cache path must be set here, because DownloadRecordInsertAction passes it to
            // newRequest as the target directory.
            if (TextUtils.isEmpty(DaBaoActivity.getCacheDirPath(activity)))
            {
                DaBaoActivity.setCacheDir(activity, DownloadPaths.getDownloadDir(activity, uid));
                File file = new File(DaBaoActivity.getCacheDirPath(activity));
                if (!file.exists())
                {
                    file.mkdirs();
                    System.out.println();
                }
            }
            JSONObject jsonobject = new JSONObject(response);
            // A missing code defaults to 0, so a reply without a code counts as failure and toasts
            // its message, which may be empty.
            int code = jsonobject.optInt("code", 0);
            String message = jsonobject.optString("message");
            // codes 1 and 233 are both accepted as success
            if (code != 1 && code != 233)
            {
                ToastUtils.show(activity, message);
            } else
            {
                // A reply without a "response" object makes optJSONObject return null; the
                // NullPointerException is caught and shows the failure toast.
                int id = jsonobject.optJSONObject("response").optInt("id");
                DaBaoActivity.runWithGameDialog(activity, new DownloadRecordInsertAction(this, id, response));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ToastUtils.show(activity, name + ",\u521b\u5efa\u4e0b\u8f7d\u4efb\u52a1\u5931\u8d25");
        }
    }

    @Override
    public void onError(String error)
    {
        LogUtils.log("\u4e0b\u8f7d\u8bb0\u5f55\u589e\u52a0\u5931\u8d25" + error);
        ToastUtils.show(activity, name + ",\u521b\u5efa\u4e0b\u8f7d\u4efb\u52a1\u5931\u8d25");
    }

    public CreateDownloadTaskCallback(DaBaoActivity activity, String name, String uid, String url, String packageName, String gameId, int sdkVersionCode, String icon)
    {
        this.activity = activity;
        this.name = name;
        this.uid = uid;
        this.url = url;
        this.packageName = packageName;
        this.gameId = gameId;
        this.sdkVersionCode = sdkVersionCode;
        this.icon = icon;
    }

    public final DaBaoActivity activity;
    public final String name;
    public final String uid;
    public final String url;
    public final String packageName;
    public final String gameId;
    public final int sdkVersionCode;
    public final String icon;
}
