/*
 * Passes the result of the floating-window permission request to DaBaoActivity.openGameDialogFor,
 * using the activity and callback held by the PermissionListener that asked for it.
 */
package com.telvafen.dabaoapp;

import com.telvafen.dabaoapp.ui.floatview.PermissionFragment;

public class PermissionResultListener
    implements PermissionFragment.PermissionCallback
{

    @Override
    public void onResult(boolean granted)
    {
        DaBaoActivity.openGameDialogFor(owner.activity, owner.callback, granted);
    }

    public PermissionResultListener(PermissionListener owner)
    {
        this.owner = owner;
    }

    public final PermissionListener owner;
}
