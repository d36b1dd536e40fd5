/*
 * Shows a long toast, and does nothing when the context is null.
 */
package com.telvafen.youxuntianxiaapp.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showLong(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }
}
