// Stand-in for common.app.core's DownloadApi: the game-download record calls of the backend.
package common.app.core;

import common.app.core.util.HttpHelper;

import java.util.HashMap;
import java.util.Map;

public class DownloadApi {
    private static final String HOST = "https://api.dabao.example";

    /** Creates a download record; the answer is {code, message, response: {id}}. */
    public static void createDownload(String uid, String gameId, String name, String packageName, String url, HttpHelper.Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("gameId", gameId);
        map.put("name", name);
        map.put("packageName", packageName);
        map.put("url", url);
        HttpHelper.post(HOST + "/index/download/create", map, callback);
    }

    /** Adds the record with this id to the user's download list, or updates it. */
    public static void addDownloadRecord(String uid, String recordExtra, int id, String flag, HttpHelper.Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("extra", recordExtra);
        map.put("id", String.valueOf(id));
        map.put("flag", flag);
        HttpHelper.post(HOST + "/index/download/addrecord", map, callback);
    }
}
