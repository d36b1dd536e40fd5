package com.telvafen.dabaoapp;

import android.text.TextUtils;

import common.app.core.DownloadApi;
import common.app.core.util.HttpHelper;
import common.app.core.util.LogUtils;
import common.app.core.util.ToastUtils;
import common.download.core.DownloadPaths;

import java.io.File;

import org.json.JSONObject;

public class CreateDownloadCallback
    implements HttpHelper.Callback
{

    @Override
    public void onSuccess(String s)
    {
        try
        {
            if (TextUtils.isEmpty(DaBaoActivity.getCacheDirPath(activity)))
            {
                DaBaoActivity daBaoActivity = activity;
                DaBaoActivity.setCacheDir(daBaoActivity, DownloadPaths.getDownloadDir(daBaoActivity, uid));
                File file = new File(DaBaoActivity.getCacheDirPath(activity));
                if (!file.exists())
                {
                    file.mkdirs();
                    System.out.println();
                }
            }
            // The cache directory is set up before parsing, so it exists even when the response is
            // rejected.
            JSONObject jsonobject = new JSONObject(s);
            int code = jsonobject.optInt("code", 0);
            String message = jsonobject.optString("message");
            // codes 1 and 233 are both accepted as success
            if (code != 1 && code != 233)
            {
                ToastUtils.show(activity, message);
            } else
            {
                // This throws NullPointerException if "response" is absent; the catch turns that
                // into the failure toast.
                int id = jsonobject.optJSONObject("response").optInt("id");
                DownloadApi.addDownloadRecord(uid, recordExtra, id, "1", new AddDownloadCallback(this, id, s));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ToastUtils.show(activity, name + ",\u521b\u5efa\u4e0b\u8f7d\u4efb\u52a1\u5931\u8d25");
        }
    }

    @Override
    public void onError(String s)
    {
        LogUtils.log("\u4e0b\u8f7d\u8bb0\u5f55\u589e\u52a0\u5931\u8d25" + s);
        ToastUtils.show(activity, name + ",\u521b\u5efa\u4e0b\u8f7d\u4efb\u52a1\u5931\u8d25");
    }

    /**
     * Argument order: name, uid, recordExtra, url, packageName, gameId, sdkVersionCode, icon.
     */
    public CreateDownloadCallback(DaBaoActivity daBaoActivity, String s, String s1, String s2, String s3, String s4, String s5, int i, String s6)
    {
        activity = daBaoActivity;
        name = s;
        uid = s1;
        recordExtra = s2;
        url = s3;
        packageName = s4;
        gameId = s5;
        sdkVersionCode = i;
        icon = s6;
    }

    public final DaBaoActivity activity;
    public final String name;
    public final String uid;
    public final String recordExtra;
    public final String url;
    public final String packageName;
    public final String gameId;
    public final int sdkVersionCode;
    public final String icon;
}
