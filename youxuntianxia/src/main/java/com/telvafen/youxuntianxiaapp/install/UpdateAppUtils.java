/*
 * Downloads an update APK with the system DownloadManager into the public Downloads folder under a
 * random 12-character name, then offers it to the package installer when the download finishes.
 * downloadApk stores the file name and the download id in static fields and registers the static
 * receiver. The receiver waits for a completion broadcast whose id matches the stored one and then
 * calls openFile. openFile rebuilds the file path from the same stored name, so downloadApk must
 * run first. The static fields are shared by every caller and hold only the latest download.
 */
package com.telvafen.youxuntianxiaapp.install;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.telvafen.youxuntianxiaapp.bean.VersionNewlyBean;
import com.telvafen.youxuntianxiaapp.utils.StringUtil;
import com.telvafen.youxuntianxiaapp.utils.ToastUtil;

import java.io.File;

public class UpdateAppUtils {
    private static final String TAG ="UpdateAppUtils";
    private static String VEWSION;
    /**
     * The name without its ".apk" suffix. Each downloadApk call replaces it, and openFile reads it
     * to rebuild the same path.
     */
    private static String DownLoadFileName;
    /**
     * Holds the id returned by enqueue. The receiver ignores completion broadcasts that carry any
     * other id.
     */
    private static long DownLoadId = -1;
    public static void checkUpdate(String appCode, String curVersion, UpdateCallback updateCallback) {
    }
    private static void onNext(VersionNewlyBean versionNewlyBean, UpdateCallback updateCallback) {
    }
    private static void onError(Throwable throwable, UpdateCallback updateCallback) {
    }
    /**
     * 封装的下载APK入口
     *
     */
    public static void downloadApk(final Context context,  final VersionNewlyBean netVersion,  final String titleName, final String storeApk) {
            // Below API 9 the method does nothing and gives no message.
            if (isDownloadManagerAvailable()) {
            //提取url
            String appUrl = netVersion.getResponse().getUrl();
            // A null or empty URL only writes a log line. Nothing is enqueued and no receiver is
            // registered.
            if(appUrl!=null &&!appUrl.isEmpty()){
            //去除空格
               appUrl=appUrl.trim();
               Log.d(TAG, "downloadApk: 下载地址  --  "+appUrl);
                //下载
                DownloadManager.Request request;
                try {
                    // The Request constructor rejects URLs it cannot download. The stack trace is
                    // printed and the method returns before anything is enqueued.
                    request = new DownloadManager.Request(Uri.parse(appUrl));
                }catch (Exception e){
                    e.printStackTrace();
                    return;
                }
                // 通知栏显示
                request.setTitle(titleName);
                request.setDescription("版本升级");
                // On API 9–10 the download is enqueued without the media-scan and
                // visible-notification settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                }
                // The random name is chosen before the destination is set, so openFile can later
                // build exactly the same Downloads path.
                DownLoadFileName=StringUtil.getRandomString(12);
                //存放路径
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, DownLoadFileName+ ".apk");
                DownloadManager dManager =
                        (DownloadManager) context.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
                // Failures from enqueue or registerReceiver are reported to the user as a missing
                // storage-permission toast.
                try {
                    long mReference = dManager.enqueue(request);
                    // The id is stored before the receiver is registered, so a completion
                    // broadcast for this download can be matched.
                    DownLoadId = mReference;
                    DownloadManager.Query myDownloadQuery = new DownloadManager.Query();
                    myDownloadQuery.setFilterById(mReference);
                    Cursor myDownload = dManager.query(myDownloadQuery);
                    if (!myDownload.moveToFirst()) {
                    }
                    IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                    // The receiver is registered on the passed context, not on the application
                    // context used for the download service.
                    context.registerReceiver(receiver, intentFilter);
                }catch (Exception e){
                    ToastUtil.showLong(context,"请检查是否开启系统存储权限");
                    Log.d(TAG, "downloadApk: 请检查是否开启系统存储权限");
                    e.printStackTrace();
                }
            }else {
               Log.d(TAG, "downloadApk: 请填写下载地址");
            }
        }
    }
    /**
     * Only the completion branch for the stored id leads to installation. A notification click
     * only shows a toast.
     */
    public static BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //只处理本次升级的下载
            if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    && intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == DownLoadId) {
                Toast.makeText(context, "下载完成了", Toast.LENGTH_SHORT).show();
                openFile(context);
            }
            if (action.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
                Toast.makeText(context, "广播被点击了", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * 下载完成---目标文件
     */
    public static void openFile(Context ctx) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data;
        // 判断版本大于等于7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24, a file URI passed to another app throws FileUriExposedException. The
            // path is therefore wrapped in a FileProvider content URI, and the authority string
            // must match a FileProvider the app declares.
            data = FileProvider.getUriForFile(ctx, "com.telvafen.youxuntianxiaapp", new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), DownLoadFileName + ".apk"));
            // 给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Before API 24 a plain file URI to the same Downloads path works.
            data = Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), DownLoadFileName + ".apk"));
        }
        // The APK MIME type routes the intent to the package installer.
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        ctx.startActivity(intent);
    }
    private static boolean isDownloadManagerAvailable() {
        // DownloadManager was added in API 9, which is Gingerbread.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }
    //版本信息回调
    public interface UpdateCallback {
        /**
         * Receives the parsed version information.
         */
        void onSuccess(VersionNewlyBean appBean);
        void onError();
    }
}
