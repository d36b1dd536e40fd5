package com.telvafen.youxuntianxiaapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.telvafen.stubserver.StubServer;
import com.telvafen.youxuntianxiaapp.database.SpCache;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Starts the stand-in server once and points the app's HTTP calls at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTestBase {

    /**
     * Static, so one server serves every test in the JVM; nothing here stops it.
     */
    protected static StubServer server;
    /**
     * Controllers opened through ctl, ended after each test.
     */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        // Reset before every test, because tests repoint it at dead or silent addresses.
        System.setProperty("stub.server", server.url());
    }

    /** Ends the screens a test opened, so none stays subscribed to the event bus. */
    @After
    public void closeAll() {
        // pause, stop, destroy is the order the lifecycle requires.
        for (ActivityController<?> c : OPEN) c.pause().stop().destroy();
        OPEN.clear();
    }

    static <T extends Activity> ActivityController<T> ctl(Class<T> c, Intent i) {
        ActivityController<T> ac = Robolectric.buildActivity(c, i).setup();
        OPEN.add(ac);
        return ac;
    }

    static <T extends Activity> T open(Class<T> c, String... extras) {
        Intent i = new Intent();
        // Extras come as key/value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return ctl(c, i).get();
    }

    /** Opens the screen that an Intent names, with that Intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent i) throws Exception {
        // The Intent must name an explicit component; T is whatever the caller assigns to.
        return ctl((Class<T>) Class.forName(i.getComponent().getClassName()), i).get();
    }

    /** An address where nothing answers. */
    static String deadServer() throws Exception {
        // The port is freed on close, so nothing listens there and connections are refused.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            return "http://127.0.0.1:" + s.getLocalPort();
        }
    }

    /** Points the app at an address that takes requests and answers none; closing the socket fails them. */
    static ServerSocket silentServer() throws Exception {
        // A backlog of 50 queues connections without accept(), so requests hang until the caller
        // closes the socket.
        ServerSocket s = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        System.setProperty("stub.server", "http://127.0.0.1:" + s.getLocalPort());
        return s;
    }

    /** Runs the main looper until the condition holds, while the network answers. */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up after 10 seconds. The 10ms sleeps let network threads deliver between looper
        // passes.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // fail throws AssertionError, ending the test.
        fail("timed out");
    }

    /** Posts a form straight to the server, as a second device would. */
    protected static String post(String path, String... keyValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url(server.url(path)).post(form.build()).build();
        // A separate client, so these posts never show up in the app dispatcher that settle()
        // watches.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** Logs the seeded user in. */
    protected static void logIn() throws Exception {
        logIn("13800000000", "123456");
    }

    protected static String freshPhone() {
        // 100000000 plus [0, 900000000) is always nine digits, so the phone has eleven.
        return "15" + (100000000 + new Random().nextInt(900000000));
    }

    /** Registers a new account on the server and logs it in; answers its phone. */
    protected static String newUser(String password) throws Exception {
        String phone = freshPhone();
        post("/index/register/code", "phone", phone);
        // Reads back the code the server issued for this phone.
        post("/index/register", "phone", phone, "code", server.code(phone), "password", password);
        logIn(phone, password);
        return phone;
    }

    /** Logs in on the server and stores the uid, token and login state as the login screen does. */
    private static void logIn(String username, String password) throws Exception {
        // Expects {"response": {"uid", "token"}}; a missing field throws.
        com.google.gson.JsonObject r = com.google.gson.JsonParser.parseString(
                post("/index/login/login", "username", username, "password", password))
                .getAsJsonObject().getAsJsonObject("response");
        SpCache.putString("uid", r.get("uid").getAsString());
        SpCache.putString("token", r.get("token").getAsString());
        SpCache.putBoolean("login_state", true);
    }
}
