// Stand-in for common.download.core's DownloadManager: makes download requests and keeps their
// records across restarts, as JSON in SharedPreferences keyed by record id.
package common.download.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager {
    private static final Gson gson = new Gson();
    private final SharedPreferences prefs;

    public DownloadManager(Context context) {
        prefs = context.getSharedPreferences("download_records", Context.MODE_PRIVATE);
    }

    public DownloadRequest.Builder newRequest(int id, String url, String name, String packageName, String gameId, String uid, String dirPath, int sdkVersionCode) {
        DownloadRecord record = new DownloadRecord();
        record.id = id;
        record.url = url;
        record.packageName = packageName;
        record.gameId = gameId;
        record.uid = uid;
        record.dirPath = dirPath;
        record.fileName = name + ".apk";
        record.sdkVersionCode = sdkVersionCode;
        return new DownloadRequest.Builder(this, record);
    }

    /** Forgets the record and removes its file. */
    public void delete(DownloadRecord record) {
        prefs.edit().remove(String.valueOf(record.id)).apply();
        new File(record.dirPath, record.fileName).delete();
    }

    public List<DownloadRecord> getRecords() {
        List<DownloadRecord> records = new ArrayList<>();
        for (Object json : prefs.getAll().values()) {
            records.add(gson.fromJson((String) json, DownloadRecord.class));
        }
        return records;
    }

    void save(DownloadRecord record) {
        prefs.edit().putString(String.valueOf(record.id), gson.toJson(record)).apply();
    }
}
