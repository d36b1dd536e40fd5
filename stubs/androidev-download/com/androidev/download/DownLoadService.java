// Stand-in for com.androidev.download's DownLoadService: downloads the url from the start intent
// to <downloadPath>/<name>.apk on a background thread with okhttp3. The system property
// stub.server, when set, replaces the scheme, host and port of the url.
package com.androidev.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownLoadService extends Service {
    private static final OkHttpClient client = new OkHttpClient();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private static HttpUrl target(String url) {
        HttpUrl httpUrl = HttpUrl.get(url);
        String server = System.getProperty("stub.server");
        if (server == null) return httpUrl;
        HttpUrl base = HttpUrl.get(server);
        return httpUrl.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final int id = intent.getIntExtra("id", 0);
        final String url = intent.getStringExtra("url");
        final File file = new File(intent.getStringExtra("downloadPath"), intent.getStringExtra("name") + ".apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (Response response = client.newCall(new Request.Builder().url(target(url)).build()).execute()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    file.getParentFile().mkdirs();
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                    }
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
