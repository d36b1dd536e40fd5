/*
 * Drives the profile screens end to end in Robolectric against the server that PortalTestBase
 * starts: the mine tab, nickname, avatar, real name, phone binding, customer service, cache
 * clearing and logout. Tests open activities, type and click through AccountJobsTest helpers, then
 * check both the UI and what the server now holds through me(). Login state lives in SpCache, so
 * tests put "stale" in place of the token to reach the app's logged-out path. editNicknameRules
 * restores the real token before reading the profile again. Screens opened through ctl or open are
 * ended by the base class after each test.
 */
package com.telvafen.youxuntianxiaapp;

import static com.telvafen.youxuntianxiaapp.AccountJobsTest.SEED;
import static com.telvafen.youxuntianxiaapp.AccountJobsTest.click;
import static com.telvafen.youxuntianxiaapp.AccountJobsTest.codeSent;
import static com.telvafen.youxuntianxiaapp.AccountJobsTest.expectToast;
import static com.telvafen.youxuntianxiaapp.AccountJobsTest.info;
import static com.telvafen.youxuntianxiaapp.AccountJobsTest.next;
import static com.telvafen.youxuntianxiaapp.AccountJobsTest.text;
import static com.telvafen.youxuntianxiaapp.AccountJobsTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.telvafen.youxuntianxiaapp.activity.MineBindingTelActivity;
import com.telvafen.youxuntianxiaapp.activity.MineChangeBindingActivity;
import com.telvafen.youxuntianxiaapp.activity.MineEditDataActivity;
import com.telvafen.youxuntianxiaapp.activity.MineRealNameActivity;
import com.telvafen.youxuntianxiaapp.activity.MineSetUpActivity;
import com.telvafen.youxuntianxiaapp.activity.MineUpdateNameActivity;
import com.telvafen.youxuntianxiaapp.activity.PersonalLoginActivity;
import com.telvafen.youxuntianxiaapp.activity.PublicActivity;
import com.telvafen.youxuntianxiaapp.base.BaseFragment;
import com.telvafen.youxuntianxiaapp.database.SpCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import cn.finalteam.galleryfinal.PhotoActivity;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ProfileJobsTest extends PortalTestBase {

    /** A field of the stored user's profile as the server holds it. */
    private static String me(String field) {
        // Fetches the profile anew on every call, so it reflects changes the screen just sent;
        // checked exceptions are rethrown unchecked so it can run inside waitFor's
        // BooleanSupplier.
        try {
            return info().getAsJsonObject("response").get(field).getAsString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads only the most recently shown dialog, so call it right after the click that opened the
     * dialog in question.
     */
    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static void dialogClick(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /**
     * Takes the next started intent off the application's queue; each call consumes one, so calls
     * must follow the order of the clicks.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Drains the main looper after switching tabs so work posted by the switch runs before views
     * are looked up.
     */
    private static HomeActivity mineTab(ActivityController<HomeActivity> c) {
        click(c.get(), R.id.btn_mine_tab);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    @Test
    public void profileTabLoggedOutThenIn() throws Exception {
        // A null Intent gives the activity its default intent; the controller is kept so the
        // screen can be paused and resumed below.
        ActivityController<HomeActivity> c = ctl(HomeActivity.class, null);
        HomeActivity home = mineTab(c);
        assertEquals("点击此处登录", text(home, R.id.tv_mine_name));
        assertEquals(View.GONE, home.findViewById(R.id.ll_login_success).getVisibility());
        click(home, R.id.rl_user_phone);
        PersonalLoginActivity login = next(home);
        type(login, R.id.et_user_name, SEED);
        type(login, R.id.et_user_pswd, "123456");
        click(login, R.id.ll_login);
        // Once the login screen finishes, pause and resume make HomeActivity run its resume path
        // again, and the tab is expected to show the logged-in profile.
        waitFor(login::isFinishing);
        c.pause().resume();
        waitFor(() -> home.findViewById(R.id.ll_login_success).getVisibility() == View.VISIBLE);
        assertEquals(me("nickname"), text(home, R.id.tv_mine_name));
        assertEquals("账号：" + SEED, text(home, R.id.tv_mine_funds_value));
        // Each row click starts a screen, and its extras are compared with the server profile;
        // every click consumes one started intent.
        click(home, R.id.rl_user_phone);
        assertEquals(me("nickname"), started().getStringExtra("nickName"));
        click(home, R.id.rl_real_name_authentication);
        assertEquals(me("card"), started().getStringExtra("card"));
        click(home, R.id.rl_binding_tle);
        assertEquals(SEED, started().getStringExtra("phone"));
    }

    @Test
    public void profileTabRules() throws Exception {
        HomeActivity home = mineTab(ctl(HomeActivity.class, null));
        click(home, R.id.rl_real_name_authentication);
        // With no profile loaded, the real-name row only toasts and starts no screen.
        expectToast("无网络");
        logIn();
        // The uid is valid but the token is not, so the new HomeActivity's profile fetch is
        // expected to clear login_state and start PersonalLoginActivity.
        SpCache.putString("token", "stale");
        HomeActivity stale = mineTab(ctl(HomeActivity.class, null));
        expectToast("请先登录");
        // The default of true means this passes only if false was actually stored, not if the key
        // is missing.
        assertFalse(SpCache.getBoolean("login_state", true));
        assertEquals(PersonalLoginActivity.class.getName(), started().getComponent().getClassName());
        // After the refused fetch the screen still has no profile, so the row acts as it does when
        // logged out.
        click(stale, R.id.rl_real_name_authentication);
        expectToast("无网络");
    }

    @Test
    public void profileTabClosedBeforeAnswer() throws Exception {
        logIn();
        // Built without ctl, so the base teardown does not pause it again after the destroy below.
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        click(c.get(), R.id.btn_mine_tab);
        FragmentManager fm = c.get().getSupportFragmentManager();
        // Commits the tab's fragment transaction now, so findFragmentByTag can find MineFragment.
        fm.executePendingTransactions();
        // The looper is stepped one task at a time and stops as soon as the progress dialog shows,
        // so the destroy below happens while the profile request is still open.
        Dialog loading = ((BaseFragment) fm.findFragmentByTag("MineFragment")).getProgressDialog();
        while (!loading.isShowing()) shadowOf(Looper.getMainLooper()).runOneTask();
        // The user leaves while the profile is still on its way.
        c.pause().stop().destroy();
        // The dialog must still close when the answer reaches a destroyed screen, and login_state
        // must stay true, since the default of false would fail a missing key.
        waitFor(() -> !loading.isShowing());
        assertTrue(SpCache.getBoolean("login_state", false));
    }

    @Test
    public void editNickname() throws Exception {
        newUser("pass123");
        String old = me("nickname");
        // open takes extras as alternating key and value strings; here the icon is empty.
        MineEditDataActivity edit = open(MineEditDataActivity.class, "nickName", old, "icon", "");
        click(edit, R.id.rl_edit_data_name);
        MineUpdateNameActivity up = next(edit);
        // The update screen starts filled in with the nickname the edit screen handed over.
        assertEquals(old, text(up, R.id.et_update_name));
        type(up, R.id.et_update_name, "新昵称");
        click(up, R.id.ll_update_name);
        // Waits for the edit screen to show the new name, then checks that the update screen
        // finished and the server stored it.
        waitFor(() -> text(edit, R.id.tv_edit_data_name).equals("新昵称"));
        assertTrue(up.isFinishing());
        assertEquals("新昵称", me("nickname"));
    }

    @Test
    public void editNicknameRules() throws Exception {
        newUser("pass123");
        String old = me("nickname");
        MineUpdateNameActivity up = open(MineUpdateNameActivity.class, "nickName", old);
        // A name of one space must leave the screen open, and the nickname check at the end shows
        // it was never stored.
        type(up, R.id.et_update_name, " ");
        click(up, R.id.ll_update_name);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(up.isFinishing());
        type(up, R.id.et_update_name, "别名");
        // Keeps the real token so it can be put back before me() reads the profile at the end.
        String token = SpCache.getToken();
        SpCache.putString("token", "stale");
        click(up, R.id.ll_update_name);
        expectToast("请先登录");
        assertFalse(up.isFinishing());
        SpCache.putString("token", token);
        assertEquals(old, me("nickname"));
    }

    @Test
    public void editAvatar() throws Exception {
        newUser("pass123");
        MineEditDataActivity edit = open(MineEditDataActivity.class, "nickName", "n", "icon", "");
        click(edit, R.id.rl_edit_data_photo);
        // The album option starts PhotoActivity, which in turn asks for content with
        // ACTION_GET_CONTENT.
        dialogClick(R.id.tv_upload_from_album);
        PhotoActivity photo = next(edit);
        Intent pick = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The photo picker answers with the chosen file.
        File file = new File(edit.getCacheDir(), "me.png");
        // Bytes written as the picked image; later they must match, byte for byte, what the stored
        // icon URL serves.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 7};
        Files.write(file.toPath(), png);
        // Returns the file URI as the picker's result, as if the user had chosen it.
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Polls until the upload has put an icon URL into the server profile.
        waitFor(() -> !me("icon").isEmpty());
        // The icon URL is fetched directly with OkHttp, so the check covers what the server
        // serves, not what the app shows.
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(me("icon")).build()).execute()) {
            assertArrayEquals(png, r.body().bytes());
        }
    }

    @Test
    public void realNameVerification() throws Exception {
        newUser("pass123");
        MineRealNameActivity a = open(MineRealNameActivity.class, "realname", "", "card", "");
        type(a, R.id.et_real_name, "张三");
        type(a, R.id.et_real_name_id, "11010119900101123X");
        click(a, R.id.ll_real_name);
        waitFor(a::isFinishing);
        assertEquals("张三", me("realname"));
        assertEquals("11010119900101123X", me("card"));
        // Opened again with the verified values as extras, the screen shows its verified label and
        // disables the ID field and the submit button.
        a = open(MineRealNameActivity.class, "realname", me("realname"), "card", me("card"));
        assertEquals("已认证", text(a, R.id.tv_real_is_ok));
        assertFalse(a.findViewById(R.id.et_real_name_id).isEnabled());
        assertFalse(a.findViewById(R.id.ll_real_name).isEnabled());
    }

    @Test
    public void realNameRules() throws Exception {
        newUser("pass123");
        MineRealNameActivity a = open(MineRealNameActivity.class, "realname", "", "card", "");
        type(a, R.id.et_real_name, "张三");
        // This ID number is rejected with a toast; the number accepted in realNameVerification is
        // then sent with a stale token, which must also leave the screen open.
        type(a, R.id.et_real_name_id, "0101199001011234");
        click(a, R.id.ll_real_name);
        expectToast("身份证有误");
        type(a, R.id.et_real_name_id, "11010119900101123X");
        SpCache.putString("token", "stale");
        click(a, R.id.ll_real_name);
        expectToast("请先登录");
        assertFalse(a.isFinishing());
    }

    @Test
    public void bindPhone() throws Exception {
        String old = newUser("pass123");
        MineBindingTelActivity b = open(MineBindingTelActivity.class, "phone", old);
        assertEquals(old, text(b, R.id.tv_update_tel));
        click(b, R.id.ll_change_binding);
        MineChangeBindingActivity c = next(b);
        String phone = freshPhone();
        type(c, R.id.et_update_tel, phone);
        click(c, R.id.tv_send_code);
        codeSent(c, R.id.tv_send_code);
        // The code the server issued for the new number is typed in before submitting.
        type(c, R.id.et_tel_code, server.code(phone));
        click(c, R.id.ll_change_binding);
        // Both screens must finish: the change screen and the binding screen that opened it.
        waitFor(b::isFinishing);
        assertTrue(c.isFinishing());
        assertEquals(phone, me("phone"));
    }

    @Test
    public void bindPhoneRules() throws Exception {
        String old = newUser("pass123");
        // With no extras, open starts the screen with an empty intent.
        MineChangeBindingActivity c = open(MineChangeBindingActivity.class);
        // The rejections run in order: a number that is too short, SEED (already bound to the
        // seeded account), a submit with no code, then a wrong code made by putting x in front of
        // the real one.
        type(c, R.id.et_update_tel, "1234");
        click(c, R.id.tv_send_code);
        expectToast("手机号错误");
        type(c, R.id.et_update_tel, SEED);
        click(c, R.id.tv_send_code);
        expectToast("该手机号已被绑定");
        String phone = freshPhone();
        type(c, R.id.et_update_tel, phone);
        click(c, R.id.ll_change_binding);
        expectToast("手机验证码不能为空");
        click(c, R.id.tv_send_code);
        codeSent(c, R.id.tv_send_code);
        type(c, R.id.et_tel_code, "x" + server.code(phone));
        click(c, R.id.ll_change_binding);
        expectToast("验证码错误");
        assertFalse(c.isFinishing());
        // After every rejection the server still holds the original phone.
        assertEquals(old, me("phone"));
    }

    @Test
    public void customerService() throws Exception {
        HomeActivity home = mineTab(ctl(HomeActivity.class, null));
        click(home, R.id.tv_kf_qq);
        ClipboardManager cm = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // Clicking the contact label must put exactly this text into the clipboard.
        assertEquals("800012345", cm.getPrimaryClip().getItemAt(0).getText().toString());
        click(home, R.id.rl_my_customer_service);
        PublicActivity p = next(home);
        assertEquals("关注公众号", text(p, R.id.tv_titlebar_title));
        // The WebView must load the server's link page path and must refuse mixed content.
        String url = shadowOf((WebView) p.findViewById(R.id.webview_public)).getLastLoadedUrl();
        assertEquals(server.url("/index/link/page"), url);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW,
                ((WebView) p.findViewById(R.id.webview_public)).getSettings().getMixedContentMode());
    }

    @Test
    public void clearCache() throws Exception {
        // 2048 bytes in the cache directory show as 2048 / 1024 = 2.00KB, both on the screen and
        // in the confirm dialog; after clearing, 0.00KB.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.bin");
        Files.write(file.toPath(), new byte[2048]);
        MineSetUpActivity s = open(MineSetUpActivity.class);
        assertEquals("2.00KB", text(s, R.id.tv_clear_cache));
        click(s, R.id.rl_clear_cache);
        assertEquals("缓存大小为2.00KB.确定要清理缓存吗？", dialogText(R.id.tv_cancel_clean_cache_size));
        dialogClick(R.id.tv_cancel_clean_cache);
        // Three seconds of looper time let delayed work from the dialog run; after cancel the file
        // must still exist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(file.exists());
        click(s, R.id.rl_clear_cache);
        dialogClick(R.id.tv_sure_clean_cache);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(file.exists());
        assertEquals("0.00KB", text(s, R.id.tv_clear_cache));
    }

    @Test
    public void logOut() throws Exception {
        logIn();
        ActivityController<HomeActivity> c = ctl(HomeActivity.class, null);
        HomeActivity home = mineTab(c);
        // Waiting for the logged-in view makes sure home has loaded the first account's profile
        // before logging out.
        waitFor(() -> home.findViewById(R.id.ll_login_success).getVisibility() == View.VISIBLE);
        MineSetUpActivity s = open(MineSetUpActivity.class);
        click(s, R.id.tv_log_out);
        dialogClick(R.id.tv_exit_login);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SpCache.getBoolean("login_state", true));
        // An empty uid shows the logout cleared the stored user id.
        assertEquals("", SpCache.getUserId());
        assertTrue(s.isFinishing());
        assertEquals(PersonalLoginActivity.class.getName(), started().getComponent().getClassName());
        s = open(MineSetUpActivity.class);
        // Once logged out, the settings screen hides its logout button.
        assertEquals(View.GONE, s.findViewById(R.id.tv_log_out).getVisibility());
        // Another account logs in and its profile can't be fetched: none of the first one's is passed on.
        newUser("pass123");
        // With the server unreachable, resuming home cannot fetch the new account's profile, so
        // the real-name click must only toast and not pass on the first account's data.
        System.setProperty("stub.server", deadServer());
        c.pause().resume();
        click(home, R.id.rl_real_name_authentication);
        assertEquals("无网络", ShadowToast.getTextOfLatestToast());
    }
}
