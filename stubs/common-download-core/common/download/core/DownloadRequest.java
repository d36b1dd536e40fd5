// Stand-in for common.download.core's DownloadRequest: downloads the url into the record's folder
// on a background thread with okhttp3 and saves the record's status. The system property
// stub.server, when set, replaces the scheme, host and port of the url.
package common.download.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadRequest {
    private static final OkHttpClient client = new OkHttpClient();
    private final DownloadManager manager;
    private final DownloadRecord record;

    DownloadRequest(DownloadManager manager, DownloadRecord record) {
        this.manager = manager;
        this.record = record;
    }

    private static HttpUrl target(String url) {
        HttpUrl httpUrl = HttpUrl.get(url);
        String server = System.getProperty("stub.server");
        if (server == null) return httpUrl;
        HttpUrl base = HttpUrl.get(server);
        return httpUrl.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    /** Downloads url into file, on the calling thread. */
    public static void download(String url, File file) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(target(url)).build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            file.getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            }
        }
    }

    public void start() {
        manager.save(record);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(record.url, new File(record.dirPath, record.fileName));
                    record.status = DownloadRecord.STATUS_FINISHED;
                } catch (IOException e) {
                    record.status = DownloadRecord.STATUS_FAILED;
                }
                manager.save(record);
            }
        }).start();
    }

    public static class Builder {
        private final DownloadManager manager;
        private final DownloadRecord record;

        Builder(DownloadManager manager, DownloadRecord record) {
            this.manager = manager;
            this.record = record;
        }

        public Builder setStatus(int status) {
            record.status = status;
            return this;
        }

        public Builder setIcon(String icon) {
            record.icon = icon;
            return this;
        }

        public Builder setPackageName(String packageName) {
            record.packageName = packageName;
            return this;
        }

        public DownloadRequest build() {
            return new DownloadRequest(manager, record);
        }
    }
}
