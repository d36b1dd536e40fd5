/*
 * Hosts the site in a WebView and gives its script a JsBridge object to create downloads on the
 * server and to install or download games again. Progress goes back to the page as javascript:
 * calls such as onDownloadState and onDownloadCount. onCreate must run before anything else: it
 * binds the views and creates the DownloadManager that the static helpers read, starts
 * NotificationService, and loads the url extra. The static helpers take the activity as an
 * argument, so the bridge and the download callbacks can reach its WebView and manager.
 */
package com.telvafen.dabaoapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvafen.dabaoapp.base.BaseActivity;

import app.shared.core.config.ApiConfig;
import app.shared.core.util.LogUtils;
import common.app.core.DownloadApi;
import common.app.core.ui.floatwindow.FloatPermissionDialog;
import common.app.core.ui.floatwindow.FloatPermissionHelper;
import common.download.core.DownloadManager;

import org.json.JSONObject;

/**
 * 主页面：用 WebView 打开站点，页面通过 JsBridge 下载、安装游戏。
 */
public class DaBaoActivity extends BaseActivity {

    /**
     * Set by ButterKnife.bind in onCreate and null before that, so postDownloadStateFor and
     * refreshDownloadCountFor only work after onCreate.
     */
    @BindView(R.id.webView)
    WebView mWebView;
    /**
     * Visible from onPageStarted until onPageFinished.
     */
    @BindView(R.id.ly_loading)
    FrameLayout lyLoading;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    /**
     * Shown by onReceivedError and hidden only by the refresh tap; onPageFinished leaves it as it
     * is.
     */
    @BindView(R.id.ll_net)
    LinearLayout ll_net;
    @BindView(R.id.ly_turn_to_official)
    LinearLayout lyTurnToOfficial;
    @BindView(R.id.tv_turn_to_official)
    TextView tvTurnToOfficial;
    @BindView(R.id.btn_turn_to_official)
    TextView btnTurnToOfficial;
    @BindView(R.id.video_fullView)
    FrameLayout video_fullView;

    /**
     * Read and written only through the static getCacheDirPath and setCacheDir; onCreate never
     * sets it, so it stays null until setCacheDir runs.
     */
    private String cacheDirPath;
    /**
     * Created in onCreate; refreshDownloadCountFor reports the size of its record list.
     */
    private DownloadManager downloadManager;

    /** Runs once the float-window permission question is settled. */
    public interface GameDialogCallback {
        void onReady();
    }

    /**
     * onCreate reads both extras: url picks the page, and launchDuration is only logged.
     */
    public static void startActivityWithUrl(Context context, String url, long launchDuration) {
        Intent intent = new Intent(context, DaBaoActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("launchDuration", launchDuration);
        context.startActivity(intent);
    }

    public static String getCacheDirPath(DaBaoActivity activity) {
        return activity.cacheDirPath;
    }

    public static void setCacheDir(DaBaoActivity activity, String dir) {
        activity.cacheDirPath = dir;
    }

    public static DownloadManager getDownloadManager(DaBaoActivity activity) {
        return activity.downloadManager;
    }

    /** Tells the page the download state of a package (2: downloading). */
    public static void postDownloadStateFor(DaBaoActivity activity, String packageName, int state) {
        // JSONObject.quote wraps the package name in double quotes and escapes it, so it becomes a
        // JS string literal; package com.x with state 2 gives
        // javascript:onDownloadState("com.x",2).
        activity.mWebView.loadUrl("javascript:onDownloadState(" + JSONObject.quote(packageName) + "," + state + ")");
    }

    /** Tells the page how many downloads the manager holds. */
    public static void refreshDownloadCountFor(DaBaoActivity activity) {
        // The count is taken when this runs, so two records give javascript:onDownloadCount(2).
        // WebView calls like this one belong on the main thread.
        activity.mWebView.loadUrl("javascript:onDownloadCount(" + activity.downloadManager.getRecords().size() + ")");
    }

    /** Asks for the float-window permission first when it is missing; callback runs in any case. */
    public static void runWithGameDialog(DaBaoActivity activity, GameDialogCallback callback) {
        // With the permission already granted, the callback runs at once with the flag true;
        // otherwise the dialog's PermissionListener receives the callback.
        if (FloatPermissionHelper.hasPermission(activity)) {
            openGameDialogFor(activity, callback, true);
        } else {
            new FloatPermissionDialog(activity, new PermissionListener(activity, callback)).show();
        }
    }

    /**
     * The flag is only logged and the callback runs unconditionally, so the callback itself cannot
     * learn whether the permission was granted.
     */
    public static void openGameDialogFor(DaBaoActivity activity, GameDialogCallback callback, boolean floatPermission) {
        LogUtils.d("悬浮窗权限:" + floatPermission);
        callback.onReady();
    }

    /** Creates the download on the server again; DownLoadService then downloads it. */
    public static void startRedownload(DaBaoActivity activity, String url, String name, String icon, String packageName, String gameId, String uid, String recordExtra, int sdkVersionCode) {
        // createDownload takes its arguments as uid, gameId, name, packageName, url, an order
        // different from this method's parameters. The callback carries everything needed after
        // the server answers.
        DownloadApi.createDownload(uid, gameId, name, packageName, url,
                new CreateDownloadCallback(activity, name, uid, recordExtra, url, packageName, gameId, sdkVersionCode, icon));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before ButterKnife.bind, which looks the bound views up
        // in it.
        setContentView(R.layout.activity_da_bao);
        ButterKnife.bind(this);
        downloadManager = new DownloadManager(this);
        // Started on every onCreate. Tests take this start off Robolectric's queue before they
        // check for later service starts.
        startService(new Intent(this, NotificationService.class));
        // launchDuration defaults to 0 when the activity was started without that extra.
        LogUtils.d("启动耗时:" + getIntent().getLongExtra("launchDuration", 0));

        WebSettings settings = mWebView.getSettings();
        // Without JavaScript the page could neither run nor reach the bridge; the page calls it as
        // JsBridge.downloadGame(...) and so on, and only @JavascriptInterface methods are exposed.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.addJavascriptInterface(new JsBridge(this), "JsBridge");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                lyLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                lyLoading.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                ll_net.setVisibility(View.VISIBLE);
            }
        });
        // Full-screen video: the page's player view goes into video_fullView.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // The player view moves into video_fullView and the WebView is hidden until
                // onHideCustomView swaps them back.
                video_fullView.addView(view);
                video_fullView.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            }

            @Override
            public void onHideCustomView() {
                // removeAllViews drops the old player, so the next onShowCustomView starts from an
                // empty container.
                video_fullView.removeAllViews();
                video_fullView.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
            }
        });
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error layer is hidden first so a new failure during the reload can show it
                // again.
                ll_net.setVisibility(View.GONE);
                mWebView.reload();
            }
        });

        String url = getIntent().getStringExtra("url");
        // TextUtils.isEmpty covers both a missing and an empty extra; in either case
        // ApiConfig.baseUrl loads.
        mWebView.loadUrl(TextUtils.isEmpty(url) ? ApiConfig.baseUrl : url);
    }

    /**
     * The page's calls, added to the WebView as "JsBridge". They run on the WebView's own thread.
     */
    public static class JsBridge {
        /**
         * Used for the static helpers and for runOnUiThread.
         */
        public DaBaoActivity activity;

        public JsBridge(DaBaoActivity activity) {
            this.activity = activity;
        }

        /** Creates the download on the server, adds it to the user's list, then DownLoadService downloads it. */
        @JavascriptInterface
        public void downloadGame(String name, String uid, String recordExtra, String url, String packageName, String gameId, int sdkVersionCode, String icon) {
            // Reorders the page's arguments into startRedownload's order (url, name, icon,
            // packageName, gameId, uid, recordExtra, sdkVersionCode).
            startRedownload(activity, url, name, icon, packageName, gameId, uid, recordExtra, sdkVersionCode);
        }

        /** Creates the download on the server, then the app's DownloadManager downloads it. */
        @JavascriptInterface
        public void downloadTask(String name, String uid, String url, String packageName, String gameId, int sdkVersionCode, String icon) {
            // Unlike downloadGame, this path passes no recordExtra and hands the result to
            // CreateDownloadTaskCallback.
            DownloadApi.createDownload(uid, gameId, name, packageName, url,
                    new CreateDownloadTaskCallback(activity, name, uid, url, packageName, gameId, sdkVersionCode, icon));
        }

        /** Installs the downloaded game, or downloads it again when its file is gone. */
        @JavascriptInterface
        public void installGame(String uid, String packageName, String recordExtra, String url, String name, String gameId, String icon) {
            // runOnUiThread posts the task from the bridge thread, so it runs on the main thread
            // after this call has returned.
            activity.runOnUiThread(new ApkDownloadTask(this, uid, packageName, recordExtra, url, name, gameId, icon));
        }

        @JavascriptInterface
        public void retryDownload(String uid, String packageName, String recordExtra, String sdkVersionCode, String url, String name, String gameId, String icon) {
            // sdkVersionCode arrives as a String here, unlike the int in downloadGame and
            // downloadTask. It goes to RetryDownloadTask as it is; the tests expect "12" to become
            // version code 12 on the record.
            activity.runOnUiThread(new RetryDownloadTask(this, uid, packageName, recordExtra, sdkVersionCode, url, name, gameId, icon));
        }
    }
}
