package com.telvafen.dabaoapp;

import com.telvafen.dabaoapp.ui.floatview.PermissionFragment;

/**
 * Callback for the float-window permission request; it hands the result back to the owning
 * listener's activity and callback.
 */
public class PermissionResultListener
    implements PermissionFragment.PermissionCallback
{

    @Override
    public void onResult(boolean flag)
    {
        // Denied or granted, the game dialog is opened; the flag only reports whether the
        // float-window permission was obtained.
        PermissionListener permissionlistener = owner;
        DaBaoActivity.openGameDialogFor(permissionlistener.activity, permissionlistener.callback, flag);
    }

    public PermissionResultListener(PermissionListener permissionlistener)
    {
        owner = permissionlistener;
    }

    public final PermissionListener owner;
}
