/*
 * Exercises the game-list and scan-record screens under Robolectric: recently played, collected
 * games, adding a collection, the scan-record list, and QR scanning or typing a record by hand.
 * State is seeded on the server through member requests and in the local database through
 * SQLOperateImpl. Results are read back from RecyclerView rows, the Intents the screens start,
 * toasts and those same two stores. The tall h2000dp screen lets enough rows be laid out as
 * children for the getChildAt lookups.
 */
package com.telvafen.youxuntianxiaapp;

import static com.telvafen.youxuntianxiaapp.GiftJobsTest.member;
import static com.telvafen.youxuntianxiaapp.GiftJobsTest.started;
import static com.telvafen.youxuntianxiaapp.GiftJobsTest.text;
import static com.telvafen.youxuntianxiaapp.GiftJobsTest.waitRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.telvafen.youxuntianxiaapp.activity.AddCollectionActivity;
import com.telvafen.youxuntianxiaapp.activity.GameDetailsActivity;
import com.telvafen.youxuntianxiaapp.activity.MineCollectGameActivity;
import com.telvafen.youxuntianxiaapp.activity.MineIPlayedActivity;
import com.telvafen.youxuntianxiaapp.activity.MineSweepCodeRecordActivity;
import com.telvafen.youxuntianxiaapp.activity.PersonalLoginActivity;
import com.telvafen.youxuntianxiaapp.activity.PlayGameActivity;
import com.telvafen.youxuntianxiaapp.activity.SweepActivity;
import com.telvafen.youxuntianxiaapp.activity.SweepResultActivity;
import com.telvafen.youxuntianxiaapp.bean.GameScanBean;
import com.telvafen.youxuntianxiaapp.database.SpCache;
import com.telvafen.youxuntianxiaapp.db.SQLOperateImpl;
import com.telvafen.youxuntianxiaapp.utils.ZXingUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@Config(qualifiers = "h2000dp")
public class CollectionJobsTest extends PortalTestBase {

    /**
     * The decor view lets GiftJobsTest.text search the whole window.
     */
    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /** The scan records shown, title to url. */
    private static Map<String, String> shown(Activity a) {
        // Only rows attached to the RecyclerView count, and rows sharing a title collapse into one
        // entry.
        RecyclerView rv = list(a, R.id.rv_sweep_code_record_list);
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            m.put(text(rv.getChildAt(i), R.id.tv_game_scan_title), text(rv.getChildAt(i), R.id.tv_game_scan_url));
        }
        return m;
    }

    private static View scanRow(Activity a, String title) {
        waitFor(() -> shown(a).containsKey(title));
        RecyclerView rv = list(a, R.id.rv_sweep_code_record_list);
        // The loop has no bound; the wait above guarantees a matching row at that moment.
        for (int i = 0; ; i++) {
            if (text(rv.getChildAt(i), R.id.tv_game_scan_title).equals(title)) return rv.getChildAt(i);
        }
    }

    /** The server's scan records of the user, url to subject. */
    private static Map<String, String> serverScans() throws Exception {
        Map<String, String> m = new HashMap<>();
        // Keyed by url, so records sharing a url collapse into one entry.
        for (JsonElement e : member("/member/game/scan").getAsJsonArray()) {
            m.put(e.getAsJsonObject().get("url").getAsString(), e.getAsJsonObject().get("subject").getAsString());
        }
        return m;
    }

    private static void addLocal(String title, String url) {
        // Local records are stored with addtype 2, the value the hand-entry test expects; camera
        // scans store 1.
        new SQLOperateImpl(RuntimeEnvironment.getApplication()).add(new GameScanBean.ResponseBean(title, url, 2));
    }

    @Test
    public void recentlyPlayedListsTheGamesLatestFirst() throws Exception {
        newUser("pw");
        // Game 3 is played before game 1, so the list must show game 1 first.
        member("/index/game/auth", "gameid", "3");
        member("/index/game/auth", "gameid", "1");
        MineIPlayedActivity a = open(MineIPlayedActivity.class);
        View first = waitRow(root(a), R.id.rv_i_played_list, "仙剑奇缘");
        RecyclerView rv = list(a, R.id.rv_i_played_list);
        // The row found by title must be the first child, which shows that the newest game leads.
        assertEquals(first, rv.getChildAt(0));
        assertEquals("欢乐捕鱼", text(rv.getChildAt(1), R.id.tv_game_title));
        first.findViewById(R.id.tv_start_game).performClick();
        Intent play = started(PlayGameActivity.class);
        // The start button launches the play screen with the game's play url, and tapping the row
        // opens its details by id.
        assertTrue(play.getStringExtra("url").endsWith("/play?gameid=1"));
        first.findViewById(R.id.ll_item_game).performClick();
        assertEquals("1", started(GameDetailsActivity.class).getStringExtra("gameId"));
    }

    @Test
    public void collectedGamesListTheUsersCollection() throws Exception {
        newUser("pw");
        member("/member/game/collect/append", "gameid", "2");
        MineCollectGameActivity a = open(MineCollectGameActivity.class);
        View game = waitRow(root(a), R.id.rv_collect_game_list, "三国战纪");
        // Exactly one row for the one collected game, with tv_game_scure hidden in this list.
        assertEquals(1, list(a, R.id.rv_collect_game_list).getAdapter().getItemCount());
        assertEquals(View.GONE, game.findViewById(R.id.tv_game_scure).getVisibility());
        game.findViewById(R.id.ll_item_game).performClick();
        assertEquals("2", started(GameDetailsActivity.class).getStringExtra("gameId"));
    }

    private AddCollectionActivity addCollection() {
        // The extras name game 4, its play url on the test server and its title.
        return open(AddCollectionActivity.class, "gameId", "4", "url", server.url("/play?gameid=4"), "title", "魔域传说");
    }

    @Test
    public void addCollectionCollectsTheGameOnce() throws Exception {
        newUser("pw");
        AddCollectionActivity a = addCollection();
        assertEquals("魔域传说", text(root(a), R.id.tv_collection_name));
        View state = a.findViewById(R.id.ll_collection_state);
        state.performClick();
        // After the server answers, collecting changes the label and leaves the button disabled.
        waitFor(() -> text(root(a), R.id.tv_collection_state).equals("已收藏"));
        assertFalse(state.isEnabled());
        assertEquals(4, member("/member/game/collect").getAsJsonArray().get(0).getAsJsonObject().get("gameid").getAsInt());
        AddCollectionActivity again = addCollection();
        // A fresh screen for an already collected game looks up the state itself and turns
        // disabled once the answer arrives.
        waitFor(() -> !again.findViewById(R.id.ll_collection_state).isEnabled());
        assertEquals("已收藏", text(root(again), R.id.tv_collection_state));
        // tv_open leads to the game's details.
        again.findViewById(R.id.tv_open).performClick();
        assertEquals("4", started(GameDetailsActivity.class).getStringExtra("gameId"));
    }

    @Test
    public void addCollectionAsksAGuestToLogIn() throws Exception {
        AddCollectionActivity a = addCollection();
        a.findViewById(R.id.ll_collection_state).performClick();
        // A guest's tap starts the login screen and leaves the button enabled; after newUser, the
        // same screen collects without being reopened.
        started(PersonalLoginActivity.class);
        assertTrue(a.findViewById(R.id.ll_collection_state).isEnabled());
        newUser("pw");
        a.findViewById(R.id.ll_collection_state).performClick();
        waitFor(() -> text(root(a), R.id.tv_collection_state).equals("已收藏"));
    }

    @Test
    public void scanRecordsShowTheServersAndUploadLocalOnes() throws Exception {
        newUser("pw");
        member("/member/game/scan/append", "subject", "服务器记录", "url", "http://x.example/a", "addtype", "1");
        addLocal("本机记录", "http://y.example/b");
        addLocal("无协议", "z.example/c");
        MineSweepCodeRecordActivity a = open(MineSweepCodeRecordActivity.class);
        // Three rows: the server record and both local ones.
        waitFor(() -> shown(a).size() == 3);
        assertEquals(Map.of("服务器记录", "http://x.example/a", "本机记录", "http://y.example/b", "无协议", "http://z.example/c"), shown(a));
        // Both local records end up on the server too, so opening the list uploads them.
        assertEquals(Map.of("http://x.example/a", "服务器记录", "http://y.example/b", "本机记录", "http://z.example/c", "无协议"), serverScans());
    }

    @Test
    public void deletingAScanRecordRemovesItOnTheServerOrLocally() throws Exception {
        newUser("pw");
        addLocal("本机记录", "bbs.example.net/t/88");
        MineSweepCodeRecordActivity a = open(MineSweepCodeRecordActivity.class);
        // While logged in, deleting the uploaded local record removes it from the list, the server
        // and the database.
        scanRow(a, "本机记录").findViewById(R.id.ll_delete).performClick();
        waitFor(() -> shown(a).isEmpty());
        assertEquals(Map.of(), serverScans());
        assertEquals(0, new SQLOperateImpl(a).find().size());

        // Clearing only the flag puts the app in guest mode while the other stored user data
        // stays.
        SpCache.putBoolean("login_state", false);
        addLocal("离线记录", "http://w.example/d");
        MineSweepCodeRecordActivity guest = open(MineSweepCodeRecordActivity.class);
        // As a guest, the delete acts locally and leaves the database empty.
        scanRow(guest, "离线记录").findViewById(R.id.ll_delete).performClick();
        waitFor(() -> shown(guest).isEmpty());
        assertEquals(0, new SQLOperateImpl(a).find().size());
    }

    @Test
    public void openingAScanRecordLeadsToItsGameOrToTheLink() {
        // No login here: one record points at the test server's play url and one points elsewhere.
        addLocal("游戏", server.url("/play?gameid=3"));
        addLocal("别处", "http://other.example/x");
        MineSweepCodeRecordActivity a = open(MineSweepCodeRecordActivity.class);
        scanRow(a, "游戏").findViewById(R.id.ll_item_game_scan).performClick();
        // The play url opens the add-collection screen with the game id parsed from it and the
        // record's title.
        Intent game = started(AddCollectionActivity.class);
        assertEquals("3", game.getStringExtra("gameId"));
        assertEquals("游戏", game.getStringExtra("title"));
        scanRow(a, "别处").findViewById(R.id.ll_item_game_scan).performClick();
        // Any other link opens the result screen with the url as given.
        assertEquals("http://other.example/x", started(SweepResultActivity.class).getStringExtra("url"));
    }

    /**
     * Takes the camera request the screen started, checks it is an image capture, and answers it
     * with the photo in the data extra, where a camera returns its thumbnail.
     */
    private static void answerCamera(SweepActivity s, Bitmap photo) {
        ShadowActivity.IntentForResult cam = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.intent.getAction());
        shadowOf(s).receiveResult(cam.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
    }

    @Test
    public void scanningAQrCodeStoresItsLink() {
        SweepActivity s = open(SweepActivity.class);
        String link = server.url("/play?gameid=2");
        // The screen reads a ZXingUtils-made QR of a play link from the photo, stores it locally
        // with addtype 1, then opens the record list and finishes.
        answerCamera(s, ZXingUtils.createQRImage(link, 200, 200));
        started(MineSweepCodeRecordActivity.class);
        assertTrue(s.isFinishing());
        GameScanBean.ResponseBean r = new SQLOperateImpl(s).find().get(0);
        assertEquals(link, r.getUrl());
        assertEquals(1, r.getAddtype());

        SweepActivity blank = open(SweepActivity.class);
        // A blank bitmap holds no code, and text that is not a url is refused; neither adds a
        // record, so the count stays at one.
        answerCamera(blank, Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
        // The take-photo button starts the camera again on the same screen.
        blank.findViewById(R.id.tv_sweep_take_photo).performClick();
        answerCamera(blank, ZXingUtils.createQRImage("Meet at gate 7, 8pm", 200, 200));
        assertEquals("地址不符合标准", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new SQLOperateImpl(s).find().size());
        assertFalse(blank.isFinishing());
        blank.findViewById(R.id.tv_sweep_take_photo).performClick();
        answerCamera(blank, ZXingUtils.createQRImage(link, 200, 200));
        // A valid code still finishes the screen after the earlier failures.
        assertTrue(blank.isFinishing());
    }

    /**
     * Fills the newest dialog and taps save, returning the dialog so the caller can check whether
     * rejected input kept it open.
     */
    private static Dialog fill(String title, String address) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_input_title)).setText(title);
        ((EditText) d.findViewById(R.id.et_input_address)).setText(address);
        d.findViewById(R.id.ll_save_qr_code).performClick();
        return d;
    }

    @Test
    public void addingARecordByHandChecksTheAddress() throws Exception {
        SweepActivity s = open(SweepActivity.class);
        s.findViewById(R.id.tv_sweep_add).performClick();
        // The add button starts the record list with an Intent under which the list arrives
        // showing the input dialog, so that Intent is opened directly.
        MineSweepCodeRecordActivity a = open(started(MineSweepCodeRecordActivity.class));
        assertTrue(fill("", "www.example.com").isShowing());
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(fill("手动", "not an address").isShowing());
        assertEquals("地址不符合标准", ShadowToast.getTextOfLatestToast());
        assertFalse(fill("手动", "www.example.com/game").isShowing());
        // The accepted address is shown as typed, with no scheme added.
        waitFor(() -> shown(a).equals(Map.of("手动", "www.example.com/game")));
        assertEquals(2, new SQLOperateImpl(a).find().get(0).getAddtype());

        // The isAdd extra alone also brings up the dialog, and cancelling it closes the list
        // screen.
        MineSweepCodeRecordActivity other = open(MineSweepCodeRecordActivity.class, "isAdd", "yes");
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_cancel_qr_code).performClick();
        assertTrue(other.isFinishing());
    }
}
