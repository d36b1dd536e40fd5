/*
 * Sends debug messages to Log under one fixed tag.
 */
package com.telvafen.youxuntianxiaapp.utils;

import android.util.Log;

public class LogUtils {

    public static void d(String msg) {
        Log.d("youxuntianxia", msg);
    }
}
