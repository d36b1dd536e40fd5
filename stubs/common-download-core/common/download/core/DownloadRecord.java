// Stand-in for common.download.core's DownloadRecord: one download, kept by DownloadManager.
package common.download.core;

public class DownloadRecord {
    static final int STATUS_FINISHED = 3;
    static final int STATUS_FAILED = 4;

    public int id;
    public String url;
    public String packageName;
    public String gameId;
    public String uid;
    public String dirPath;
    /** The game's name + ".apk". */
    public String fileName;
    public int sdkVersionCode;
    public String icon;
    /** 2 while downloading, then STATUS_FINISHED or STATUS_FAILED. */
    public int status;

    public boolean isFinished() {
        return status == STATUS_FINISHED || status == STATUS_FAILED;
    }
}
