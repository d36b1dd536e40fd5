/*
 * Reacts to the floating-window permission dialog, and each path ends in
 * DaBaoActivity.openGameDialogFor with the stored callback. On confirm with the permission already
 * held, it reports a stat and continues at once. On confirm without the permission, it requests
 * it, and PermissionResultListener continues with the user's answer. Cancel continues with false.
 */
package com.telvafen.dabaoapp;

import common.app.core.stats.StatReporter;
import common.app.core.ui.floatwindow.FloatPermissionDialog;
import common.app.core.ui.floatwindow.FloatPermissionHelper;

public class PermissionListener
    implements FloatPermissionDialog.Listener
{

    @Override
    public void onConfirm()
    {
        if (FloatPermissionHelper.hasPermission(activity))
        {
            StatReporter.report(StatReporter.EVENT_FLOAT_PERMISSION, "0");
            DaBaoActivity.openGameDialogFor(activity, callback, FloatPermissionHelper.hasPermission(activity));
            return;
        }
        FloatPermissionHelper.requestPermission(activity, new PermissionResultListener(this));
    }

    @Override
    public void onCancel()
    {
        DaBaoActivity.openGameDialogFor(activity, callback, false);
    }

    public PermissionListener(DaBaoActivity activity, DaBaoActivity.GameDialogCallback callback)
    {
        this.activity = activity;
        this.callback = callback;
    }

    public final DaBaoActivity activity;
    public final DaBaoActivity.GameDialogCallback callback;
}
