package com.telvafen.dabaoapp.base;

import android.app.Activity;

/**
 * The app's screens extend this activity.
 */
public class BaseActivity extends Activity {
}
