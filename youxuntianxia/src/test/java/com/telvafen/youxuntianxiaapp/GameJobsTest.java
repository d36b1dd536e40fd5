/*
 * Drives the game-list tab, game details, the play screen and its in-game menu under Robolectric
 * against the stub server, reusing the list, row, dialog and wait helpers of HomeJobsTest. Most
 * tests start from a home screen and open the list with gameList, which waits for the five served
 * games. They then click rows and check the intent the app starts next. The play-screen tests open
 * PlayGameActivity directly with play and reach the menu through menu. Login state lives in
 * SpCache, so overwriting the token there is how these tests make a logged-in call fail.
 */
package com.telvafen.youxuntianxiaapp;

import static com.telvafen.youxuntianxiaapp.HomeJobsTest.count;
import static com.telvafen.youxuntianxiaapp.HomeJobsTest.dialog;
import static com.telvafen.youxuntianxiaapp.HomeJobsTest.find;
import static com.telvafen.youxuntianxiaapp.HomeJobsTest.home;
import static com.telvafen.youxuntianxiaapp.HomeJobsTest.idle;
import static com.telvafen.youxuntianxiaapp.HomeJobsTest.list;
import static com.telvafen.youxuntianxiaapp.HomeJobsTest.next;
import static com.telvafen.youxuntianxiaapp.HomeJobsTest.row;
import static com.telvafen.youxuntianxiaapp.HomeJobsTest.settle;
import static com.telvafen.youxuntianxiaapp.HomeJobsTest.started;
import static com.telvafen.youxuntianxiaapp.HomeJobsTest.text;
import static com.telvafen.youxuntianxiaapp.HomeJobsTest.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.telvafen.youxuntianxiaapp.activity.GameDetailsActivity;
import com.telvafen.youxuntianxiaapp.activity.NewsInfoActivity;
import com.telvafen.youxuntianxiaapp.activity.PersonalLoginActivity;
import com.telvafen.youxuntianxiaapp.activity.PlayGameActivity;
import com.telvafen.youxuntianxiaapp.database.SpCache;
import com.telvafen.youxuntianxiaapp.fragment.GameListFragment;
import com.telvafen.youxuntianxiaapp.ui.dialog.GameInfoDialog;
import com.telvafen.youxuntianxiaapp.ui.dialog.GiftDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

public class GameJobsTest extends PortalTestBase {

    /**
     * Switches to the game-list tab and waits for all five served games. count is -1 until an
     * adapter is set, so the wait also covers a list with no adapter yet. The null position
     * accepts any GameListFragment.
     */
    static RecyclerView gameList(HomeActivity a) {
        a.findViewById(R.id.btn_game_list_tab).performClick();
        RecyclerView rv = list(a, GameListFragment.class, null, R.id.rv_game_list);
        waitFor(() -> count(rv) == 5);
        return rv;
    }

    /**
     * The type and order filters open popup windows. This answers the content view of the popup
     * Robolectric saw last, so call it right after the click that opens one.
     */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Builds cell i from the grid's own adapter and passes i as both position and id, so a tap is
     * simulated without laying the popup's grid out.
     */
    static void pick(GridView grid, int i) {
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
    }

    /**
     * Opens the play screen with the same two extras the list's start button sends, as the login
     * test checks: the play URL on the stub server and the game id.
     */
    static PlayGameActivity play(String gameId) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), PlayGameActivity.class)
                .putExtra("url", server.url("/play?gameid=" + gameId)).putExtra("gameId", gameId));
    }

    /**
     * settle lets the menu's requests finish before the dialog is looked up. dialog answers null
     * if no GameInfoDialog is showing.
     */
    static GameInfoDialog menu(PlayGameActivity p) {
        p.findViewById(R.id.tv_play_game_menu).performClick();
        settle();
        return dialog(GameInfoDialog.class);
    }

    @Test
    public void gameListFiltersByTypeAndOrder() {
        HomeActivity a = home();
        RecyclerView rv = gameList(a);
        settle();
        View page = find(a, GameListFragment.class, null).getView();
        page.findViewById(R.id.ll_game_list_type).performClick();
        GridView grid = popup().findViewById(R.id.gv_game_type);
        pick(grid, 3);
        // Cell 3 narrows the five games to the two of that type, and the header shows the type's
        // name.
        waitFor(() -> count(rv) == 2);
        assertEquals(asList("欢乐捕鱼", "消消乐园"), texts(rv, R.id.tv_game_title));
        assertEquals("休闲", text(page, R.id.tv_game_list_type));

        page.findViewById(R.id.ll_game_list_heat).performClick();
        View order = popup();
        // Ordering by word of mouth swaps the two remaining games while the type filter stays in
        // force.
        order.findViewById(R.id.ll_game_type_word_mouth).performClick();
        waitFor(() -> texts(rv, R.id.tv_game_title).equals(asList("消消乐园", "欢乐捕鱼")));
        // The order header copies the label of the option chosen in the popup.
        assertEquals(text(order, R.id.tv_game_type_word_mouth), text(page, R.id.tv_game_list_heat));

        page.findViewById(R.id.ll_game_list_type).performClick();
        // Taps cell 0 on the grid captured from the first popup rather than looking it up again.
        // Cell 0 lifts the type filter.
        pick(grid, 0);
        waitFor(() -> count(rv) == 5);
        // The word-of-mouth order chosen above still applies to all five games, giving the same
        // order as the home page's grade list.
        assertEquals(asList("仙剑奇缘", "消消乐园", "三国战纪", "魔域传说", "欢乐捕鱼"), texts(rv, R.id.tv_game_title));
        assertEquals("全部", text(page, R.id.tv_game_list_type));
    }

    @Test
    public void leavingTheGameListBeforeItLoads() throws Exception {
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        settle();
        // While requests go to the silent socket, the click starts the list's loading and the
        // activity is torn down before any answer. The test passes if nothing throws.
        try (ServerSocket silent = silentServer()) {
            c.get().findViewById(R.id.btn_game_list_tab).performClick();
            idle();
            c.pause().stop().destroy();
        } finally {
            // Points stub.server at the main stub server again even if the block throws, so later
            // steps reach it.
            System.setProperty("stub.server", server.url());
        }
        settle(); // the requests fail now, after the screen is gone
    }

    @Test
    public void detailsOpenFromAList() throws Exception {
        HomeActivity a = home();
        // Row 1 is the second served game, whose details page shows 三国战纪.
        row(gameList(a), 1, R.id.ll_item_game).performClick();
        GameDetailsActivity d = open(next(a));
        waitFor(() -> text(d.getWindow().getDecorView(), R.id.tv_game_details_name).equals("三国战纪"));

        // Game id 99 is not served. The page toasts and leaves the name empty instead of crashing.
        GameDetailsActivity missing = open(new Intent(a, GameDetailsActivity.class).putExtra("gameId", "99"));
        waitFor(() -> "游戏不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(missing.getWindow().getDecorView(), R.id.tv_game_details_name));
    }

    @Test
    public void startingAGameNeedsLoginThenOpensThePlayScreen() throws Exception {
        HomeActivity a = home();
        RecyclerView rv = gameList(a);
        // Without a login, the start button opens the login screen instead of the game.
        row(rv, 0, R.id.tv_start_game).performClick();
        assertEquals(PersonalLoginActivity.class.getName(), next(a).getComponent().getClassName());

        logIn();
        row(rv, 0, R.id.tv_start_game).performClick();
        Intent play = next(a);
        // After logIn, the click starts the play screen with the game's play URL, and that
        // screen's WebView loads exactly that URL.
        assertEquals(server.url("/play?gameid=1"), play.getStringExtra("url"));
        PlayGameActivity p = open(play);
        assertEquals(server.url("/play?gameid=1"), shadowOf((WebView) p.findViewById(R.id.wv_play_game)).getLastLoadedUrl());

        // With a token the server refuses, the click toasts a login prompt. After settle no screen
        // has been started, since started answers null on an empty queue.
        SpCache.putString("token", "stale");
        row(rv, 0, R.id.tv_start_game).performClick();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertNull(started(a));
    }

    @Test
    public void menuReloadsTheGameAndExits() throws Exception {
        PlayGameActivity p = play("1");
        GameInfoDialog d = menu(p);
        // Refresh closes the menu and reloads the WebView once. Out closes it and finishes the
        // play screen.
        d.findViewById(R.id.ll_dialog_game_info_refresh).performClick();
        assertFalse(d.isShowing());
        assertEquals(1, shadowOf((WebView) p.findViewById(R.id.wv_play_game)).getReloadInvocations());
        // A fresh dialog is fetched because the first one was dismissed.
        d = menu(p);
        d.findViewById(R.id.ll_dialog_game_info_out).performClick();
        assertFalse(d.isShowing());
        assertTrue(p.isFinishing());
    }

    @Test
    public void menuListsTheGamesNewsAndGivesAGift() throws Exception {
        // A logged-in user, needed for the gift claim below.
        newUser("abc123");
        PlayGameActivity p = play("1");
        GameInfoDialog d = menu(p);
        RecyclerView news = d.findViewById(R.id.rv_dialog_game_info_news_list);
        RecyclerView gifts = d.findViewById(R.id.rv_dialog_game_info_gift_list);
        assertEquals(asList("《仙剑奇缘》新资料片今日上线", "《仙剑奇缘》登录送好礼"), texts(news, R.id.tv_news_info));
        // Row 1 of the game's news opens the article with informationid 6 and marks it with
        // isStartGame yes.
        row(news, 1, R.id.ll_news_info).performClick();
        Intent article = next(p);
        assertEquals(NewsInfoActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("6", article.getStringExtra("informationid"));
        assertEquals("yes", article.getStringExtra("isStartGame"));

        assertEquals(asList("新手礼包", "VIP礼包"), texts(gifts, R.id.tv_gift_name));
        // Claiming the first gift shows a GiftDialog with an eight-character upper-case hex code
        // and the gift's contents. The row then swaps its claim button for a view button.
        row(gifts, 0, R.id.ll_get_gift).performClick();
        settle();
        View gift = dialog(GiftDialog.class).getWindow().getDecorView();
        assertTrue(text(gift, R.id.tv_gift_activation_code).matches("[0-9A-F]{8}"));
        assertEquals("新手礼包:金币x1000，经验丹x5", text(gift, R.id.tv_content_of_gift_bag));
        assertEquals(View.VISIBLE, row(gifts, 0, R.id.tv_view_gift).getVisibility());
        assertEquals(View.GONE, row(gifts, 0, R.id.ll_get_gift).getVisibility());
    }

    @Test
    public void menuPinsAShortcutAndShares() throws Exception {
        PlayGameActivity p = play("4"); // a game without gifts
        GameInfoDialog d = menu(p);
        ShortcutManager shortcuts = p.getSystemService(ShortcutManager.class);
        View save = d.findViewById(R.id.ll_dialog_game_info_save_local);
        // The first tap only asks for the launcher's shortcut permission and pins nothing.
        save.performClick();
        assertEquals("com.android.launcher.permission.INSTALL_SHORTCUT", shadowOf(p).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(shortcuts.getPinnedShortcuts().isEmpty());
        // Once the permission is granted, a second tap pins a shortcut keyed by game id 4 that
        // reopens the game's details.
        shadowOf(p.getApplication()).grantPermissions("com.android.launcher.permission.INSTALL_SHORTCUT");
        save.performClick();
        waitFor(() -> "已添加到桌面".equals(ShadowToast.getTextOfLatestToast()));
        ShortcutInfo pinned = shortcuts.getPinnedShortcuts().get(0);
        assertEquals("4", pinned.getId());
        assertEquals("魔域传说", pinned.getShortLabel().toString());
        assertEquals(GameDetailsActivity.class.getName(), pinned.getIntent().getComponent().getClassName());
        assertEquals("4", pinned.getIntent().getStringExtra("gameId"));

        // Share wraps an ACTION_SEND intent in a chooser, and its text ends with the game's page
        // link on the stub server.
        d.findViewById(R.id.ll_dialog_game_info_share).performClick();
        Intent chooser = next(p);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("我在搜游记玩《魔域传说》，快来一起玩！", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(server.url("/index/link/page?gameid=4")));
    }
}
