/*
 * Tests the gift tab, the gift search screen and the my-gifts screen against the stub server,
 * checking each claim both on screen and in the server's own record. member posts a call as the
 * stored user and returns its response. claims uses it to read that user's claim history, so a
 * test can compare the code a GiftDialog shows with the one stored. Rows are found by game title
 * among laid-out children, and waitRow repeats the lookup until the list shows the game. The
 * offline tests switch the stub.server property to a dead address and restore it in finally
 * blocks.
 */
package com.telvafen.youxuntianxiaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.telvafen.youxuntianxiaapp.activity.GiftSearchActivity;
import com.telvafen.youxuntianxiaapp.activity.MineGiftActivity;
import com.telvafen.youxuntianxiaapp.activity.PersonalLoginActivity;
import com.telvafen.youxuntianxiaapp.activity.PlayGameActivity;
import com.telvafen.youxuntianxiaapp.bean.GameTypeBean;
import com.telvafen.youxuntianxiaapp.database.SpCache;
import com.telvafen.youxuntianxiaapp.db.SQLOperateImpl;
import com.telvafen.youxuntianxiaapp.fragment.GameGiftFragment;
import com.telvafen.youxuntianxiaapp.ui.dialog.GiftDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A 2000dp-tall screen lets the lists lay out more rows at once. The title lookup relies on this,
 * because it only searches laid-out children.
 */
@Config(qualifiers = "h2000dp")
public class GiftJobsTest extends PortalTestBase {

    /**
     * Prepends the stored user id and token to the given key-value pairs, posts them and returns
     * the response member of the JSON answer. For example, member("/member/giftbag",
     * "giftbagtypeid", "4") posts the six strings uid, id, token, token value, giftbagtypeid, 4,
     * that is kv.length + 4 entries.
     */
    static JsonElement member(String path, String... kv) throws Exception {
        String[] all = new String[kv.length + 4];
        System.arraycopy(new String[]{"uid", SpCache.getUserId(), "token", SpCache.getToken()}, 0, all, 0, 4);
        System.arraycopy(kv, 0, all, 4, kv.length);
        return JsonParser.parseString(post(path, all)).getAsJsonObject().get("response");
    }

    /** The server's record of the user's claims: giftbagtypeid to code. */
    static Map<Integer, String> claims() throws Exception {
        // If the history lists a gift type twice, the later code overwrites the earlier one in the
        // map.
        Map<Integer, String> m = new HashMap<>();
        for (JsonElement e : member("/member/giftbag/history").getAsJsonArray()) {
            m.put(e.getAsJsonObject().get("giftbagtypeid").getAsInt(), e.getAsJsonObject().get("code").getAsString());
        }
        return m;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A Dialog is not a View, so dialogs get their own lookup by id.
     */
    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The laid-out row of a game list whose title is the given one, or null. */
    static View row(RecyclerView rv, String title) {
        // Every laid-out child must hold a tv_game_title view, because the lookup casts it to a
        // TextView.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (text(rv.getChildAt(i), R.id.tv_game_title).equals(title)) return rv.getChildAt(i);
        }
        return null;
    }

    /**
     * Looks the list up again on each poll and once more for the result, so a row rebuilt between
     * the two lookups is still found by title.
     */
    static View waitRow(View root, int list, String title) {
        waitFor(() -> row(root.findViewById(list), title) != null);
        return row(root.findViewById(list), title);
    }

    static GiftDialog waitGift() {
        // Both checks are needed: a GiftDialog that was shown and then dismissed stays the latest
        // dialog until another one is shown.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GiftDialog && ShadowDialog.getLatestDialog().isShowing());
        return (GiftDialog) ShadowDialog.getLatestDialog();
    }

    /** The next screen of class c that the app started, skipping other intents. */
    static Intent started(Class<?> c) {
        // A one-element array, so the lambda can set it.
        Intent[] hit = new Intent[1];
        waitFor(() -> {
            // Each poll drains the whole queue of started intents. Non-matching ones are thrown
            // away, and when several match, the last one is kept.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) hit[0] = i;
            }
            return hit[0] != null;
        });
        return hit[0];
    }

    /**
     * Uses the base class's open rather than HomeJobsTest.home, then waits for the home fragment
     * to be added.
     */
    private HomeActivity home() {
        HomeActivity a = open(HomeActivity.class);
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("home") != null);
        return a;
    }

    /** Clicks the gift tab and returns the gift fragment's view, once it holds its list. */
    static View giftTab(HomeActivity a) {
        a.findViewById(R.id.btn_game_gift_tab).performClick();
        // Idling runs the tab's fragment transaction, so the fragment is among the fragments
        // listed below.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View v = null;
        // If several GameGiftFragments are listed, the last one wins. If there is none, tab stays
        // null and the wait below throws.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof GameGiftFragment) v = f.getView();
        // An effectively final copy for the lambda.
        View tab = v;
        // The tab is ready once its list has an adapter or, when the server is unreachable and
        // nothing is cached, once the no-network panel shows.
        waitFor(() -> ((RecyclerView) tab.findViewById(R.id.rv_game_gift)).getAdapter() != null
                || tab.findViewById(R.id.ll_no_wifi).getVisibility() == View.VISIBLE);
        return tab;
    }

    @Test
    public void giftTabExpandsAGameAndClaimsTheChosenGift() throws Exception {
        // The claims check below expects this test's claim to be the only one in the new user's
        // history.
        newUser("pw");
        View tab = giftTab(home());
        View game = waitRow(tab, R.id.rv_game_gift, "仙剑奇缘");
        assertEquals("新手礼包", text(game, R.id.tv_gift_name));
        // tv_pack_up expands the game's row into its full gift list, here two gifts.
        game.findViewById(R.id.tv_pack_up).performClick();
        ViewGroup gifts = waitRow(tab, R.id.rv_game_gift, "仙剑奇缘").findViewById(R.id.lv_game_gift);
        waitFor(() -> gifts.getChildCount() == 2);
        assertEquals("VIP礼包", text(gifts.getChildAt(1), R.id.tv_gift_name));
        gifts.getChildAt(1).findViewById(R.id.ll_get_gift).performClick();
        Dialog d = waitGift();
        String code = text(d, R.id.tv_gift_activation_code);
        // The server records the VIP礼包 under type 2 with the same code the dialog shows.
        assertEquals(Map.of(2, code), claims());
        assertEquals("VIP礼包:元宝x100，坐骑体验卡", text(d, R.id.tv_content_of_gift_bag));
        d.findViewById(R.id.ll_gift_shut_down).performClick();
        // The reloaded list starts collapsed: the game's first gift, ready to claim.
        waitFor(() -> {
            View again = waitRow(tab, R.id.rv_game_gift, "仙剑奇缘");
            return again.findViewById(R.id.ll_one_gift).getVisibility() == View.VISIBLE
                    && text(again, R.id.tv_gift_name).equals("新手礼包");
        });
    }

    /** Opens 仙剑奇缘's gifts, then 三国战纪's, and answers 仙剑奇缘's row as then shown. */
    static View openOneThenAnother(View root, int list) {
        // Expanding 三国战纪 after 仙剑奇缘 must collapse the first row. Idling lets the adapter rebind
        // before the row is read again.
        waitRow(root, list, "仙剑奇缘").findViewById(R.id.tv_pack_up).performClick();
        waitRow(root, list, "三国战纪").findViewById(R.id.tv_pack_up).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return waitRow(root, list, "仙剑奇缘");
    }

    /**
     * Collapsed means the single-gift line is shown, the full list is gone and the toggle reads
     * 查看更多.
     */
    static void assertClosed(View game) {
        assertEquals(View.VISIBLE, game.findViewById(R.id.ll_one_gift).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.lv_game_gift).getVisibility());
        assertEquals("查看更多", text(game, R.id.tv_pack_up));
    }

    @Test
    public void openingAnotherGameClosesTheFirstInTheGiftTab() {
        assertClosed(openOneThenAnother(giftTab(home()), R.id.rv_game_gift));
    }

    @Test
    public void codeDialogCopiesClosesToAReloadAndStartsTheGame() throws Exception {
        newUser("pw");
        View tab = giftTab(home());
        // The first gift of 欢乐捕鱼 is type 4, the key read from claims below. The copy button puts
        // that code on the system clipboard.
        waitRow(tab, R.id.rv_game_gift, "欢乐捕鱼").findViewById(R.id.ll_get_gift).performClick();
        Dialog d = waitGift();
        String code = claims().get(4);
        d.findViewById(R.id.tv_duplicate_the_qr_code).performClick();
        ClipboardManager cb = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, cb.getText().toString());
        // Closing reloads the tab, and the row then offers a view button instead of a claim
        // button.
        d.findViewById(R.id.ll_gift_shut_down).performClick();
        assertFalse(d.isShowing());
        waitFor(() -> waitRow(tab, R.id.rv_game_gift, "欢乐捕鱼").findViewById(R.id.tv_view_gift).getVisibility() == View.VISIBLE);
        View game = row(tab.findViewById(R.id.rv_game_gift), "欢乐捕鱼");
        assertEquals(View.GONE, game.findViewById(R.id.ll_get_gift).getVisibility());
        game.findViewById(R.id.tv_view_gift).performClick();
        // Viewing reopens the dialog with the same code. Its start button launches game 3, the id
        // of 欢乐捕鱼.
        Dialog again = waitGift();
        assertEquals(code, text(again, R.id.tv_gift_activation_code));
        again.findViewById(R.id.ll_gift_start_game).performClick();
        Intent play = started(PlayGameActivity.class);
        assertEquals("3", play.getStringExtra("gameId"));
        assertTrue(play.getStringExtra("url").endsWith("/play?gameid=3"));
    }

    @Test
    public void claimNeedsALoginAndAValidToken() throws Exception {
        // The claim view is kept across the login, so the second click goes to the same row.
        View claim = waitRow(giftTab(home()), R.id.rv_game_gift, "三国战纪").findViewById(R.id.ll_get_gift);
        claim.performClick();
        // Without a login, the claim opens the login screen.
        started(PersonalLoginActivity.class);
        newUser("pw");
        // With a stale token, the claim toasts a login prompt and shows no gift dialog.
        SpCache.putString("token", "stale");
        claim.performClick();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof GiftDialog);
    }

    @Test
    public void openingTheGiftTabTwiceKeepsOneCachedRowPerGift() throws Exception {
        HomeActivity a = home();
        // Opening the tab twice must not store the served gift types twice. The cache read back
        // through SQLOperateImpl must equal the served list, in the same order and with no extra
        // rows.
        View first = giftTab(a), second = giftTab(a);
        waitFor(() -> ((RecyclerView) first.findViewById(R.id.rv_game_gift)).getAdapter() != null);
        List<Integer> ids = new ArrayList<>();
        for (GameTypeBean.ResponseBean b : new SQLOperateImpl(a).findGameTypeBean()) ids.add(b.getGiftbagtypeid());
        List<Integer> served = new ArrayList<>();
        for (JsonElement e : member("/index/giftbag/type").getAsJsonArray()) served.add(e.getAsJsonObject().get("giftbagtypeid").getAsInt());
        assertEquals(served, ids);
    }

    @Test
    public void giftListFallsBackToTheCacheOffline() throws Exception {
        HomeActivity a = home();
        String online = System.getProperty("stub.server");
        try {
            // With a dead server and an empty cache, the tab shows the no-network panel instead of
            // the list.
            System.setProperty("stub.server", deadServer());
            View empty = giftTab(a);
            assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_no_wifi).getVisibility());
            assertEquals(View.GONE, empty.findViewById(R.id.rv_game_gift).getVisibility());
            // Back online, the retry button loads the list and hides the panel. This load also
            // fills the cache used below.
            System.setProperty("stub.server", online);
            empty.findViewById(R.id.tv_update_load).performClick();
            waitRow(empty, R.id.rv_game_gift, "消消乐园");
            assertEquals(View.GONE, empty.findViewById(R.id.ll_no_wifi).getVisibility());
            // With the server dead again, the tab falls back to the cache: four games, the first
            // gift of 消消乐园 shown, and a toast about the network.
            System.setProperty("stub.server", deadServer());
            View cached = giftTab(a);
            assertEquals("闯关礼包", text(waitRow(cached, R.id.rv_game_gift, "消消乐园"), R.id.tv_gift_name));
            assertEquals(4, ((RecyclerView) cached.findViewById(R.id.rv_game_gift)).getAdapter().getItemCount());
            assertEquals("请检查您当前的网络环境", ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("stub.server", online);
        }
    }

    /**
     * Idling lets the search field's text change run before the caller reads the list.
     */
    private GiftSearchActivity search(String name) {
        GiftSearchActivity s = open(GiftSearchActivity.class);
        ((EditText) s.findViewById(R.id.et_search_game)).setText(name);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return s;
    }

    @Test
    public void giftSearchListsTheCachedGiftsByName() throws Exception {
        // The gift tab's load fills the cache, and the search below runs against that cache while
        // the server is dead.
        View tab = giftTab(home());
        tab.findViewById(R.id.tv_game_gift_page_search).performClick();
        started(GiftSearchActivity.class);
        String online = System.getProperty("stub.server");
        System.setProperty("stub.server", deadServer());
        try {
            GiftSearchActivity s = search("仙剑");
            RecyclerView rv = s.findViewById(R.id.rv_search_game);
            View game = waitRow(rv.getRootView(), R.id.rv_search_game, "仙剑奇缘");
            assertEquals(1, rv.getAdapter().getItemCount());
            assertEquals("新手礼包", text(game, R.id.tv_gift_name));
            ((EditText) s.findViewById(R.id.et_search_game)).setText("无此游戏");
            // A name matching nothing empties the list at once, with no wait needed.
            assertEquals(0, rv.getAdapter().getItemCount());
        } finally {
            System.setProperty("stub.server", online);
        }
    }

    @Test
    public void openingAnotherGameClosesTheFirstInTheSearch() {
        // Loading the gift tab first fills the cache, so an empty search lists cached games,
        // including the two this check expands.
        giftTab(home());
        assertClosed(openOneThenAnother(search("").getWindow().getDecorView(), R.id.rv_search_game));
    }

    @Test
    public void giftSearchClaimsTheGiftItShows() throws Exception {
        giftTab(home());
        GiftSearchActivity s = search("三国");
        View game = waitRow(s.getWindow().getDecorView(), R.id.rv_search_game, "三国战纪");
        assertEquals("新手礼包", text(game, R.id.tv_gift_name));
        game.findViewById(R.id.ll_get_gift).performClick();
        // Same login flow as in the tab: the first claim opens login, and the second, after
        // logging in, records type 3 for this user.
        started(PersonalLoginActivity.class);
        newUser("pw");
        game.findViewById(R.id.ll_get_gift).performClick();
        Dialog d = waitGift();
        assertEquals(Map.of(3, text(d, R.id.tv_gift_activation_code)), claims());
    }

    @Test
    public void myGiftsListsTheClaimedGiftsByGame() throws Exception {
        newUser("pw");
        // Claims types 4, 1 and 2 through the server directly, keeping the code for type 4 to
        // compare with the dialog.
        String code = member("/member/giftbag", "giftbagtypeid", "4").getAsJsonObject().get("code").getAsString();
        member("/member/giftbag", "giftbagtypeid", "1");
        member("/member/giftbag", "giftbagtypeid", "2");
        MineGiftActivity a = open(MineGiftActivity.class);
        View root = a.getWindow().getDecorView();
        // The screen groups claims by game: types 1 and 2 under 仙剑奇缘, type 4 under 欢乐捕鱼, two games
        // in all.
        ViewGroup one = waitRow(root, R.id.rv_gift_list, "仙剑奇缘").findViewById(R.id.lv_game_gift);
        waitFor(() -> one.getChildCount() == 2);
        ViewGroup three = waitRow(root, R.id.rv_gift_list, "欢乐捕鱼").findViewById(R.id.lv_game_gift);
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rv_gift_list)).getAdapter().getItemCount());
        assertEquals("开炮礼包", text(three.getChildAt(0), R.id.tv_gift_name));
        // A claimed gift shows only its view button, which opens the code the server gave.
        assertEquals(View.GONE, three.getChildAt(0).findViewById(R.id.ll_get_gift).getVisibility());
        assertEquals(View.VISIBLE, three.getChildAt(0).findViewById(R.id.tv_view_gift).getVisibility());
        three.getChildAt(0).findViewById(R.id.tv_view_gift).performClick();
        assertEquals(code, text(waitGift(), R.id.tv_gift_activation_code));
    }
}
