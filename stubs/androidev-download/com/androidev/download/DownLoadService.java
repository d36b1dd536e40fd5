// Stand-in for com.androidev.download's DownLoadService: downloads the url from the start intent
// to <downloadPath>/<name>.apk on a background thread, as common.download.core's DownloadRequest
// does (okhttp3, honouring the system property stub.server).
package com.androidev.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import common.download.core.DownloadRequest;

import java.io.File;
import java.io.IOException;

public class DownLoadService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final int id = intent.getIntExtra("id", 0);
        final String url = intent.getStringExtra("url");
        final File file = new File(intent.getStringExtra("downloadPath"), intent.getStringExtra("name") + ".apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DownloadRequest.download(url, file);
                    Log.i("DownLoadService", "download " + id + " finished: " + file);
                } catch (IOException e) {
                    Log.w("DownLoadService", "download " + id + " failed: " + e);
                }
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }
}
