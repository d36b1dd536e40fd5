/*
 * Covers the home screen and the screens reached from it: slides, news, hot and grade lists,
 * pull-to-refresh, bottom tabs, search, news categories, articles, the update offer, install
 * counting and offline fallbacks. Its static helpers are shared with GameJobsTest. home builds the
 * screen, and list and find locate a fragment's RecyclerView. row and texts lay a list out and
 * read it, while next, started, dialog and settle wait for what a click or request produces.
 * Several tests cut the server off with a silent socket or a dead address, tear screens down
 * mid-request, then settle to prove late failures do not crash.
 */
package com.telvafen.youxuntianxiaapp;

import static java.time.Duration.ofSeconds;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.telvafen.stubserver.StubServer;
import com.telvafen.youxuntianxiaapp.activity.GameDetailsActivity;
import com.telvafen.youxuntianxiaapp.activity.HomeSearchActivity;
import com.telvafen.youxuntianxiaapp.activity.MoreActivity;
import com.telvafen.youxuntianxiaapp.activity.NewsInfoActivity;
import com.telvafen.youxuntianxiaapp.fragment.GameGiftFragment;
import com.telvafen.youxuntianxiaapp.fragment.GameListFragment;
import com.telvafen.youxuntianxiaapp.fragment.HeatFragment;
import com.telvafen.youxuntianxiaapp.fragment.MoreFragment;
import com.telvafen.youxuntianxiaapp.fragment.NewsFragment;
import com.telvafen.youxuntianxiaapp.ui.dialog.VersionActiveDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Dispatcher;

public class HomeJobsTest extends PortalTestBase {

    /**
     * Order of the five games in the hot list, the same online and when read from the cache
     * offline.
     */
    static final List<String> BY_PLAYNUM = asList("欢乐捕鱼", "三国战纪", "仙剑奇缘", "消消乐园", "魔域传说");

    // ---- shared helpers ----

    static HomeActivity home() {
        // setup() runs create through resume. The wait then covers the home fragment, which can be
        // added after that.
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("home") != null);
        return a;
    }

    /** The next screen the app started, past the system's permission prompts; null if none. */
    static Intent started(Activity a) {
        Intent i;
        // Permission prompts are also queued as started intents, so they are consumed and skipped
        // to reach the app's own screen. The result is null once the queue is empty.
        do i = shadowOf(a).getNextStartedActivity();
        while (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()));
        return i;
    }

    static Intent next(Activity a) {
        // A one-element array lets the lambda keep the intent, and the wait lasts until a screen
        // is started.
        Intent[] i = new Intent[1];
        waitFor(() -> (i[0] = started(a)) != null);
        return i[0];
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until no request is under way and the main looper has nothing left to run. */
    static void settle() {
        // The dispatcher of the OkHttpUtils shared client. Once no call is running or queued and
        // the main looper has no pending work, every answer has been handled.
        Dispatcher d = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    static Fragment find(FragmentActivity a, Class<?> c, String position) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // A null position accepts any fragment of class c. Otherwise the position argument
            // must match, for example "hot" or "grade" for HeatFragment or "" for the all-news
            // page, so such fragments need arguments.
            if (c.isInstance(f) && (position == null || position.equals(f.getArguments().getString("position")))) return f;
        }
        return null;
    }

    static RecyclerView list(FragmentActivity a, Class<?> c, String position, int id) {
        // Waits for both the fragment and its view, because the view only exists after the
        // fragment has created it.
        waitFor(() -> find(a, c, position) != null && find(a, c, position).getView() != null);
        return (RecyclerView) find(a, c, position).getView().findViewById(id);
    }

    static int count(RecyclerView rv) {
        // The -1 without an adapter means a wait on count == 0 is not met before the list has been
        // set.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** Lays the list out and returns the texts of view id in the rows, leaving out hidden ones. */
    static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(rv); i++) {
            View v = row(rv, i, id);
            boolean shown = true;
            // A row counts as shown only if the view and every parent up to the list are VISIBLE.
            // The home news list serves six items but yields three titles, so the result can be
            // shorter than count.
            for (View p = v; p != rv; p = (View) p.getParent()) shown &= p.getVisibility() == View.VISIBLE;
            if (shown) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    static View row(RecyclerView rv, int position, int id) {
        // Measuring and laying out at exactly 1080 by 20000 pixels makes the list bind rows far
        // down, so child index matches adapter position for these short lists. It repeats on each
        // call to pick up data changes.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.getChildAt(position).findViewById(id);
    }

    static <T extends Dialog> T dialog(Class<T> c) {
        // Returns the first showing dialog of class c among those shown so far, or null.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (c.isInstance(d) && d.isShowing()) return c.cast(d);
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // ---- jobs ----

    @Test
    public void homeShowsSlidesNewsAndGames() throws Exception {
        HomeActivity a = home();
        // The slide pager's second child holds one dot per slide, four here.
        ViewGroup dots = (ViewGroup) ((ViewGroup) a.findViewById(R.id.home_fragment_viewpager)).getChildAt(1);
        assertEquals(4, dots.getChildCount());
        RecyclerView news = list(a, NewsFragment.class, "", R.id.rv_news_list);
        RecyclerView hot = list(a, HeatFragment.class, "hot", R.id.swipe_target);
        // Six news items and five hot games are served, but only three news rows show a title,
        // which texts reports.
        waitFor(() -> count(news) == 6 && count(hot) == 5);
        assertEquals(asList("《仙剑奇缘》新资料片今日上线", "《三国战纪》停服维护公告", "《欢乐捕鱼》五一充值返利活动"),
                texts(news, R.id.tv_news_info));
        assertEquals("05-08 10:20:00", text(row(news, 0, R.id.tv_add_time), R.id.tv_add_time));
        // Row 1 opens the article with informationid 2.
        row(news, 1, R.id.ll_news_info).performClick();
        Intent i = next(a);
        assertEquals(NewsInfoActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2", i.getStringExtra("informationid"));
    }

    /** Pulls the home page down past its header, which starts a refresh. */
    static void pull(Activity a) {
        View r = a.findViewById(R.id.home_fragment_refreshlayout);
        // A 1000-pixel drag as down, move and up events, enough to pass the header and start a
        // refresh.
        r.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        r.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 1000, 0));
        r.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 1000, 0));
    }

    @Test
    public void slidesFollowTheRefreshedGameList() throws Exception {
        // Started with no games, refreshed with five, then with none again.
        StubServer empty = StubServer.start(0);
        // Answers the game list with an empty list.
        empty.route("/index/game/list", c -> c.ok("", new ArrayList<>()));
        System.setProperty("stub.server", empty.url());
        HomeActivity a = home();
        ViewGroup dots = (ViewGroup) ((ViewGroup) a.findViewById(R.id.home_fragment_viewpager)).getChildAt(1);
        // The first pull goes to the full server. Idling two seconds of looper time runs the
        // delayed refresh, after which the pager has four dots.
        System.setProperty("stub.server", server.url());
        pull(a);
        shadowOf(Looper.getMainLooper()).idleFor(ofSeconds(2));
        waitFor(() -> dots.getChildCount() == 4);
        // Refreshing against the empty list removes every dot.
        System.setProperty("stub.server", empty.url());
        pull(a);
        shadowOf(Looper.getMainLooper()).idleFor(ofSeconds(2));
        waitFor(() -> dots.getChildCount() == 0);
        empty.stop();
    }

    @Test
    public void homePageLeftDuringARefreshIsBuiltAgain() throws Exception {
        HomeActivity a = home();
        // Kept so that the same fragment instance can be added back later.
        Fragment home = a.getSupportFragmentManager().findFragmentByTag("home");
        // A server that takes the refresh's request and never answers; closed once the page is gone.
        try (ServerSocket silent = silentServer()) {
            pull(a);
            // The first refresh's request hangs on the silent socket. The second pull is made and
            // the page removed before its delay ends.
            shadowOf(Looper.getMainLooper()).idleFor(ofSeconds(2));
            pull(a); // left before its delay ends
            a.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        }
        // From here on, work reaches the main server again.
        System.setProperty("stub.server", server.url());
        shadowOf(Looper.getMainLooper()).idleFor(ofSeconds(2));
        settle();
        // Re-adding the same fragment rebuilds its views, so the news and type tab layouts again
        // hold four and two tabs.
        a.getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, home, "home").commitNow();
        idle();
        assertEquals(4, ((ViewGroup) a.findViewById(R.id.tablayout_news_state)).getChildCount());
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.tablayout_type_state)).getChildCount());
    }

    @Test
    public void leavingHomeWhileItLoadsCancelsItsRequests() throws Exception {
        home();
        // settle lets the first screen's loading end before the silent socket opens.
        settle();
        // A server that takes the requests and never answers; closed once the screen is gone.
        try (ServerSocket silent = silentServer()) {
            // A second screen torn down while its requests hang must not leave its progress dialog
            // showing.
            ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
            c.pause().stop().destroy();
            assertFalse(c.get().getProgressDialog().isShowing());
        }
        // The hung requests fail once the socket closes, and settle waits until those failures are
        // handled.
        settle();
    }

    @Test
    public void updateIsOfferedAndTheDownloadOpensTheInstaller() throws Exception {
        // Built without waiting for the home fragment. The update flow first asks for a
        // permission, and no update dialog shows before the answer.
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> shadowOf(a).getLastRequestedPermission() != null);
        assertNull(dialog(VersionActiveDialog.class));
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        shadowOf(a.getApplication()).grantPermissions(asked.requestedPermissions);
        // The grant array is all zeros, and zero is PERMISSION_GRANTED, so each requested
        // permission reads as granted.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        VersionActiveDialog d = dialog(VersionActiveDialog.class);
        assertNotNull(d);

        // As on a device, the public directories lie in external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Accepting closes the dialog, toasts and enqueues a download of the apk from the stub
        // server.
        d.findViewById(R.id.tv_version_active).performClick();
        assertFalse(d.isShowing());
        assertEquals("下载中...", ShadowToast.getTextOfLatestToast());
        DownloadManager.Request r = shadowOf(a.getSystemService(DownloadManager.class)).getRequest(0);
        assertEquals(server.url("/static/syj.apk"), shadowOf(r).getUri().toString());
        // File name of the download's destination, expected at the end of the installer's content
        // URI.
        String apk = shadowOf(r).getDestination().getLastPathSegment();

        // Another download's end opens nothing.
        a.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L));
        idle();
        assertNull(started(a));
        // Id 0 is the id under which getRequest(0) found the enqueued download. Its completion
        // opens the installer with a content URI under the app's authority.
        a.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        Intent install = next(a);
        assertEquals("下载完成了", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.telvafen.youxuntianxiaapp/download/" + apk, install.getData().toString());
    }

    @Test
    public void installIsCountedOnTheFirstStartOnly() {
        // Counts calls to the install-count route.
        AtomicInteger counted = new AtomicInteger();
        server.route("/index/app/install/count", c -> c.ok(String.valueOf(counted.incrementAndGet()), null));
        home();
        settle();
        // A second start of the home screen sends no count, so there is one call in all.
        home();
        settle();
        assertEquals(1, counted.get());
    }

    @Test
    public void noUpdateIsOfferedToTheCurrentVersion() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // With version 1.1 installed, the app asks for no permission and shows no update dialog.
        shadowOf(pm).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.1";
        HomeActivity a = home();
        settle();
        assertNull(shadowOf(a).getLastRequestedPermission());
        assertNull(dialog(VersionActiveDialog.class));
    }

    @Test
    public void bottomTabsSwitchFragments() {
        HomeActivity a = home();
        Fragment home = a.getSupportFragmentManager().findFragmentByTag("home");
        // Tabs show and hide fragments rather than replacing them, so the home fragment stays but
        // is hidden.
        a.findViewById(R.id.btn_game_list_tab).performClick();
        idle();
        Fragment games = a.getSupportFragmentManager().findFragmentByTag("GameListFragment");
        assertTrue(games.isVisible());
        assertTrue(home.isHidden());
        assertEquals(0xFFFEA509, ((Button) a.findViewById(R.id.btn_game_list_tab)).getCurrentTextColor());
        assertEquals(0xFFBEBEBE, ((Button) a.findViewById(R.id.btn_home_tab)).getCurrentTextColor());
        a.findViewById(R.id.btn_mine_tab).performClick();
        idle();
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("MineFragment").isVisible());
        assertTrue(games.isHidden());
        a.findViewById(R.id.btn_home_tab).performClick();
        idle();
        assertTrue(home.isVisible());
        // Clicking the gift tab twice must not add a second GameGiftFragment.
        a.findViewById(R.id.btn_game_gift_tab).performClick();
        a.findViewById(R.id.btn_game_gift_tab).performClick();
        idle();
        assertEquals(1, a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof GameGiftFragment).count());
        // Back from the login screen: 我的 is shown.
        a.onNewIntent(new Intent().putExtra("selection", 4).putExtra("loingSuccess", true));
        idle();
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("MineFragment").isVisible());
    }

    @Test
    public void hotAndGradeListsAreOrderedAndTabbed() {
        HomeActivity a = home();
        RecyclerView hot = list(a, HeatFragment.class, "hot", R.id.swipe_target);
        RecyclerView grade = list(a, HeatFragment.class, "grade", R.id.swipe_target);
        // Both lists hold all five games. The grade order puts 仙剑奇缘 first with its score of 9.2分.
        waitFor(() -> count(hot) == 5 && count(grade) == 5);
        assertEquals(BY_PLAYNUM, texts(hot, R.id.tv_game_title));
        assertEquals(asList("仙剑奇缘", "消消乐园", "三国战纪", "魔域传说", "欢乐捕鱼"), texts(grade, R.id.tv_game_title));
        assertEquals("9.2分", texts(grade, R.id.tv_game_scure).get(0));
        Fragment hotTab = find(a, HeatFragment.class, "hot"), gradeTab = find(a, HeatFragment.class, "grade");
        // Only the hot tab shows at first, and the tab layout's second child switches to grade.
        assertTrue(gradeTab.isHidden());
        ((CommonTabLayout) a.findViewById(R.id.tablayout_type_state)).getChildAt(1).performClick();
        idle();
        assertTrue(hotTab.isHidden());
        assertFalse(gradeTab.isHidden());
    }

    @Test
    public void gameStartedThenLeftBeforeTheAnswerDoesNotCrash() throws Exception {
        // Logged in, so the start button sends a request rather than opening the login screen.
        logIn();
        var home = Robolectric.buildActivity(HomeActivity.class).setup();
        RecyclerView hot = list(home.get(), HeatFragment.class, "hot", R.id.swipe_target);
        waitFor(() -> count(hot) == 5);
        // Settling before the silent socket opens means only the start request hangs.
        settle();
        try (ServerSocket silent = silentServer()) {
            // The start request goes out and the screen is destroyed before it can be answered.
            // The late failure handled by settle must not crash.
            row(hot, 0, R.id.tv_start_game).performClick();
            idle();
            home.pause().stop().destroy();
        } finally {
            System.setProperty("stub.server", server.url());
        }
        settle();
    }

    @Test
    public void searchFindsGamesByName() throws Exception {
        HomeSearchActivity s = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        TextView input = s.findViewById(R.id.et_search_game);
        RecyclerView rv = s.findViewById(R.id.rv_search_game);
        input.setText("三国");
        // The result list follows each query: one match, then two, then none.
        waitFor(() -> count(rv) == 1);
        assertEquals(asList("三国战纪"), texts(rv, R.id.tv_game_title));
        input.setText("乐");
        waitFor(() -> count(rv) == 2);
        assertEquals(asList("欢乐捕鱼", "消消乐园"), texts(rv, R.id.tv_game_title));
        input.setText("无此游戏");
        waitFor(() -> count(rv) == 0);

        // The answer for "三国" comes after the one for "乐": the server answers under its own lock.
        StubServer slow = StubServer.start(0);
        System.setProperty("stub.server", slow.url());
        // Holding the slow server's lock keeps the 三国 answer back while the 乐 query goes to the
        // main server and its two rows appear.
        synchronized (slow) {
            input.setText("三国");
            System.setProperty("stub.server", server.url());
            input.setText("乐");
            waitFor(() -> count(rv) == 2);
        }
        // Once the lock is released the late 三国 answer arrives, yet the list must still show the 乐
        // results.
        settle();
        assertEquals(asList("欢乐捕鱼", "消消乐园"), texts(rv, R.id.tv_game_title));
        slow.stop();
    }

    @Test
    public void newsPerCategoryAndAnArticle() throws Exception {
        MoreActivity m = Robolectric.buildActivity(MoreActivity.class).setup().get();
        RecyclerView all = list(m, MoreFragment.class, "", R.id.rv_news_list);
        waitFor(() -> count(all) == 6);
        ((CommonTabLayout) m.findViewById(R.id.tablayout_news_more)).getChildAt(2).performClick();
        // Tab 2 opens category 7, whose page is found by that position argument. The all-news page
        // uses "" and is now hidden.
        RecyclerView notices = list(m, MoreFragment.class, "7", R.id.rv_news_list);
        waitFor(() -> count(notices) == 2);
        assertTrue(find(m, MoreFragment.class, "").isHidden());
        assertFalse(find(m, MoreFragment.class, "7").isHidden());
        assertEquals(asList("《三国战纪》停服维护公告", "《魔域传说》新服开启公告"), texts(notices, R.id.tv_more_content));
        row(notices, 1, R.id.ll_news_info).performClick();
        Intent i = next(m);
        assertEquals("5", i.getStringExtra("informationid"));

        // The article loads its content, shows time and author in one line, and links its game
        // block to the details of game 4.
        NewsInfoActivity n = open(i);
        View root = n.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.tv_news_info_content).contains("新服“烈焰”于今日10:00开启。"));
        assertEquals("《魔域传说》新服开启公告", text(root, R.id.tv_news_info_title));
        assertEquals("2024-05-04 08:00:00  作者：  运营", text(root, R.id.tv_news_info_author));
        assertEquals("魔域传说", text(root, R.id.tv_news_info_game_title));
        assertEquals(View.VISIBLE, n.findViewById(R.id.ll_news_info_game_detail).getVisibility());
        n.findViewById(R.id.ll_news_info_game_detail).performClick();
        Intent details = next(n);
        assertEquals(GameDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("4", details.getStringExtra("gameId"));
    }

    @Test
    public void articleTapsBeforeItsContentArrivesDoNothing() throws Exception {
        // With the server dead, taps on the game block and the start button before the content
        // arrives start nothing.
        logIn();
        System.setProperty("stub.server", deadServer());
        NewsInfoActivity n = open(NewsInfoActivity.class, "informationid", "5", "isStartGame", "no");
        n.findViewById(R.id.ll_news_info_game_detail).performClick();
        n.findViewById(R.id.tv_news_info_start_game).performClick();
        assertNull(started(n));
    }

    @Test
    public void offlineListsShowTheCachedRows() throws Exception {
        HomeActivity online = home();
        waitFor(() -> count(list(online, HeatFragment.class, "hot", R.id.swipe_target)) == 5);
        String dead = deadServer();
        System.setProperty("stub.server", dead);
        try {
            HomeActivity a = home();
            RecyclerView hot = list(a, HeatFragment.class, "hot", R.id.swipe_target);
            waitFor(() -> count(hot) == 5);
            assertEquals(BY_PLAYNUM, texts(hot, R.id.tv_game_title));
            // Cached data counts as loaded, so no no-network panel appears.
            assertEquals(View.VISIBLE, a.flFragmentContainer.getVisibility());
            assertEquals(View.GONE, a.llNoWifi.getVisibility());
            a.findViewById(R.id.btn_game_list_tab).performClick();
            RecyclerView games = list(a, GameListFragment.class, null, R.id.rv_game_list);
            waitFor(() -> count(games) == 5);
            // The cached game list comes in its own order, not the hot order.
            assertEquals(asList("仙剑奇缘", "三国战纪", "欢乐捕鱼", "魔域传说", "消消乐园"), texts(games, R.id.tv_game_title));
        } finally {
            System.setProperty("stub.server", server.url());
        }
    }

    @Test
    public void offlineWithoutCacheOffersRetry() throws Exception {
        // With no cache, the home screen hides its fragment container and offers a retry. Once the
        // server is back, the retry builds the home fragment.
        System.setProperty("stub.server", deadServer());
        HomeActivity a;
        try {
            a = Robolectric.buildActivity(HomeActivity.class).setup().get();
            waitFor(() -> a.llNoWifi.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, a.flFragmentContainer.getVisibility());
        } finally {
            System.setProperty("stub.server", server.url());
        }
        a.tvUpdateLoad.performClick();
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("home") != null);
        assertEquals(View.VISIBLE, a.flFragmentContainer.getVisibility());
        assertEquals(View.GONE, a.llNoWifi.getVisibility());
    }

    @Test
    public void listsLeftBeforeTheServerAnswersDoNotCrash() throws Exception {
        // The home screen's own list request leaves in create(); no answer runs before the looper idles.
        var home = Robolectric.buildActivity(HomeActivity.class).create();
        try (ServerSocket silent = silentServer()) {
            // The rest of the lifecycle runs while requests go to the silent socket.
            home.start().postCreate(null).resume().visible();
            // The news and grade pages, and then a MoreActivity page, must be resumed before the
            // screens are destroyed with their requests unanswered.
            waitFor(() -> find(home.get(), NewsFragment.class, "") != null && find(home.get(), NewsFragment.class, "").isResumed()
                    && find(home.get(), HeatFragment.class, "grade") != null && find(home.get(), HeatFragment.class, "grade").isResumed());
            var more = Robolectric.buildActivity(MoreActivity.class).setup();
            waitFor(() -> find(more.get(), MoreFragment.class, "") != null && find(more.get(), MoreFragment.class, "").isResumed());
            home.pause().stop().destroy();
            more.pause().stop().destroy();
        } finally {
            System.setProperty("stub.server", server.url());
        }
        // Lets the failed requests be handled after both screens are gone, which must not crash.
        settle();
    }
}
