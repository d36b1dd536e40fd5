// Stand-in for com.androidev.download's DownLoadService: downloads the url from the start intent
// to <downloadPath>/<name>.apk through common.download.core's DownloadManager, which keeps its
// record with the app's other downloads (okhttp3 on a background thread, honouring the system
// property stub.server).
package com.androidev.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import common.download.core.DownloadManager;

public class DownLoadService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new DownloadManager(this).newRequest(intent.getIntExtra("id", 0), intent.getStringExtra("url"), intent.getStringExtra("name"),
                intent.getStringExtra("packageName"), intent.getStringExtra("gameId"), intent.getStringExtra("uid"),
                intent.getStringExtra("downloadPath"), intent.getIntExtra("sdkVerSionCode", 0)).setIcon(intent.getStringExtra("icon")).build().start();
        return START_NOT_STICKY;
    }
}
