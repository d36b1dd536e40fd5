/*
 * Drives the account screens under Robolectric: password login, phone-code login, WeChat login,
 * registration, forgotten password and password change. Each test types into fields, clicks
 * buttons, then waits for a toast or for the screen to finish. Results are checked on both sides:
 * the session flag and account held in SpCache, and the codes the server returns to direct
 * requests made through loginCode and info. Each rules test walks its checks in order, every step
 * expecting the next toast, before asserting that nothing finished or logged in.
 */
package com.telvafen.youxuntianxiaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvafen.youxuntianxiaapp.activity.ForgotPswdActivity;
import com.telvafen.youxuntianxiaapp.activity.MineUpdatePswdActivity;
import com.telvafen.youxuntianxiaapp.activity.PersonalLoginActivity;
import com.telvafen.youxuntianxiaapp.activity.RegisteredActivity;
import com.telvafen.youxuntianxiaapp.database.SpCache;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


public class AccountJobsTest extends PortalTestBase {
    /**
     * The phone number the tests treat as an existing account with password 123456: accountLogin
     * signs in with it, and registrationRules is told it is already registered.
     */
    static final String SEED = "13800000000";

    /** Opens the screen the given one last started, with the Intent it sent. */
    static <T extends Activity> T next(Activity from) throws Exception {
        // getNextStartedActivity takes the Intent off the shadow's list, so each call sees the
        // next screen started.
        return open(shadowOf(from).getNextStartedActivity());
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Sets the text directly with no key events; EditText fields pass the TextView cast.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void expectToast(String text) {
        // Only the latest toast is compared, so consecutive steps must expect different texts, or
        // an earlier toast would satisfy the wait at once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the send-code button counts down, i.e. the server sent the code. */
    static void codeSent(Activity a, int button) {
        waitFor(() -> !a.findViewById(button).isEnabled());
    }

    static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    static int loginCode(String phone, String pswd) throws Exception {
        // Posts credentials straight to the server; the tests read 1 as accepted and 0 as
        // rejected.
        return json(post("/index/login/login", "username", phone, "password", pswd)).get("code").getAsInt();
    }

    /** The stored user's profile as the server holds it. */
    static JsonObject info() throws Exception {
        // Uses the stored uid and token, so it checks the session the app saved rather than any
        // credentials.
        return json(post("/member/info", "uid", SpCache.getUserId(), "token", SpCache.getToken()));
    }

    /**
     * Logged in means three things: the flag is set, the stored account matches and the server
     * accepts the stored token.
     */
    static void assertLoggedIn(String account) throws Exception {
        assertTrue(SpCache.getBoolean("login_state", false));
        assertEquals(account, SpCache.getUserAccount());
        assertEquals(1, info().get("code").getAsInt());
    }

    @Test
    public void accountLogin() throws Exception {
        PersonalLoginActivity a = open(PersonalLoginActivity.class);
        type(a, R.id.et_user_name, SEED);
        type(a, R.id.et_user_pswd, "123456");
        click(a, R.id.ll_login);
        // A successful login finishes the login screen, and the wait polls until it does.
        waitFor(a::isFinishing);
        assertLoggedIn(SEED);
    }

    /**
     * Each call overwrites both fields, so no earlier step's input carries into the next.
     */
    private static void tryLogin(Activity a, String user, String pswd, String toast) {
        type(a, R.id.et_user_name, user);
        type(a, R.id.et_user_pswd, pswd);
        click(a, R.id.ll_login);
        expectToast(toast);
    }

    @Test
    public void accountLoginRules() {
        PersonalLoginActivity a = open(PersonalLoginActivity.class);
        // The order matters: an empty name, an empty password, a name that is not a phone number,
        // a five-digit password, then a wrong password that only the server can reject.
        tryLogin(a, "", "123456", "请输入用户名");
        tryLogin(a, SEED, "", "请输入密码");
        tryLogin(a, "player1", "123456", "请输入正确的手机号");
        tryLogin(a, SEED, "12345", "密码不能小于6位");
        tryLogin(a, SEED, "654321", "账号或密码错误");
        assertFalse(a.isFinishing());
        assertFalse(SpCache.getBoolean("login_state", false));
    }

    private static PersonalLoginActivity phoneMode() {
        PersonalLoginActivity a = open(PersonalLoginActivity.class);
        // Switches to code login, which changes the title and shows the phone panel, then requests
        // a code for SEED.
        click(a, R.id.tv_login_type);
        assertEquals("手机号登录", text(a, R.id.tv_titlebar_title));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_login_tel).getVisibility());
        type(a, R.id.et_login_tel, SEED);
        click(a, R.id.tv_login_send_code);
        expectToast("验证码已发送");
        return a;
    }

    @Test
    public void phoneCodeLogin() throws Exception {
        PersonalLoginActivity a = phoneMode();
        // server.code supplies the code issued for SEED.
        type(a, R.id.et_login_tel_code, server.code(SEED));
        click(a, R.id.ll_login);
        waitFor(a::isFinishing);
        assertLoggedIn(SEED);
    }

    @Test
    public void phoneCodeLoginRules() {
        // On this screen no code was ever requested, so a typed code is refused with the same
        // toast as a wrong one.
        PersonalLoginActivity typed = open(PersonalLoginActivity.class);
        click(typed, R.id.tv_login_type);
        type(typed, R.id.et_login_tel, SEED);
        type(typed, R.id.et_login_tel_code, "x");
        click(typed, R.id.ll_login);
        expectToast("手机号或验证码错误");
        PersonalLoginActivity a = phoneMode();
        // Next come an empty code, a code with a stray prefix and a seven-digit number, and each
        // gets its own toast.
        click(a, R.id.ll_login);
        expectToast("请输入验证码");
        type(a, R.id.et_login_tel_code, "x" + server.code(SEED));
        click(a, R.id.ll_login);
        expectToast("手机号或验证码错误");
        type(a, R.id.et_login_tel, "1380000");
        click(a, R.id.tv_login_send_code);
        expectToast("请输入正确的手机号");
        assertFalse(a.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void weChatLogin() throws Exception {
        PersonalLoginActivity login = open(PersonalLoginActivity.class);
        click(login, R.id.iv_login_wx);
        // The WeChat app answers the auth request with an Intent to <package>.wxapi.WXEntryActivity.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-auth-" + freshPhone();
        resp.state = "wechat_sdk_demo_test";
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        b.putInt("_mmessage_sdkVersion", Build.SDK_INT);
        b.putString("_mmessage_appPackage", "com.tencent.mm");
        b.putByteArray("_mmessage_checksum",
                com.tencent.mm.opensdk.channel.a.a.a(null, Build.SDK_INT, "com.tencent.mm"));
        // The reply addresses the package's wxapi.WXEntryActivity. Resolving it gives the
        // manifest's targetActivity, the class that actually handles it, which the test builds
        // directly.
        Intent reply = new Intent().setClassName(login.getPackageName(), login.getPackageName() + ".wxapi.WXEntryActivity").putExtras(b);
        String entry = login.getPackageManager().resolveActivity(reply, 0).activityInfo.targetActivity;
        // The entry screen handles the reply itself. Afterwards both it and the login screen must
        // be finishing, and the session arrives later, hence the wait.
        Activity wx = ctl((Class<Activity>) Class.forName(entry), reply).get();
        assertTrue(wx.isFinishing());
        assertTrue(login.isFinishing());
        waitFor(() -> SpCache.getBoolean("login_state", false));
        // The new account's name is read from the server profile's response.username.
        String account = info().getAsJsonObject("response").get("username").getAsString();
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.btn_mine_tab);
        // Once loaded, the Mine tab shows the account after a label prefix.
        waitFor(() -> text(home, R.id.tv_mine_funds_value).equals("账号：" + account));
    }

    @Test
    public void registrationLogsIn() throws Exception {
        PersonalLoginActivity login = open(PersonalLoginActivity.class);
        // The registration screen is reached through the login screen's tv_more_function link.
        click(login, R.id.tv_more_function);
        RegisteredActivity r = next(login);
        String phone = freshPhone();
        type(r, R.id.et_registered_tel, phone);
        click(r, R.id.tv_registered_send_code);
        codeSent(r, R.id.tv_registered_send_code);
        type(r, R.id.et_registered_tel_code, server.code(phone));
        type(r, R.id.et_registered_pswd, "pass123");
        click(r, R.id.ll_registered);
        // Registering finishes both the registration and login screens and leaves the new number
        // logged in with the chosen password.
        waitFor(login::isFinishing);
        assertTrue(r.isFinishing());
        assertLoggedIn(phone);
        assertEquals(1, loginCode(phone, "pass123"));
    }

    @Test
    public void registrationRules() {
        RegisteredActivity r = open(RegisteredActivity.class);
        type(r, R.id.et_registered_tel, "1234");
        click(r, R.id.tv_registered_send_code);
        expectToast("手机号有误");
        type(r, R.id.et_registered_tel, SEED);
        click(r, R.id.tv_registered_send_code);
        expectToast("该手机号已注册可直接登录");
        // An already registered number must not start the countdown, so the send button stays
        // enabled.
        assertTrue(r.findViewById(R.id.tv_registered_send_code).isEnabled());
        String phone = freshPhone();
        type(r, R.id.et_registered_tel, phone);
        type(r, R.id.et_registered_pswd, "pass123");
        click(r, R.id.ll_registered);
        // With no code requested yet, an empty code is refused.
        expectToast("手机验证码不能为空");
        click(r, R.id.tv_registered_send_code);
        codeSent(r, R.id.tv_registered_send_code);
        type(r, R.id.et_registered_tel_code, "x" + server.code(phone));
        click(r, R.id.ll_registered);
        expectToast("验证码错误");
        assertFalse(r.isFinishing());
    }

    /**
     * Requests a reset code for phone, waits for the countdown and types newpass1, leaving the
     * code field to the caller.
     */
    private static ForgotPswdActivity forgot(String phone) {
        ForgotPswdActivity f = open(ForgotPswdActivity.class);
        type(f, R.id.et_update_tel, phone);
        click(f, R.id.tv_update_send_code);
        codeSent(f, R.id.tv_update_send_code);
        type(f, R.id.et_update_pswd, "newpass1");
        return f;
    }

    @Test
    public void forgottenPassword() throws Exception {
        PersonalLoginActivity login = open(PersonalLoginActivity.class);
        click(login, R.id.tv_forgot_pswd);
        // Only the link's target class is checked; the rest of the test drives a separately opened
        // screen.
        assertEquals(ForgotPswdActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // newUser returns the phone of a user set up with the given password, as the later
        // loginCode checks show.
        String phone = newUser("oldpass1");
        ForgotPswdActivity f = forgot(phone);
        type(f, R.id.et_update_tel_code, server.code(phone));
        click(f, R.id.ll_confirm_change);
        waitFor(f::isFinishing);
        assertEquals(1, loginCode(phone, "newpass1"));
        // The new password is accepted and the old one rejected.
        assertEquals(0, loginCode(phone, "oldpass1"));
    }

    @Test
    public void forgottenPasswordRules() throws Exception {
        String phone = newUser("oldpass1");
        ForgotPswdActivity f = forgot(phone);
        // Same pattern as registrationRules: an empty code, a wrong code, then a malformed number,
        // with the old password still working at the end.
        click(f, R.id.ll_confirm_change);
        expectToast("手机验证码不能为空");
        type(f, R.id.et_update_tel_code, "x" + server.code(phone));
        click(f, R.id.ll_confirm_change);
        expectToast("验证码错误");
        type(f, R.id.et_update_tel, "1234");
        click(f, R.id.tv_update_send_code);
        expectToast("手机号有误");
        assertFalse(f.isFinishing());
        assertEquals(1, loginCode(phone, "oldpass1"));
    }

    @Test
    public void changePassword() throws Exception {
        String phone = newUser("oldpass1");
        MineUpdatePswdActivity a = open(MineUpdatePswdActivity.class);
        type(a, R.id.et_old_pswd, "oldpass1");
        type(a, R.id.et_new_pswd, "newpass2");
        click(a, R.id.ll_update_pswd);
        waitFor(a::isFinishing);
        // The default true means this passes only if the flag was stored as false, not merely
        // absent.
        assertFalse(SpCache.getBoolean("login_state", true));
        assertEquals(1, loginCode(phone, "newpass2"));
        assertEquals(0, loginCode(phone, "oldpass1"));
    }

    @Test
    public void changePasswordRules() throws Exception {
        String phone = newUser("oldpass1");
        MineUpdatePswdActivity a = open(MineUpdatePswdActivity.class);
        type(a, R.id.et_new_pswd, "newpass2");
        click(a, R.id.ll_update_pswd);
        expectToast("旧密码不能为空");
        type(a, R.id.et_old_pswd, "wrong11");
        click(a, R.id.ll_update_pswd);
        expectToast("原密码错误");
        type(a, R.id.et_old_pswd, "oldpass1");
        // Overwriting the saved token makes the request carry a token the server refuses, while
        // the local flag stays set.
        SpCache.putString("token", "stale");
        click(a, R.id.ll_update_pswd);
        expectToast("请先登录");
        assertFalse(a.isFinishing());
        assertTrue(SpCache.getBoolean("login_state", false));
        assertEquals(1, loginCode(phone, "oldpass1"));
    }
}
