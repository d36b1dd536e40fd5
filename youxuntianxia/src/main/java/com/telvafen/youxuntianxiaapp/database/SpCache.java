/*
 * Wraps one static SharedPreferences file for the app. init opens the file, and the static methods
 * then write strings and booleans or read fixed keys. init must run before any other method,
 * because sp is null until then.
 */
package com.telvafen.youxuntianxiaapp.database;

import android.content.Context;
import android.content.SharedPreferences;

public class SpCache {

    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences("youxuntianxia", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory values at once but writes to disk asynchronously. A read
        // right after sees the new value, even though the disk write may not have finished.
        sp.edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static String getUserId() {
        return sp.getString("uid", "");
    }

    public static String getToken() {
        return sp.getString("token", "");
    }

    public static String getUserName() {
        return sp.getString("user_name", "");
    }

    public static String getUserAccount() {
        return sp.getString("user_account", "");
    }

    public static String getUserPhoto() {
        return sp.getString("user_photo", "");
    }

    public static String getInstallCountState() {
        return sp.getString("state_two25", "");
    }
}
