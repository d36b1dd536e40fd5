/*
 * Keeps the Application in a static field for getInstance, which returns null until onCreate runs,
 * then records the cold-start mark and initialises SpUtils before any activity starts.
 */
package com.telvafen.dabaoapp.app;

import android.app.Application;

import app.shared.core.util.LaunchTimer;
import app.shared.core.util.SpUtils;

public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The splash screen measures the cold start from this mark.
        LaunchTimer.record("cold_start");
        SpUtils.init(this);
    }
}
