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
            JSONObject jsonobject = new JSONObject(s);
            int code = jsonobject.optInt("code", 0);
            String message = jsonobject.optString("message");
            // codes 1 and 233 are both accepted as success
            if (code != 1 && code != 233)
            {
                ToastUtils.show(activity, message);
            } else
            {
                // Unlike CreateDownloadCallback, this makes no addDownloadRecord call and goes
                // straight to the local download.
                int id = jsonobject.optJSONObject("response").optInt("id");
                DaBaoActivity.runWithGameDialog(activity, new DownloadRecordInsertAction(this, id, s));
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
     * Argument order: name, uid, url, packageName, gameId, sdkVersionCode, icon; there is no
     * recordExtra.
     */
    public CreateDownloadTaskCallback(DaBaoActivity daBaoActivity, String s, String s1, String s2, String s3, String s4, int i, String s5)
    {
        activity = daBaoActivity;
        name = s;
        uid = s1;
        url = s2;
        packageName = s3;
        gameId = s4;
        sdkVersionCode = i;
        icon = s5;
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
