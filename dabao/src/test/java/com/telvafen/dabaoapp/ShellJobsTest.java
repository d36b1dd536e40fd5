/*
 * Robolectric tests that drive the splash screen (AdvertisementActivity) and the main page
 * (DaBaoActivity) against stub servers. They cover privacy consent, the ad countdown, the ad
 * request, the open counter, page loading, the bridge's download, install and retry paths, and
 * NotificationService. Tests use the shared server field, unless they call ownServer to route one
 * path on a server of their own that stopOwnServer ends after each test. Helpers shape the
 * environment: tap moves the clock forward, js calls the bridge from a new thread, idle drains the
 * main looper, and main opens the page with the NotificationService start consumed.
 */
package com.telvafen.dabaoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebViewClient;

import com.androidev.download.DownLoadService;
import com.google.gson.JsonParser;
import com.telvafen.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import app.shared.core.util.SpUtils;
import common.download.core.DownloadRecord;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ShellJobsTest extends ShellTestBase {

    /**
     * Package name of the demo game; the download record and the onDownloadState call both carry
     * it.
     */
    private static final String PKG = "com.telvafen.demogame";
    /**
     * Static, so it keeps rising across the tests run in one JVM.
     */
    private static long clock;
    /**
     * Null unless ownServer ran in this test.
     */
    private StubServer own;

    @After
    public void stopOwnServer() {
        if (own != null) {
            own.stop();
        }
    }

    /** A server of this test alone, answering path with route; the shell's calls go to it. */
    private void ownServer(String path, StubServer.Route route) throws Exception {
        own = StubServer.start(0);
        own.route(path, route);
        // The property redirects only the shell's later calls, so it must be set before the launch
        // or bridge call that should reach this server; rejectedOrBrokenCreateAnswers sets it
        // after the page is already open.
        System.setProperty("stub.server", own.url());
    }

    private static AdvertisementActivity launch() {
        // setup runs create, start, resume and visible, so the privacy dialog or the ad request
        // has already begun when this returns.
        return Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
    }

    /** Launches as a user who agreed to the privacy notice before. */
    private static AdvertisementActivity returningLaunch() {
        // With "1" stored, the privacy dialog is skipped; privacyAgreeStartsTheAdAndIsRemembered
        // shows this is the value that agreeing writes.
        SpUtils.getInstance().putString("SP_KEY_SHOW_PRIVACY", "1");
        return launch();
    }

    private static AdvertisementActivity adShown(AdvertisementActivity ad) {
        // scape_tv turns visible only once an ad answer has been applied, and it stays GONE on
        // every fallback.
        waitFor(() -> ad.scape_tv.getVisibility() == View.VISIBLE);
        return ad;
    }

    /** The main page that the splash screen opened, as its URL extra. */
    private static String mainOpened(Activity from) {
        // getNextStartedActivity removes the start from the queue, so a later call sees only newer
        // starts; splashAdCountsDownAndOpensTheMainPage relies on this to prove no second page
        // opens.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(DaBaoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(from.isFinishing());
        return next.getStringExtra("url");
    }

    private static void idle() {
        // Runs what is queued on the main looper, such as runOnUiThread posts from bridge threads
        // and the work of dialog clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view a second after the last tap, so the fast-click guard lets it through. */
    private static void tap(View view) {
        // Takes the later of the two clocks and adds 1000: clock 5000 with elapsedRealtime 3200
        // gives 6000, and clock 0 with elapsedRealtime 3200 gives 4200.
        clock = Math.max(clock, SystemClock.elapsedRealtime()) + 1000;
        // Under Robolectric this moves the simulated clock that elapsedRealtime reports.
        SystemClock.setCurrentTimeMillis(clock);
        view.performClick();
        idle();
    }

    private static void click(AlertDialog dialog, int button) {
        // getButton returns the button only for a dialog that is shown; the tests call it only on
        // showing dialogs.
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void privacyAgreeStartsTheAdAndIsRemembered() {
        AdvertisementActivity ad = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Before consent the ad image does not take clicks.
        assertFalse(ad.advertisement_iv.isClickable());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        adShown(ad);
        assertTrue(ad.advertisement_iv.isClickable());
        assertFalse(dialog.isShowing());
        assertEquals("1", SpUtils.getInstance().getString("SP_KEY_SHOW_PRIVACY"));
        // Agreeing also stores a non-empty openapp_pop value, the key that
        // openCountIsReportedUnderTheStoredId counts under.
        assertFalse(SpUtils.getInstance().getString("openapp_pop").isEmpty());

        // reset clears the latest dialog, so null after the second launch proves that launch
        // showed none.
        ShadowAlertDialog.reset();
        adShown(launch());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void refusedPrivacyClosesTheAppAndAsksAgain() {
        AdvertisementActivity ad = launch();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(ad.isFinishing());
        assertNull(shadowOf(ad).getNextStartedActivity());
        // Refusing stores nothing, so the value still reads "" and the next launch asks again.
        assertEquals("", SpUtils.getInstance().getString("SP_KEY_SHOW_PRIVACY"));

        ShadowAlertDialog.reset();
        launch();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void splashAdCountsDownAndOpensTheMainPage() {
        AdvertisementActivity ad = returningLaunch();
        adShown(ad);
        // The countdown starts at 3 and loses one per second of looper time; the remaining 3
        // seconds end it and open the main page with an empty url extra.
        assertEquals("跳过  3", ad.scape_tv.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("跳过  2", ad.scape_tv.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("", mainOpened(ad));

        ad = adShown(returningLaunch());
        // Skip opens the main page at once, also with an empty url.
        tap(ad.scape_tv);
        assertEquals("", mainOpened(ad));

        ad = adShown(returningLaunch());
        // A click on the image passes the ad's jump URL as the url extra, and the main page loads
        // exactly that URL.
        tap(ad.advertisement_iv);
        String url = mainOpened(ad);
        assertEquals(server.url("/?from=ad"), url);
        assertEquals(url, shadowOf(main(url).mWebView).getLastLoadedUrl());
        // Five more seconds of looper time prove the stopped countdown opens no second page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(ad).getNextStartedActivity());
    }

    @Test
    public void backWhileTheAdIsPendingOpensNothingLater() throws Exception {
        // back keeps the server from answering until onBackPressed has run; answered tells the
        // test the answer was sent.
        CountDownLatch back = new CountDownLatch(1);
        CountDownLatch answered = new CountDownLatch(1);
        ownServer("/index/openapp/pop", c -> {
            try {
                back.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // advimg points at /none.png on this server.
            c.ok("", List.of(Map.of("advimg", own.url("/none.png"), "showtime", 3)));
            answered.countDown();
        });
        AdvertisementActivity ad = returningLaunch();
        // The splash finishes before the answer exists; the late answer must then neither show the
        // countdown nor open the main page.
        ad.onBackPressed();
        assertTrue(ad.isFinishing());
        back.countDown();
        answered.await();
        Thread.sleep(300); // the answer reaches the main looper
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, ad.scape_tv.getVisibility());
        assertNull(shadowOf(ad).getNextStartedActivity());
    }

    @Test
    public void openCountIsReportedUnderTheStoredId() throws Exception {
        // nanoTime makes the key unique, so counts left on the server by earlier runs don't add
        // in.
        String key = "open-" + System.nanoTime();
        SpUtils.getInstance().putString("openapp_pop", key);
        adShown(returningLaunch());
        // launch rather than returningLaunch, yet the consent stored just before still skips the
        // dialog.
        adShown(launch());
        int[] mine = {0};
        // count posts to the same save endpoint, so each poll adds one too; mine counts the polls.
        // For example, a third poll that reads 5 gives 5 - 3 = 2, the two launches' reports.
        waitFor(() -> count(key) - ++mine[0] == 2);
    }

    private static int count(String key) {
        try {
            // Posts the key as openAppNumKey and reads response.num from the JSON answer.
            Request request = new Request.Builder().url(server.url("/index/save/openappnum"))
                    .post(new FormBody.Builder().add("openAppNumKey", key).build()).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                return JsonParser.parseString(response.body().string()).getAsJsonObject()
                        .getAsJsonObject("response").get("num").getAsInt();
            }
        } catch (Exception e) {
            // Checked failures become unchecked so count can be called inside the waitFor lambda.
            throw new RuntimeException(e);
        }
    }

    @Test
    public void adRequestMapsTheAppType() throws Exception {
        // The route runs on the server's thread while the test reads the list, so a copy-on-write
        // list is used.
        List<String> sent = new CopyOnWriteArrayList<>();
        ownServer("/index/openapp/pop", c -> {
            sent.add(c.p("apptype"));
            // Every request gets a failure answer; only the recorded apptype matters here.
            c.fail("");
        });
        AdvertisementActivity ad = returningLaunch();
        // The launch sends the first request itself, with an empty apptype.
        waitFor(() -> sent.size() == 1);
        for (String type : new String[] {"0", "1", "2", "3", "4", "5"}) {
            ad.openAppType = type;
            ad.requestPopAdData();
            // The launch made one request, so type "0" is answered once the list holds 2 entries,
            // and type n once it holds n + 2.
            waitFor(() -> sent.size() == Integer.parseInt(type) + 2);
        }
        // The app maps 0→0, 1→1, 2→3, 3→2, 4→2 and 5→4; for example, type "2" is sent as "3".
        assertEquals(List.of("", "0", "1", "3", "2", "2", "4"), sent);
    }

    @Test
    public void emptyOrBrokenAdAnswerFallsBackToTheMainPage() throws Exception {
        String[] answer = new String[1];
        ownServer("/index/openapp/pop", c -> {
            // A null body makes the route answer 500 with an empty body.
            if (answer[0] == null) {
                c.send(500, "text/plain", new byte[0]);
            } else {
                c.send(200, "application/json", answer[0].getBytes("UTF-8"));
            }
        });
        // The cases are an empty list, no response field, broken JSON, a null entry, an entry with
        // no advimg, and the 500.
        for (String body : new String[] {"{\"code\":1,\"response\":[]}", "{\"code\":1}", "[{",
                "{\"code\":1,\"response\":[null]}", "{\"code\":1,\"response\":[{\"showtime\":3}]}", null}) {
            answer[0] = body;
            AdvertisementActivity ad = returningLaunch();
            waitFor(ad::isFinishing);
            // The body is the assertion message, so a failure names its case.
            assertEquals(body, "", mainOpened(ad));
            assertEquals(body, View.GONE, ad.scape_tv.getVisibility());
        }
    }

    /** Opens the main page at url and takes the NotificationService it starts off the started services. */
    private static DaBaoActivity main(String url) {
        DaBaoActivity page = Robolectric.buildActivity(DaBaoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DaBaoActivity.class).putExtra("url", url)).setup().get();
        // Takes the NotificationService start off the queue, so tests that check
        // getNextStartedService see only the download service.
        shadowOf(page).getNextStartedService();
        return page;
    }

    @Test
    public void mainPageLoadsShowsLoadingAndNoNetworkAndRefreshes() {
        // An empty url falls back to ApiConfig.baseUrl, which in these tests equals server.url().
        assertEquals(server.url(), shadowOf(main("").mWebView).getLastLoadedUrl());
        String url = server.url("/");
        DaBaoActivity page = main(url);
        assertEquals(url, shadowOf(page.mWebView).getLastLoadedUrl());
        WebViewClient client = shadowOf(page.mWebView).getWebViewClient();
        client.onPageStarted(page.mWebView, url, null);
        assertEquals(View.VISIBLE, page.lyLoading.getVisibility());
        client.onPageFinished(page.mWebView, url);
        assertEquals(View.GONE, page.lyLoading.getVisibility());
        client.onReceivedError(page.mWebView, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        assertEquals(View.VISIBLE, page.ll_net.getVisibility());
        tap(page.tvRefresh);
        assertEquals(View.GONE, page.ll_net.getVisibility());
        // The refresh tap must reload exactly once.
        assertEquals(1, shadowOf(page.mWebView).getReloadInvocations());
    }

    /** Calls the page's JavaScript interface from another thread, as the WebView does. */
    private static void js(DaBaoActivity page, Consumer<DaBaoActivity.JsBridge> call) throws Exception {
        // Fetches the very object that onCreate registered under the name "JsBridge".
        DaBaoActivity.JsBridge bridge = (DaBaoActivity.JsBridge) shadowOf(page.mWebView).getJavascriptInterface("JsBridge");
        Thread thread = new Thread(() -> call.accept(bridge));
        thread.start();
        // After join the bridge call has returned, but work it posted to the main looper still
        // needs idle.
        thread.join();
    }

    private static String apk() {
        return server.url("/static/dabao_game.apk");
    }

    @Test
    public void downloadGameGoesThroughTheOverlayDialogToTheDownloadService() throws Exception {
        DaBaoActivity page = main(server.url("/"));
        // createDownload answers asynchronously, so the test waits for the float-permission
        // dialog, which appears because the overlay is not granted.
        js(page, b -> b.downloadGame("演示游戏", "guest", "web", apk(), PKG, "1", 11, "icon.png"));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        // Accepting the dialog makes PermissionFragment open the overlay settings; no download
        // service has started at this point.
        ShadowActivity.IntentForResult settings = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.getAction());
        assertNull(shadowOf(page).getNextStartedService());
        // The grant is set before the result arrives, because onActivityResult reads
        // canDrawOverlays.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(page).receiveResult(settings.intent, Activity.RESULT_OK, null);
        idle();

        Intent service = shadowOf(page).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), service.getComponent().getClassName());
        assertEquals(apk(), service.getStringExtra("url"));
        // The service's extra key is spelled sdkVerSionCode.
        assertEquals(11, service.getIntExtra("sdkVerSionCode", 0));
        assertTrue(ShadowToast.showedToast("演示游戏,已添加到下载列表"));
        // This path adds nothing to the activity's DownloadManager, so the page is told 0.
        assertEquals("javascript:onDownloadCount(0)", shadowOf(page.mWebView).getLastLoadedUrl());
        // Robolectric records startService without running the service, so the test creates and
        // starts the service itself.
        Robolectric.buildService(DownLoadService.class, service).create().startCommand(0, 1);
        File file = new File(service.getStringExtra("downloadPath"), "演示游戏.apk");
        waitFor(file::isFile);
        // With the overlay now granted, the service starts without a dialog, and the page is told
        // a count of 1.
        js(page, b -> b.downloadGame("演示游戏", "guest", "web", apk(), PKG, "1", 11, "icon.png"));
        waitFor(() -> shadowOf(page).getNextStartedService() != null);
        assertEquals("javascript:onDownloadCount(1)", shadowOf(page.mWebView).getLastLoadedUrl());
    }

    /** Downloads the game with the in-process manager, the overlay permission granted before. */
    private static DownloadRecord downloadTask(DaBaoActivity page) throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        js(page, b -> b.downloadTask("演示游戏", "guest", apk(), PKG, "1", 11, "icon.png"));
        // Two waits: one for a record to exist once the create answer arrives, one for it to
        // finish; get(0) assumes the page began with no records.
        waitFor(() -> !DaBaoActivity.getDownloadManager(page).getRecords().isEmpty());
        waitFor(() -> DaBaoActivity.getDownloadManager(page).getRecords().get(0).isFinished());
        return DaBaoActivity.getDownloadManager(page).getRecords().get(0);
    }

    @Test
    public void downloadTaskGoesThroughTheDownloadManager() throws Exception {
        DaBaoActivity page = main(server.url("/"));
        DownloadRecord record = downloadTask(page);
        // The overlay was already granted, so no dialog shows.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowToast.showedToast("演示游戏,已添加到下载列表"));
        assertEquals("javascript:onDownloadCount(1)", shadowOf(page.mWebView).getLastLoadedUrl());
        assertEquals(PKG, record.packageName);
        assertTrue(new File(record.dirPath, record.fileName).isFile());
        // This path starts no service.
        assertNull(shadowOf(page).getNextStartedService());
    }

    @Test
    public void installGameOpensTheInstallerOrDownloadsAgainWhenTheFileIsGone() throws Exception {
        DaBaoActivity page = main(server.url("/"));
        DownloadRecord record = downloadTask(page);
        js(page, b -> b.installGame("guest", PKG, "web", apk(), "演示游戏", "1", "icon.png"));
        idle();
        Intent install = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.telvafen.dabaoapp.fileprovider", install.getData().getAuthority());
        // The installer receives a content URI from the app's FileProvider whose path is built
        // from the uid and the game's name.
        assertEquals("/download/guest/演示游戏.apk", install.getData().getPath());

        File file = new File(record.dirPath, record.fileName);
        assertTrue(file.delete());
        // With the file deleted, install downloads again instead: the page gets state 2, the same
        // record id is reused and no installer opens.
        js(page, b -> b.installGame("guest", PKG, "web", apk(), "演示游戏", "1", "icon.png"));
        waitFor(() -> file.isFile() && DaBaoActivity.getDownloadManager(page).getRecords().get(0).isFinished());
        assertEquals("javascript:onDownloadState(\"" + PKG + "\",2)", shadowOf(page.mWebView).getLastLoadedUrl());
        assertEquals(record.id, DaBaoActivity.getDownloadManager(page).getRecords().get(0).id);
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void installWithoutItsRecordAsksToDownloadEvenIfTheOverlayIsRefused() throws Exception {
        DaBaoActivity page = main(server.url("/"));
        downloadTask(page);
        // Refuses the overlay so the later permission dialog can be answered no.
        ShadowSettings.setCanDrawOverlays(false);
        String ask = "下载文件不存在或者被破坏，是否要重新下载？其他游戏吗";
        // A package with no record gets a confirmation whose message ends with the game's name;
        // installGame asks the same question.
        js(page, b -> b.retryDownload("guest", "com.telvafen.other", "web", "11", apk(), "其他游戏", "2", "icon.png"));
        idle();
        assertEquals(ask, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        js(page, b -> b.installGame("guest", "com.telvafen.other", "web", apk(), "其他游戏", "2", "icon.png"));
        idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(ask, shadowOf(confirm).getMessage().toString());
        // Yes leads to the float-permission dialog, and answering no there still starts the
        // download service for that game, so a refusal does not cancel the download.
        click(confirm, AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm);
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        Intent service = shadowOf(page).getNextStartedService();
        assertEquals("com.telvafen.other", service.getStringExtra("packageName"));
        assertEquals("其他游戏", service.getStringExtra("name"));
        // No settings screen opened, because the permission was refused.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void retryDownloadDownloadsAgainWithItsVersionCode() throws Exception {
        DaBaoActivity page = main(server.url("/"));
        DownloadRecord record = downloadTask(page);
        File file = new File(record.dirPath, record.fileName);
        assertTrue(file.delete());
        js(page, b -> b.retryDownload("guest", PKG, "web", "12", apk(), "演示游戏", "1", "icon.png"));
        waitFor(() -> file.isFile() && DaBaoActivity.getDownloadManager(page).getRecords().get(0).isFinished());
        // The String "12" becomes version code 12 on the existing record.
        assertEquals(12, DaBaoActivity.getDownloadManager(page).getRecords().get(0).sdkVersionCode);

        assertTrue(file.delete());
        js(page, b -> b.retryDownload("guest", PKG, "web", "12", server.url("/static/none.apk"), "演示游戏", "1", "icon.png"));
        // A URL with no file behind it leaves the record at status 4.
        waitFor(() -> DaBaoActivity.getDownloadManager(page).getRecords().get(0).status == 4);
        // A later retry with a good URL and "13" recovers the record and replaces its version
        // code.
        js(page, b -> b.retryDownload("guest", PKG, "web", "13", apk(), "演示游戏", "1", "icon.png"));
        waitFor(file::isFile);
        assertEquals(13, DaBaoActivity.getDownloadManager(page).getRecords().get(0).sdkVersionCode);
    }

    @Test
    public void rejectedOrBrokenCreateAnswers() throws Exception {
        DaBaoActivity page = main(server.url("/"));
        js(page, b -> b.downloadGame("演示游戏", "guest", "web", "", PKG, "1", 11, "icon.png"));
        waitFor(() -> ShadowToast.showedToast("下载地址或包名为空"));
        js(page, b -> b.downloadTask("演示游戏", "guest", "", PKG, "1", 11, "icon.png"));
        // Both calls show the same text, so the toast count tells the second toast from the first.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("下载地址或包名为空", ShadowToast.getTextOfLatestToast());

        String[] answer = {"{\"code\":1}"};
        // A null answer gives 500 with an empty body; any other answer goes out as 200 JSON.
        ownServer("/index/download/create", c -> c.send(answer[0] == null ? 500 : 200, "application/json",
                answer[0] == null ? new byte[0] : answer[0].getBytes("UTF-8")));
        js(page, b -> b.downloadTask("演示游戏", "guest", apk(), PKG, "1", 11, "icon.png"));
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        // {"code":1} with no response is answered with the failure toast.
        assertEquals("演示游戏,创建下载任务失败", ShadowToast.getTextOfLatestToast());
        answer[0] = null;
        js(page, b -> b.downloadGame("演示游戏", "guest", "web", apk(), PKG, "1", 11, "icon.png"));
        waitFor(() -> ShadowToast.shownToastCount() == 4);
        assertEquals("演示游戏,创建下载任务失败", ShadowToast.getTextOfLatestToast());
        // A failed create leaves no dialog, no service and no record.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(page).getNextStartedService());
        assertTrue(DaBaoActivity.getDownloadManager(page).getRecords().isEmpty());

        answer[0] = "{\"code\":233,\"response\":{\"id\":7}}";
        // An answer with code 233 and response id 7 is accepted, and the record takes id 7.
        assertEquals(7, downloadTask(page).id);
    }

    @Test
    public void notificationServiceKeepsTheAppInTheForeground() {
        // onCreate starts NotificationService.
        Intent started = shadowOf(Robolectric.buildActivity(DaBaoActivity.class).setup().get()).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        // create alone puts the service in the foreground.
        ServiceController<NotificationService> controller = Robolectric.buildService(NotificationService.class, started).create();
        NotificationService service = controller.get();
        ShadowService shadow = shadowOf(service);
        Notification notification = shadow.getLastForegroundNotification();
        assertEquals(1, shadow.getLastForegroundNotificationId());
        assertEquals("应用后台正在运行", notification.extras.getString(Notification.EXTRA_TITLE));
        String channel = service.getString(R.string.app_name);
        // The channel is named after the app name and has low importance.
        assertEquals(channel, notification.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_LOW, service.getSystemService(NotificationManager.class)
                .getNotificationChannel(channel).getImportance());
        // Creating the service also launches AdvertisementActivity, and tapping the notification
        // opens the same component.
        Intent launched = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdvertisementActivity.class.getName(), launched.getComponent().getClassName());
        assertEquals(launched.getComponent(), shadowOf(notification.contentIntent).getSavedIntent().getComponent());
        // A start command reuses the existing notification and launches nothing new.
        controller.startCommand(0, 1);
        assertSame(notification, shadow.getLastForegroundNotification());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
