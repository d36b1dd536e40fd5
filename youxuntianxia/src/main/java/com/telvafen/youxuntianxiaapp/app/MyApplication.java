/*
 * Initialises SpCache at process start, so activities can read the cached login flag, uid and
 * token.
 */
package com.telvafen.youxuntianxiaapp.app;

import android.app.Application;

import com.telvafen.youxuntianxiaapp.database.SpCache;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SpCache.init(this);
    }
}
