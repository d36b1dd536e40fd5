package com.telvafen.youxuntianxiaapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telvafen.stubserver.StubServer;
import com.telvafen.youxuntianxiaapp.database.SpCache;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Starts the stand-in server once and points the app's HTTP calls at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTestBase {

    protected static StubServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("stub.server", server.url());
    }

    /** Runs the main looper until the condition holds, while the network answers. */
    protected static void waitFor(BooleanSupplier condition) {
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
        fail("timed out");
    }

    /** Posts a form straight to the server, as a second device would. */
    protected static String post(String path, String... keyValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url(server.url(path)).post(form.build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** Logs the seeded user in. */
    protected static void logIn() throws Exception {
        logIn("13800000000", "123456");
    }

    protected static String freshPhone() {
        return "15" + (100000000 + new Random().nextInt(900000000));
    }

    /** Registers a new account on the server and logs it in; answers its phone. */
    protected static String newUser(String password) throws Exception {
        String phone = freshPhone();
        post("/index/register/code", "phone", phone);
        post("/index/register", "phone", phone, "code", server.code(phone), "password", password);
        logIn(phone, password);
        return phone;
    }

    /** Logs in on the server and stores the uid, token and login state as the login screen does. */
    private static void logIn(String username, String password) throws Exception {
        com.google.gson.JsonObject r = com.google.gson.JsonParser.parseString(
                post("/index/login/login", "username", username, "password", password))
                .getAsJsonObject().getAsJsonObject("response");
        SpCache.putString("uid", r.get("uid").getAsString());
        SpCache.putString("token", r.get("token").getAsString());
        SpCache.putBoolean("login_state", true);
    }
}
