/*
 * Runs after the game-dialog step for a task whose record AddDownloadCallback registered, and
 * starts DownLoadService with an Intent that carries every download parameter. It then logs the
 * original create response and toasts. It posts state 2 for the package, refreshes the download
 * count and reports a download stat for the game id. All values come through owner and
 * owner.parent.
 */
package com.telvafen.dabaoapp;

import android.content.Intent;

import com.androidev.download.DownLoadService;

import common.app.core.stats.StatReporter;
import common.app.core.util.LogUtils;
import common.app.core.util.ToastUtils;

public class DownloadServiceStarter
    implements DaBaoActivity.GameDialogCallback
{

    @Override
    public void onReady()
    {
        Intent intent = new Intent(owner.parent.activity, DownLoadService.class);
        intent.putExtra("id", owner.downloadId);
        intent.putExtra("url", owner.parent.url);
        intent.putExtra("name", owner.parent.name);
        intent.putExtra("packageName", owner.parent.packageName);
        intent.putExtra("gameId", owner.parent.gameId);
        intent.putExtra("uid", owner.parent.uid);
        // The path comes from DaBaoActivity at this moment; CreateDownloadCallback stored it when
        // none existed.
        intent.putExtra("downloadPath", DaBaoActivity.getCacheDirPath(owner.parent.activity));
        // Extra keys must match what DownLoadService reads, including the mixed-case
        // "sdkVerSionCode".
        intent.putExtra("sdkVerSionCode", owner.parent.sdkVersionCode);
        intent.putExtra("icon", owner.parent.icon);
        owner.parent.activity.startService(intent);
        LogUtils.log("\u4e0b\u8f7d\u8bb0\u5f55\u589e\u52a0\u6210\u529f" + owner.response);
        ToastUtils.show(owner.parent.activity, owner.parent.name + ",\u5df2\u6dfb\u52a0\u5230\u4e0b\u8f7d\u5217\u8868");
        DaBaoActivity.postDownloadStateFor(owner.parent.activity, owner.parent.packageName, 2);
        DaBaoActivity.refreshDownloadCountFor(owner.parent.activity);
        StatReporter.report(StatReporter.EVENT_DOWNLOAD, owner.parent.gameId);
    }

    public DownloadServiceStarter(AddDownloadCallback owner)
    {
        this.owner = owner;
    }

    public final AddDownloadCallback owner;
}
